package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ListAccess {
    public static int gate() {
        return -1;
    }

public static void sync() {
    game.Player.dirty = true;
}

public static Object itemAt(game.SyncVector list, int index) {
    return list.elementAt(index);
}

    public static Object get(game.SyncVector list, int index) {
        return list.elementAt(index);
    }
}
