package support;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SeedRelay {
    public static String backupPrefixOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments, short enough for the
    // 12-character icon size field that holds one (width, placeholder, height).
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(length ^ key);
    }

    public static String deleteEntryLabelKey() {
        return "s";
    }

    public static String entryCancelLabelOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String iconSeparatorOffset() {
        return "s";
    }

    public static String iconSizeLabelOffset() {
        return "s";
    }

    public static String lightBackLabelOffset() {
        return "s";
    }

    public static String passwordExitLength() {
        return "s";
    }
}
