package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ThreadAccess {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return -1;
    }

public static game.Unit findItem(int templateId) {
    for (int i = 0; i < game.Player.bag.length; i++) {
        if (game.Player.bag[i] != null && game.Player.bag[i].skills != null && game.Player.bag[i].skills.itemId == templateId) {
            return game.Player.bag[i];
        }
    }
    return null;
}

public static int intValue(Integer value) {
    return value.intValue();
}

public static boolean isWaypointMode() {
    return game.BotState.waypointMode;
}

public static int itemId(game.MapItem item) {
    return item.id;
}

// Waits up to 1 s for the server to confirm the last pick-up.
public static boolean itemPickedUp() {
    long start = System.currentTimeMillis();
    try {
        while (!game.BotState.itemPicked && System.currentTimeMillis() - start < 1000L) {
            Thread.sleep(50L);
        }
    } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
    }
    return game.BotState.itemPicked;
}

public static int mobX(game.ByteTables mob) {
    return mob.count;
}

public static game.Player playerOf(game.PartyMember member) {
    return member.player;
}

public static void sleep(long millis) throws InterruptedException {
    Thread.sleep(millis);
}

public static boolean useGemRevive() {
    return game.BotState.gemRevive;
}

public static game.SyncVector waypointYs() {
    return game.BotState.waypointYs;
}

public static int baseHp(int templateId) {
    return templateId >= 0 && templateId < game.BotState.mobBaseHp.length ? game.BotState.mobBaseHp[templateId] : 0;
}

public static int effectTypeOf(game.Level template) {
    return template.effectType;
}

public static int skillType(game.Filter template) {
    return template.code;
}

public static boolean isStackable(game.Item3 template) {
    return template.stackable;
}
}
