package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateAccess {
    public static String decodeKey() {
        return "s";
    }

    public static int guardValue() {
        return -1;
    }

public static void clear(game.SyncVector list) {
    list.removeAllElements();
}

public static game.ByteTables focusedMob(game.Player player) {
    return player.mobTarget;
}

public static int indexOf(game.Unit item) {
    return item.index;
}

public static boolean isPartyReviveOn() {
    return game.BotState.partyRevive;
}

public static int maxHpOf(game.Player player) {
    return player.maxHp;
}

public static int mobY(game.ByteTables mob) {
    return mob.attackPower;
}

// Registers a class's static hooks under its number.
public static void loadTable(int id) {
    game.Static.regClass(id);
}
}
