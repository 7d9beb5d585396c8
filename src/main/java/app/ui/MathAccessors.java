package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MathAccessors {
    public static int defaultIndex() {
        return 0;
    }

    public static int abs(int value) {
        return game.TrigMath.abs(value);
    }
}
