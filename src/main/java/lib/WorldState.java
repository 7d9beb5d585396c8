package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class WorldState {
    public static game.Player getPlayer() {
        return game.Player.current();
    }

    public static int getPointX(game.NamedPoint point) {
        return point.gridX;
    }

    // Fallen units of the world screen.
    public static game.SyncVector getWorld() {
        return game.GameScreen2.stage;
    }
}
