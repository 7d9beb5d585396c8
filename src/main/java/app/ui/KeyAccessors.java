package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeyAccessors {
public static int nextKey() {
    return ++game.BotState.zoneIndex;
}
}
