/*
 * Lists a Hashtable's keys from an Object argument. Also gives fixed key getters, a guard of -1
 * and a hex text builder, with no shared state.
 */
package support;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeysRelay {
    /**
     * Throws ClassCastException unless the argument is a Hashtable.
     */
    public static java.util.Enumeration keys(Object table) {
        return ((java.util.Hashtable) table).keys();
    }

    public static String alertTitleOffset() {
        return "s";
    }

    public static String closeKeysLabelOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // Key 0 leaves the length unchanged. Offset 16, length 4 and key 0 give "10" plus "4", so
        // "104".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String deleteEntryLabelLength() {
        return "s";
    }

    public static String exitLabelLength() {
        return "s";
    }

    public static String exitTimerLabelKey() {
        return "s";
    }

    public static String freeLabelOffset() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String lightFineLabelLength() {
        return "s";
    }

    public static String restoreLabelLength() {
        return "s";
    }

    public static String saveKeysLabelLength() {
        return "s";
    }

    public static String totalLabelLength() {
        return "s";
    }
}
