package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextDrawer {
    // Size of the creation panel.
    public static int panelWidth;

    public static int panelHeight;

    public static void setDimensions(int width, int height) {
        panelWidth = width;
        panelHeight = height;
    }

    public static void drawWithOffset(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }
}
