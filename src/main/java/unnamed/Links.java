package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Links {
    public static String noLinkKey() {
        return "s";
    }

    public static String pendingKey() {
        return "s";
    }

// Walks through the current map's link with this index: the map and the link's map.
public static void takeLink(int index) {
    game.BotState.zoneChanging = true;
    game.PacketSender.getInstance().sendIntPair2(game.Player.mapId, game.GameState.getPathTable()[game.Player.mapId][index]);
}
}
