package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class NumberAppender {
    public static String marker() {
        return "s";
    }

    public static StringBuffer appendNumber(StringBuffer buffer, int value) {
        return buffer.append(value);
    }

    public static StringBuffer appendNumber(StringBuffer buffer, short value) {
        return buffer.append(value);
    }
}
