package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ViewChecks {
public static boolean isVisible(game.Player player) {
    return !player.hidden;
}
}
