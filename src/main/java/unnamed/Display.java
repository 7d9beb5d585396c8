package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Display {
    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static int height() {
        return game.GameCanvas.getInstance().getScaledHeight();
    }
}
