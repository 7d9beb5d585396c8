/*
 * Static one-line accessors read mob fields, bot state, the player's bag and sync vectors; only
 * isBagFull loops, scanning the whole bag on each call.
 */
package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PositionAccess {
    public static int guardValue() {
        return -1;
    }

/**
 * Returns the mob's attackPower field, not a coordinate.
 */
public static int getY(game.ByteTables mob) {
    return mob.attackPower;
}

public static boolean contains(game.SyncVector list, Object o) {
    return list.contains(o);
}

/**
 * String.valueOf turns null into the text "null", so a null value gets that text's hash instead of
 * failing.
 */
public static int hashOf(Object value) {
    return String.valueOf(value).hashCode();
}

public static int anchorX() {
    return game.BotState.anchorX;
}

/**
 * True only when no slot is null; a zero-length bag also gives true.
 */
public static boolean isBagFull() {
    for (int i = 0; i < game.Player.bag.length; i++) {
        if (game.Player.bag[i] == null) {
            return false;
        }
    }
    return true;
}

public static boolean isSkillPaused() {
    return game.BotState.skillPaused;
}

/**
 * An item without skills gives -1.
 */
public static int templateId(game.Unit item) {
    return item.skills != null ? item.skills.itemId : -1;
}

public static boolean isEnemyName(String name) {
    return game.BotState.enemyNames.contains(name);
}
}
