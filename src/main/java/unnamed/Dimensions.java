package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Dimensions {
    public static int state() {
        return 1;
    }

    public static String key() {
        return "s";
    }

    public static short height(game.FrameRecord tile) {
        return tile.height;
    }
}
