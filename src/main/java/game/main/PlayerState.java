package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerState {
    public static String currentName() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

public static int currentId() {
    return game.Player.mapId;
}

public static int currentRound() {
    return game.Player.zoneId;
}

public static game.Player currentPlayer() {
    return game.Player.current();
}
}
