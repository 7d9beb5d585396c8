package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LinkAccess {
    public static String decodeKey() {
        return "s";
    }

public static void clearZoneState() {
    game.ZoneInfo.current.playerCounts = new int[0];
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
