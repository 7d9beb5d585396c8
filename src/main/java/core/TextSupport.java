package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextSupport {
    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return 1;
    }

    public static void paintItem(game.InputField field, game.GraphicsWrapper g) {
        field.paint(g);
    }

    public static void drawString(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }
}
