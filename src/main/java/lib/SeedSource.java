package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SeedSource {
    public static String seed() {
        return "s";
    }
}
