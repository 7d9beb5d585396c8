/*
 * Returns fixed values from its key and guard getters ("s", -1, false) and forwards calls to game
 * classes. Methods that take Object cast it to the game type they need, so an argument of the
 * wrong type fails with a ClassCastException at the call.
 */
package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Toolkit {
    public static String backgroundPathOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultNameLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String soundDefaultOffset() {
        return "s";
    }

    public static String storedNameOffset() {
        return "s";
    }

    public static String getText(Object f) {
        return ((game.InputField) f).getText();
    }

    public static boolean hasOverride() {
        return false;
    }

    /**
     * A null object hashes to 0; otherwise the hash of its text is used, so Integer 5 gives
     * "5".hashCode(), which is 53.
     */
    public static int hash(Object o) {
        return o == null ? 0 : o.toString().hashCode();
    }

    public static String[] promptParts() {
        return new String[]{Integer.toHexString(0xa3c), Integer.toHexString(0xa3d)};
    }

    public static void saveString(String name, String value) {
        game.PageRecord.writeString(name, value);
    }

    public static void showText(String text) {
        game.main.GameCanvas.showMessage(text);
    }

    /**
     * String.valueOf turns null into the text "null" instead of throwing.
     */
    public static String toText(Object o) {
        return String.valueOf(o);
    }

    public static void showMenu(Object strip, Object items) {
        ((game.BoardScreen) strip).setItems((game.SyncVector) items);
    }

    public static void drawBox(int x, int y, int w, int h, Object g) {
        game.MenuRenderer.drawBox(x, y, w, h, (game.GraphicsWrapper) g);
    }

    public static void drawText(Object font, Object g, String text, int x, int y, int anchor, Object shadow) {
        // Only font and text are checked, so g and shadow are passed on unchecked.
        if (font != null && text != null) ((game.BitmapFont) font).drawShadowText((game.GraphicsWrapper) g, text, x, y, anchor, (game.BitmapFont) shadow);
    }
}
