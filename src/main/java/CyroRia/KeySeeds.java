package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeySeeds {
    public static String hoursKey() {
        return "s";
    }
}
