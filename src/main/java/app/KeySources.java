package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeySources {
    public static String primaryKey() {
        return "s";
    }

    public static String secondaryKey() {
        return "s";
    }
}
