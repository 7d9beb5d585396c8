package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedCalls {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String lengthSeed() {
        return "s";
    }

public static void removeAt(game.SyncVector list, int index) {
    list.removeElementAt(index);
}

public static int targetIdOf(game.HandshakeTask task) {
    return task.targetIndex;
}

    // The single record of the store, or null.
    public static byte[] loadRecord(String storeName) {
        return game.PageRecord.readRecord(storeName);
    }
}
