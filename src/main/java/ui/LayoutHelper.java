package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LayoutHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String keyTable0KeySeed() {
        return "s";
    }

    public static String keyTable5LengthSeed() {
        return "s";
    }

    public static String symbolTable0OffsetSeed() {
        return "s";
    }

    // the scroll offset of the seven-field screen
    public static int offsetOf(Object p) {
        return p == null ? 0 : ((game.ScrollPanel) p).offsetX;
    }
}
