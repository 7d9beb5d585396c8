package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RegionAccess {
    public static int state() {
        return -1;
    }

    public static short srcY(game.FrameRecord tile) {
        return tile.srcY;
    }
}
