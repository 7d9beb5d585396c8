package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextUtil {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String numberText(int value) {
        return String.valueOf(value);
    }

    public static void drawText(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static String getText() {
        return "";
    }

    public static void drawText(Object font, Object g, String text, int x, int y, int anchor) {
        if (font != null && text != null) ((game.BitmapFont) font).drawText((game.GraphicsWrapper) g, text, x, y, anchor);
    }
}
