package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DrawUtil {
    public static int getLabelWidth(String text) {
        return text.length();
    }

    public static void fillRoundRect(game.GraphicsWrapper g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.fillRoundRect4(x, y, width, height, arcWidth, arcHeight);
    }
}
