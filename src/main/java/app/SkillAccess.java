/*
 * Static accessors forward bot state, map item positions and player fields; awaitZoneChange alone
 * blocks, polling a shared flag.
 */
package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SkillAccess {
    public static String decodeKey() {
        return "s";
    }

    public static int guardValue() {
        return -1;
    }

/**
 * Checks zoneChanging every 100 ms for at most 5000 ms, then clears it, so a timeout also leaves
 * the flag false; an interrupt during sleep throws before the flag is cleared.
 */
public static void awaitZoneChange() throws InterruptedException {
    long start = System.currentTimeMillis();
    while (game.BotState.zoneChanging && System.currentTimeMillis() - start < 5000L) {
        Thread.sleep(100L);
    }
    game.BotState.zoneChanging = false;
}

/**
 * Compares references, not equals.
 */
public static boolean isSame(Object a, Object b) {
    return a == b;
}

public static int itemX(game.MapItem item) {
    return item.x;
}

public static int itemY(game.MapItem item) {
    return item.y;
}

public static int pkPoints(game.Player player) {
    return player.pkPoints;
}

public static int searchRadius() {
    return game.BotState.searchRadius;
}

public static game.SkillTemplate[] skillTable() {
    return game.BotState.skillTable;
}

public static game.SyncVector skillsOf(game.Player player) {
    return player.skills;
}

public static game.SyncVector targetMobs() {
    return game.BotState.targetMobs;
}
}
