package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextSplitter {
    public static String commonSeed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeSplit(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String deletePrefixKey() {
        return "s";
    }

    public static String fifthLabelKey() {
        return "s";
    }

    public static String fifthStoreKey() {
        return "s";
    }

    public static String secondLabelLength() {
        return "s";
    }

    public static int splitterGuard() {
        return -1;
    }

    public static String[] split(String text, String separator) {
        return game.StringUtils.split(text, separator);
    }
}
