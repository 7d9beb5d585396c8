package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class NumberParser {
    public static String daysKey() {
        return "s";
    }

    public static String minutesOffset() {
        return "s";
    }

    public static int parseNumber(String text) {
        return Integer.parseInt(text.trim());
    }
}
