/*
 * Thin static forwarders over SyncVector removal and lookup, StringBuffer appending and Unit
 * copying.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ListOps {
public static void removeAt(game.SyncVector list, int index) {
    list.removeElementAt(index);
}

    /**
     * Despite its name, this removes the element at the given index, not index 0; it has the same
     * effect as removeAt.
     */
    public static void removeFirst(game.SyncVector list, int index) {
        list.removeElementAt(index);
    }

    public static StringBuffer appendText(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static game.Unit copyUnit(game.Unit unit) {
        return unit.copy();
    }

    public static Object elementAt(game.SyncVector list, int index) {
        return list.elementAt(index);
    }
}
