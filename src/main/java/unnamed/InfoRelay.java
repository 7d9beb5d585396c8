package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InfoRelay {
    public static StringBuffer append(Object buffer, int value) {
        return ((StringBuffer) buffer).append(value);
    }

    public static String name(Object info) {
        return ((CyroRia.MidletInfo) info).name;
    }

    // Shows a hidden hosted MIDlet again.
    public static void resumeMidlet(Object midlet) {
        ((lib.MIDlet) midlet).resumeRequest();
    }

    public static String backgroundLabelLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String entryCancelLabelLength() {
        return "s";
    }

    public static String entryValueLabelOffset() {
        return "s";
    }

    public static String errorLabelLength() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String iconSeparatorKey() {
        return "s";
    }

    public static String infoTitleLength() {
        return "s";
    }

    public static String launcherTitleKey() {
        return "s";
    }

    public static String passwordOkKey() {
        return "s";
    }

    public static String settingsBackLabelLength() {
        return "s";
    }

    public static String stopRepaintLabelOffset() {
        return "s";
    }

    public static String thousandSuffixOffset() {
        return "s";
    }
}
