package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MathUtil {
    public static int abs(int value) {
        return game.TrigMath.abs(value);
    }
}
