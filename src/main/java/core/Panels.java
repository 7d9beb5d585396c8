package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Panels {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultNameOffset() {
        return "s";
    }

    public static String exitLabelOffset() {
        return "s";
    }

    public static String firstPassMatchKey() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String hintTextOffset() {
        return "s";
    }

    public static String musicDefaultLength() {
        return "s";
    }

    public static String passSettingKey() {
        return "s";
    }

    public static String requestTextOffset() {
        return "s";
    }

    public static String requestUrlLength() {
        return "s";
    }

    public static String soundSettingNameLength() {
        return "s";
    }

    // the in-game screen takes the posted commands
    public static game.Drawable eventTarget() {
        return game.main.GameCanvas.instance;
    }

    public static void paint(Object f, Object g) {
        ((game.InputField) f).paint((game.GraphicsWrapper) g);
    }

    public static int[] serverValues() {
        return new int[]{0, 1, 2, 3, 4, 5, 6};
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String shortUserHint() {
        return Integer.toHexString(0xa09f);
    }
}
