package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class OffsetAccessors {
    public static short[] getOffsetsX(game.Entity frame) {
        return frame.xs;
    }
}
