package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SineTable {
    public static int guard() {
        return 1;
    }

    public static int sin(int angle) {
        return game.TrigMath.sin(angle);
    }

    public static int sine(int angle) {
        return game.TrigMath.sin(angle);
    }
}
