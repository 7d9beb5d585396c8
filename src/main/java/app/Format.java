package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Format {
    public static String format(String text) {
        return text.trim();
    }
}
