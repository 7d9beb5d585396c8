package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextPainter {
    public static void drawText(Object font, Object g, String text, int x, int y, int anchor) {
        if (font != null && text != null) ((game.BitmapFont) font).drawText((game.GraphicsWrapper) g, text, x, y, anchor);
    }
}
