package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerUtil {
    public static game.ServerPanel panelOf(game.Player player) {
        return player.panel;
    }
}
