package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameEngine {
    public static int absValue(int v) {
        return v < 0 ? -v : v;
    }
}
