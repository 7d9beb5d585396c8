package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Constants {
    // Nothing is held here to set up.
    public static void cinitclone() {
    }
}
