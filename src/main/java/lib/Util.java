package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Util {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String questionMessageOffset() {
        return "s";
    }

    public static String rightChoiceOffset() {
        return "s";
    }

    public static String userSettingOffset() {
        return "s";
    }

    public static game.Drawable defaultListener() {
        return game.main.GameCanvas.instance;
    }

    public static boolean isLetterOrDigit(char c) {
        return game.InputField.isAlphanumeric(c);
    }

    public static boolean matches(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String moreLabel() {
        return Integer.toHexString(0xa750);
    }

    public static java.io.PrintStream out() {
        return System.out;
    }

    public static int[] serverIds() {
        return new int[]{0, 1, 2, 3, 4, 5, 6};
    }

    // the menu screens take the keys
    public static void setMenuMode(boolean on) {
        game.main.GameCanvas.active = on;
    }

    public static void postEvent(Object target, int id) {
        ((game.Drawable) target).onEvent(id, null);
    }
}
