package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ItemRegistry {
public static game.SyncVector count() {
    return game.BotState.tasks;
}
}
