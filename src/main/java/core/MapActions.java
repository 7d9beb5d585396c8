package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapActions {
// A route step is not on its map yet: the map change is waited for.
public static void onMapChanged() throws InterruptedException {
    app.SkillAccess.awaitZoneChange();
}

// Requests still waiting for the server.
public static int pendingCount(game.Player player) {
    return game.GameScreen2.requests.size();
}

// A route step from maps 0, 56 and 73: the map's character takes the player on.
public static void interact(game.BaseScreen screen, int id, int option) {
    game.BotState.zoneChanging = true;
    game.PacketSender.getInstance().talkToNpc(id, option);
}
}
