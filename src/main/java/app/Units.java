package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Units {
    // Nothing is held here to clear.
    public static void clears() {
    }

    // Nothing is held here to set up.
    public static void cinitclone() {
    }
}
