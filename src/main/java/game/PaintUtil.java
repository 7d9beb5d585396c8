package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PaintUtil {
    // A labelled bar: pressed picks the sprite rows.
    public static void drawText(GraphicsWrapper g, boolean pressed, int x, int y, int width, int labelX, int labelY, String text) {
        MenuRenderer.drawSlider(g, pressed, x, y, width, labelX, labelY, text);
    }
}
