package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AutoAccess {
    public static int guardValue() {
        return 1;
    }

public static boolean isPartyMode(game.Actor2 actor) {
    return game.BotState.partyMode;
}

public static String leaderName() {
    return game.BotState.leaderName;
}

// The bot's current errand is done: hand back to the task that started it.
public static void markDone() {
    game.Actor2 running = game.BotState.running;
    if (running != null) {
        game.BotState.running = running.parent;
    }
}

public static void returnHome(game.PacketSender sender) {
    sender.returnHome();
}

public static void openZoneMenu(game.PacketSender sender) {
    game.ZoneInfo.current.playerCounts = new int[0];
    sender.openZoneMenu();
}

public static boolean canReach(int x, int y) {
    return game.GameState.findSpawnPoint(x, y, new int[2]);
}
}
