package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GridOrigin {
    public static int getBaseX() {
        return game.GameState.getOriginX();
    }
}
