package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Controls {
    public static String backgroundPathKey() {
        return "s";
    }

    public static String customServerKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String menuOnSettingOffset() {
        return "s";
    }

    public static String secondPassMatchOffset() {
        return "s";
    }

    public static String secondUserMatchLength() {
        return "s";
    }

    public static String soundButtonLabelKey() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String disableLabel() {
        return Integer.toHexString(0xa596);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String emptyPasswordMessage() {
        return Integer.toHexString(0xa39e);
    }

    public static void repaint() {
        game.GameCanvas.getInstance().repaint();
    }

    public static String savedPassword() {
        return game.PageRecord.decodeText(Integer.toHexString(0xa42));
    }

    public static void setInputMode(Object f, int mode) {
        ((game.InputField) f).setInputMode(mode);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String soundPrompt() {
        return Integer.toHexString(0xaeab);
    }

    public static void setState(int state) {
        game.main.GameCanvas.setState(state);
    }
}
