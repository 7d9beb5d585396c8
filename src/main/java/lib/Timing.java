package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Timing {
public static int timeOf(game.Stage stage) {
    return stage.durationSeconds;
}
}
