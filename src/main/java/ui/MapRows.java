package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapRows {
public static int getFirstVisibleRow() {
    return game.GameState.getComboCount() / 24;
}

public static int getRowCount() {
    return game.GameState.speedX;
}
}
