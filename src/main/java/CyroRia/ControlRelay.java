package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ControlRelay {
    // The launcher, which shows the errors its own code reports.
    public static lib.MidControl errorTarget() {
        return lib.Display.mc;
    }

    public static boolean textEquals(Object text, Object other) {
        return ((String) text).equals(other);
    }

    public static Object remove(Object table, Object key) {
        return ((java.util.Hashtable) table).remove(key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultMapValueLength() {
        return "s";
    }

    public static String entryKeyLabelOffset() {
        return "s";
    }

    public static String entryOkLabelKey() {
        return "s";
    }

    public static String exitLabelKey() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String lightFineLabelOffset() {
        return "s";
    }

    public static String passwordLabelLength() {
        return "s";
    }

    public static String restoreDoneKey() {
        return "s";
    }

    public static String settingsTitleLength() {
        return "s";
    }

    public static String totalSuffixOffset() {
        return "s";
    }

    public static String waitTimeLabelOffset() {
        return "s";
    }

    public static String wrongPasswordOffset() {
        return "s";
    }
}
