package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferUtil {
    public static String unitKey() {
        return "s";
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }
}
