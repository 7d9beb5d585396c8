package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TileGrid {
    public static int getCursor(game.ByteTables mob) {
        return mob.count;
    }

    // Rows of 24-pixel tiles in the map.
    public static int getMaxColumn() {
        return game.GameState.mapWidth;
    }

    public static int getTileFlags(int x, int y) {
        return game.GameState.tileAt(x, y);
    }
}
