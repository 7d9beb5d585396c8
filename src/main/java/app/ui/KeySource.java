package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeySource {
    public static String keySeed() {
        return "s";
    }
}
