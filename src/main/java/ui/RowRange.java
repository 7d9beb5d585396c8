package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RowRange {
// First tile row in view.
public static int firstRow() {
    return game.GameState.getComboCount() / 24;
}

// Map height in tiles.
public static int rowCountPx() {
    return game.GameState.speedX;
}
}
