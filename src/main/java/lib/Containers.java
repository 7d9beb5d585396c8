package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Containers {
public static game.SyncTable getStore() {
    return game.ResourceCache.recordCache;
}

public static StringBuffer append(StringBuffer buffer, String text) {
    return buffer.append(text);
}

    public static Object get(game.SyncVector list, int index) {
        return list.elementAt(index);
    }
}
