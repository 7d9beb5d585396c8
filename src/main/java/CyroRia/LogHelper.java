package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LogHelper {
// Stops every bot: the running one and the tasks it runs under.
public static void flush() {
    game.BotState.running = null;
}

public static long startedAt() {
    return game.BotState.lastResetTime;
}

public static int startTimeOf(game.Stage stage) {
    return stage.stageId;
}
}
