package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Dialogs {
    public static String alternateServerOffset() {
        return "s";
    }

    public static String customServerLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fourthServerOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String secondPassMatchLength() {
        return "s";
    }

    public static Object currentScreen() {
        return game.main.GameCanvas.stateManager;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String infoText() {
        return Integer.toHexString(0xa87f);
    }

    public static int loginState() {
        return 3;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String shortNameMessage() {
        return Integer.toHexString(0xae57);
    }

    public static void showQuestion(String text, Object left, Object right) {
        game.main.GameCanvas.showDialogPair(text, (game.Entity2) left, (game.Entity2) right);
    }

    public static void drawString(Object font, Object g, String text, int x, int y, int anchor) {
        if (font != null && text != null) ((game.BitmapFont) font).drawText((game.GraphicsWrapper) g, text, x, y, anchor);
    }

    // the connection starts fresh for the login
    public static void prepare(Object r) {
        game.main.GameCanvas.openSession();
    }
}
