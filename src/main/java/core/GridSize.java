package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GridSize {
public static int rows() {
    return game.GameState.speedX;
}
}
