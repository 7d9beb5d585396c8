package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RefreshHelper {
    // The key presses of this frame are used up.
    public static void refresh() {
        game.main.GameCanvas.clearPressedKeys();
    }
}
