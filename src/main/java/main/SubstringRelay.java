package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SubstringRelay {
    public static String substring(Object text, int begin) {
        return ((String) text).substring(begin);
    }

    public static String alphaLabelLength() {
        return "s";
    }

    public static String backLabelKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultMapKeyKey() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String passwordTitleOffset() {
        return "s";
    }

    public static String settingsTitleOffset() {
        return "s";
    }
}
