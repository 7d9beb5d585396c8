package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerInfo {
    public static String useItemKey() {
        return "s";
    }

// The shop panel opens for the own character's zone.
public static int panelArea() {
    return game.Player.zoneId;
}

public static int amountOf(game.Player player) {
    return player.gold;
}
}
