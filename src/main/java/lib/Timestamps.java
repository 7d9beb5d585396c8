package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Timestamps {
    public static String key() {
        return "s";
    }

    public static String altKey() {
        return "s";
    }

    public static long requestedAtOf(game.BlockData animation) {
        return animation.expiry;
    }
}
