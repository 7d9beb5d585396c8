package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapActions {
// A new map has been entered: its tables are checked again.
public static void onMapChanged() {
    game.GameState.checkState();
}

// Requests still waiting for the server.
public static int pendingCount(game.Player player) {
    return game.GameScreen2.requests.size();
}

public static void interact(game.BaseScreen screen, int id, int option) {
    game.PacketSender.getInstance().talkToNpc(id, option);
}
}
