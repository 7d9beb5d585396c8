package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TileMap {
    public static int nearestTile(int x, int y) {
        return game.GameState.tileAt(x, y);
    }
}
