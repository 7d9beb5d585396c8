package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Texts {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String disabledSettingLength() {
        return "s";
    }

    public static String firstPassMatchLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String hintTextKey() {
        return "s";
    }

    public static String promptPrefixOffset() {
        return "s";
    }

    public static String questionButtonOffset() {
        return "s";
    }

    public static String resetSettingLength() {
        return "s";
    }

    public static String resetSettingOffset() {
        return "s";
    }

    public static String thirdServerKey() {
        return "s";
    }

    public static void addCommand(Object v, Object e) {
        ((game.SyncVector) v).addElement(e);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String cancelLabel() {
        return Integer.toHexString(0xa767);
    }

    public static String emptyText() {
        return "";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String exitLabel() {
        return Integer.toHexString(0xa470);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String userLabel() {
        return Integer.toHexString(0xa33e);
    }

    public static void setText(Object f, String text) {
        ((game.InputField) f).setText(text);
    }

    public static void showMessage(String text) {
        game.main.GameCanvas.showMessage(text);
    }

    // exit: the hosted MIDlet closes
    public static void exit(Object midlet) {
        ((lib.MIDlet) midlet).destroy();
    }
}
