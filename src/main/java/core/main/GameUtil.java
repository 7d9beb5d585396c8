package core.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameUtil {
    public static String pendingKey() {
        return "s";
    }

// The bag item with this template id.
public static game.Unit findItem(int id) {
    return app.main.ThreadAccess.findItem(id);
}

public static int intValue(Integer value) {
    return value.intValue();
}

// Maps 98 and 104 both lead to the hub; 98 is used while the player is on map 98's side.
public static boolean isAltHub() {
    return game.Player.zoneId == 1;
}

public static void sleep(long millis) throws InterruptedException {
    Thread.sleep(millis);
}

// The waypoint figure, if one is set.
public static game.SyncVector waypoints = new game.SyncVector();

public static game.TileSprite waypointAt(int index) {
    return index < waypoints.size() ? (game.TileSprite) waypoints.elementAt(index) : null;
}
}
