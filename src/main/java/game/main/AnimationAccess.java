package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AnimationAccess {
    public static short[] getSequence(game.BlockData animation) {
        return animation.heights;
    }
}
