package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ElementAccess {
    public static int checkSignOf() {
        return -1;
    }

public static Object get(game.SyncVector list, int index) {
    return list.elementAt(index);
}

    public static StringBuffer append(Object buffer, Object text) {
        return ((StringBuffer) buffer).append((String) text);
    }

public static Object getAt(game.SyncVector list, int index) {
    return list.elementAt(index);
}
}
