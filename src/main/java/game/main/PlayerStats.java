package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerStats {
    public static String useItemKey() {
        return "s";
    }

public static int levelOf(game.Player player) {
    return player.level;
}
}
