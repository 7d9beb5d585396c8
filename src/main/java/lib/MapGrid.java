package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapGrid {
// Last tile column in view (exclusive).
public static int mapColumns() {
    return Math.min(game.GameState.loadPhase, (game.GameState.getAmmoCount() + game.GameCanvas.getInstance().getScaledWidth()) / 24 + 1);
}

// A point is free when its tile has none of the flag bits.
public static boolean isFree(int x, int y, int flag) {
    return (game.GameState.tileAt(x, y) & flag) == 0;
}
}
