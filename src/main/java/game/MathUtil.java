package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MathUtil {
    // Units to pixels at the screen scale.
    public static int scale(int value) {
        return value * lib.GraphicsUtil.scaleFactor();
    }

    public static int abs(int value) {
        return game.TrigMath.abs(value);
    }
}
