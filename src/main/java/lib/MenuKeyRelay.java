/*
 * Stateless forwarders: menuKey reads Canvas.menukey at each call, writeInt writes through a cast
 * to DataOutputStream, and every other method returns a fixed value, "s" or -1.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MenuKeyRelay {
    public static int menuKey() {
        return Canvas.menukey;
    }

    /**
     * A target that is not a DataOutputStream throws ClassCastException; the value goes out as
     * four big-endian bytes, so 258 becomes 00 00 01 02.
     */
    public static void writeInt(Object output, int value) throws java.io.IOException {
        ((java.io.DataOutputStream) output).writeInt(value);
    }

    public static String defaultMapValueKey() {
        return "s";
    }

    public static String entryKeyLabelKey() {
        return "s";
    }

    public static String errorLabelKey() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String iconSeparatorLength() {
        return "s";
    }

    public static String keysLabelLength() {
        return "s";
    }

    public static String screenLabelLength() {
        return "s";
    }

    public static String screenLabelOffset() {
        return "s";
    }

    public static String settingsBackLabelOffset() {
        return "s";
    }

    public static String settingsStoreKey() {
        return "s";
    }
}
