package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextRenderer {
    public static void plot(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }
}
