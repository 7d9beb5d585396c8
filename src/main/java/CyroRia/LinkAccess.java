package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LinkAccess {
    public static String decodeKey() {
        return "s";
    }

// The zone list asked for (openZoneMenu, CellTable.clear) is waited for, up to 3 s.
public static void clearZoneState() throws InterruptedException {
    for (int i = 0; i < 30 && game.ZoneInfo.current.playerCounts.length == 0; i++) {
        Thread.sleep(100L);
    }
}

public static boolean isZoneCycleOn() {
    return game.BotState.zoneCycle;
}

public static game.Item3 itemTemplateOf(game.MapItem item) {
    return item.template;
}

public static int linkedCharId(game.Player player) {
    return player.linkedCharId;
}

public static game.Filter templateOf(game.Effect2 skill) {
    return skill.owner;
}

// Waits up to 3 s for the zone list the zone menu asked for.
public static game.ZoneInfo zoneInfo() {
    return game.ZoneInfo.current;
}
}
