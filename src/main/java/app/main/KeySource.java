package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeySource {
    public static String seed() {
        return "s";
    }
}
