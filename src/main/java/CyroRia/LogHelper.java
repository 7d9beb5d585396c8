package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LogHelper {
public static void flush() {
    System.err.flush();
}

public static long startedAt() {
    return game.BotState.lastResetTime;
}

public static int startTimeOf(game.Stage stage) {
    return stage.stageId;
}
}
