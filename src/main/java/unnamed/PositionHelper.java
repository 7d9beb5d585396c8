package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PositionHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardLevel() {
        return -1;
    }

public static void refresh() {
    game.Player.dirty = true;
}

public static int yOf(game.Npc npc) {
    return npc.y;
}

public static int yOf(game.Player player) {
    return player.y;
}

public static boolean isAlt(game.Unit item) {
    return item.selected;
}

public static void placeAt(int x, int y) {
    unnamed.MoveAccess.moveTo(x, y);
}

public static Object keyObject() {
    return "s";
}

public static game.SyncVector getSize() {
    return game.BotState.waypointXs;
}

public static int getRow(game.Player player) {
    return player.x;
}
}
