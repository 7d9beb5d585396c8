package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LevelView {
// Last tile row in view (exclusive).
public static int rowEnd() {
    return Math.min(game.GameState.speedX, (game.GameState.getComboCount() + game.GameCanvas.getInstance().getScaledHeight()) / 24 + 1);
}

// Map theme; 1 to 4 pick the animated tiles.
public static int mapTheme = 1;

public static int renderMode() {
    return mapTheme;
}

// Map width in pixels.
public static int screenWidth() {
    return game.GameState.loadPhase * 24;
}
}
