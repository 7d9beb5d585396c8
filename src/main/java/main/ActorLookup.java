package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ActorLookup {
    public static String decodeKey() {
        return "s";
    }

    public static int guardActors() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String textOfE(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

public static game.ByteTables actorFor(game.Player player) {
    return player.mobTarget;
}

public static int maxHpOf(game.Player player) {
    return player.maxHp;
}

public static int yOfMonster(game.ByteTables mob) {
    return mob.attackPower;
}

public static void clear(game.SyncVector list) {
    list.removeAllElements();
}
}
