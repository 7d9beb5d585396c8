package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Bounds {
    // Width of the visible map area.
    public static int span() {
        return game.GameCanvas.getInstance().getScaledWidth();
    }
}
