package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameLoop {
    public static String noPathKey() {
        return "s";
    }

public static boolean isRunning() {
    return game.main.GameCanvas.running;
}

public static int templateOf(game.Unit item) {
    return item.skills.itemId;
}

// Asks the server for a panel (14 is the shop) for the given area.
public static void showPanel(game.BaseScreen screen, int panel, int area, game.Player owner) {
    game.PacketSender.getInstance().sendPair(panel, area);
}
}
