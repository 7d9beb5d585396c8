package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MathHelper {
    public static int guard() {
        return 1;
    }

    public static int absOf(int value) {
        return game.TrigMath.abs(value);
    }
}
