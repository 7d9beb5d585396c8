package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Screens {
public static game.BaseScreen current() {
    return game.main.GameCanvas.stateManager;
}

// The map a figure stands on.
public static int mapOf(game.TileSprite figure) {
    return figure.zone;
}
}
