package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class IconPainter {
    public static String getIconKey() {
        return "s";
    }

public static void drawIcon(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int align) {
    font.drawText(g, text, x, y, align);
}
}
