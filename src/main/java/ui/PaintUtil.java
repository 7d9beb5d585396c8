package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PaintUtil {
    public static void drawBox(int x, int y, int width, int height, game.GraphicsWrapper g) {
        game.MenuRenderer.drawBox(x, y, width, height, g);
    }
}
