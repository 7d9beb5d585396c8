package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextCodec {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int level() {
        return 1;
    }

    public static String marker() {
        return "s";
    }

// Parts sit above or below the anchor; the reach is the distance either way.
public static int checkValue(int offset) {
    return offset < 0 ? -offset : offset;
}
}
