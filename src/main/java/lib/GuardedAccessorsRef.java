/*
 * Static forwarders that read fields of game objects and the bot's shared map tables, plus a
 * getter that always yields -1.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessorsRef {
    public static int guardValue() {
        return -1;
    }

public static int getX(game.ByteTables mob) {
    return mob.count;
}

public static Object get(game.SyncVector list, int index) {
    return list.elementAt(index);
}

public static int charId(game.Player player) {
    return player.charId;
}

/**
 * Linear scan of BotState.restrictedMaps that stops at the first equal entry; an empty array gives
 * false.
 */
public static boolean isRestrictedMap(int mapId) {
    for (int i = 0; i < game.BotState.restrictedMaps.length; i++) {
        if (game.BotState.restrictedMaps[i] == mapId) {
            return true;
        }
    }
    return false;
}

public static int[] zoneOrder() {
    return game.BotState.zoneOrder;
}
}
