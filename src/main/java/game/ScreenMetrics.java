package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenMetrics {
    public static int guard() {
        return 1;
    }

    public static int width() {
        return game.GameCanvas.getInstance().getScaledWidth();
    }

    public static void scrollTo(game.ScrollPanel panel, int y) {
        panel.scrollTo(0, y);
    }
}
