package engine;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2 {
    public static int abs(int value) {
        return game.TrigMath.abs(value);
    }
}
