package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Session {
    public static String noItemKey() {
        return "s";
    }

    public static String noLinkKey() {
        return "s";
    }

public static game.Player panelOwner() {
    return game.Player.current();
}

public static game.Player player() {
    return game.Player.current();
}

// A special move of a route step: action code and two parameters.
public static void runAction(int action, int first, int second) {
    game.BotState.zoneChanging = true;
    game.PacketSender.getInstance().sendTriple(action, first, second);
}

public static int size(game.SyncVector list) {
    return list.size();
}

public static void showMessage(String text, int time, game.BitmapFont font) {
    game.NoticeBoard.show(text, time, font);
}
}
