package support;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Conversions {
    public static int guard() {
        return -1;
    }

    public static String headFillSpan10() {
        return "s";
    }

    public static int toInt(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static String valueOf(String text) {
        return String.valueOf(text);
    }
}
