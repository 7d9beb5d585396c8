/*
 * Stateless getters: every method but halfHeight returns a fixed value, "s" or -1, and halfHeight
 * is computed from the game canvas each time it is called.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Metrics {
    public static String cornerTextKey() {
        return "s";
    }

    public static String customServerOffset() {
        return "s";
    }

    public static String exitLabelLength() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String menuOffSettingLength() {
        return "s";
    }

    public static String pageTextKey() {
        return "s";
    }

    public static String pageTextOffset() {
        return "s";
    }

    public static String savedNameMatchOffset() {
        return "s";
    }

    public static String sixthServerLength() {
        return "s";
    }

    public static String storedNameKey() {
        return "s";
    }

    public static String thirdServerLength() {
        return "s";
    }

    public static String userSettingLength() {
        return "s";
    }

    /**
     * Integer division truncates, so a 321-pixel canvas gives 160; the height is read anew at each
     * call, not cached.
     */
    public static int halfHeight() {
        return game.GameCanvas.getInstance().getHeight() / 2;
    }
}
