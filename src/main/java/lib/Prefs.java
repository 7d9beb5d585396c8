package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Prefs {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String leftChoiceOffset() {
        return "s";
    }

    public static String musicOnSettingOffset() {
        return "s";
    }

    public static String pausedButtonLabelLength() {
        return "s";
    }

    public static String rememberSettingLength() {
        return "s";
    }

    public static StringBuffer append(StringBuffer sb, String s) {
        return sb.append(s);
    }

    public static int getHeight(Object f) {
        return ((game.InputField) f).pageIndex;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String okLabel() {
        return Integer.toHexString(0xa41a);
    }

    public static void saveInt(String name, int value) {
        game.PageRecord.writeByte(name, value);
    }

    public static String toText(Object o) {
        return String.valueOf(o);
    }
}
