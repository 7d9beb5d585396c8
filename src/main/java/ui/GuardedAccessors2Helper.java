package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2Helper {
    public static String keySource() {
        return "s";
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    public static void drawString(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }
}
