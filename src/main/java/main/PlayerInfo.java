package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerInfo {
    public static int getSize(game.Player player) {
        return player.x;
    }

    public static int getOffsetY(game.Player player) {
        return player.height;
    }
}
