package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StringBuffers {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeBuffer(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String eighthStoreKey() {
        return "s";
    }

    public static String eighthStoreStart() {
        return "s";
    }

    public static String fifthLabelStart() {
        return "s";
    }

    public static String toText(StringBuffer buffer) {
        return buffer.toString();
    }
}
