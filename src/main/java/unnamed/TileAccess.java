package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TileAccess {
    public static String getBase() {
        return "s";
    }

    public static String getKey() {
        return "s";
    }

public static game.Npc getTile(int templateId) {
    return unnamed.NpcAccess.findNpc(templateId);
}

    // The start log line ends with the mode byte.
    public static StringBuffer getValueAt(Object buffer, int value) {
        return ((StringBuffer) buffer).append(value);
    }
}
