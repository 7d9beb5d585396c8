package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class HudDrawer {
    public static void drawTextLines(Object g, int x, int y, int w, int h, Object lines, Object image) {
        game.MenuRenderer.drawTextLines((game.GraphicsWrapper) g, x, y, w, h, (String[]) lines, (javax.microedition.lcdui.Image) image);
    }
}
