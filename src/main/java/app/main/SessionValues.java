package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SessionValues {
    public static String cardA() {
        return "s";
    }

    public static int pollValue() {
        return -1;
    }

public static int readArg(game.Player player) {
    return player.classId;
}

public static game.Effect2 sourceCard() {
    return game.main.TargetAccess.selectedSkill();
}

public static int levelCount() {
    game.Player self = game.Player.current();
    return self != null ? self.level : 0;
}

public static int rangeLimit() {
    return game.BotState.searchRadius;
}
}
