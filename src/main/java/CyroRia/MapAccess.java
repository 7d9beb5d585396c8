/*
 * Static forwarders for map and target checks: they read the player's target, an actor's saved y
 * and index, and the zone's player counts, and expose the hpLimitOn, hpLimitPercent, safeY and
 * ignoredNames settings kept in the shared BotState statics.
 */
package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapAccess {
    public static String decodeKey() {
        return "s";
    }

    public static int guardValue() {
        return 1;
    }

public static game.Player focusedPlayer(game.Player player) {
    return player.playerTarget;
}

public static int hpLimitPercent() {
    return game.BotState.hpLimitPercent;
}

public static boolean isHpLimitOn() {
    return game.BotState.hpLimitOn;
}

public static int[] playerCounts(game.ZoneInfo info) {
    return info.playerCounts;
}

public static int safeY() {
    return game.BotState.safeY;
}

public static int savedYOf(game.Actor2 actor) {
    return actor.lastY;
}

public static int zoneLabelOf(game.Actor2 actor) {
    return actor.currentIndex;
}

/**
 * Looks the name up with contains on BotState.ignoredNames, so only an entry equal to the name
 * matches.
 */
public static boolean isIgnoredName(String name) {
    return game.BotState.ignoredNames.contains(name);
}

public static void castOnSelf(game.PacketSender sender) {
    sender.castOnSelf();
}
}
