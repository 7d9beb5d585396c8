package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Colors {
    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static String nonce() {
        return "s";
    }

    public static void setColor(game.GraphicsWrapper g, int color) {
        g.setColor4(color);
    }
}
