package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerInfo {
    public static int playerGuard() {
        return -1;
    }

public static game.Player getSelf() {
    return game.Player.current();
}

public static int getPrimaryIndex() {
    return game.Player.mapId;
}

public static int getCurrentIndex() {
    return game.Player.zoneId;
}

public static int getColumn(game.Player player) {
    return player.y;
}
}
