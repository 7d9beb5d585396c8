package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PanelPainter {
    public static int guard() {
        return -1;
    }

public static void drawPanel(int x, int y, int width, int height, game.GraphicsWrapper g) {
    game.MenuRenderer.drawFrame(x, y, width, height, g);
}

public static game.BitmapFont getFont() {
    return game.BitmapFont.fontSlot2;
}
}
