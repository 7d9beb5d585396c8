package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameFlags {
public static void waitFor(long millis) throws InterruptedException {
    Thread.sleep(millis);
}

// Registers a class's static hooks under its number.
public static void prepare(int id) {
    game.Static.regClass(id);
}

public static boolean isEnabled() {
    return game.BotState.alertOn;
}

public static boolean isLoaded() {
    return game.Actor2.active;
}
}
