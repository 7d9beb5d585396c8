package support;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ParseRelay {
    public static int keyOf(Object seed) {
        return seed.toString().hashCode();
    }

    public static long parseLong(Object text) {
        return Long.parseLong((String) text);
    }

    public static String textOf(Object text) {
        return text.toString();
    }

    public static String concat(Object text, Object tail) {
        return ((String) text).concat((String) tail);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String hideLabelOffset() {
        return "s";
    }

    public static String infoLabelKey() {
        return "s";
    }

    public static String resourcePrefixLength() {
        return "s";
    }

    public static String totalSuffixLength() {
        return "s";
    }
}
