package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Rules {
// Route search keeps to maps the player's level allows.
public static boolean hasLevelLimit(game.Player player) {
    return player != null;
}

// The route's item (490) takes the player to map 138.
public static void useItem(game.BaseScreen screen, int index) {
    game.BotState.zoneChanging = true;
    game.PacketSender.getInstance().useItem(index);
}
}
