package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PageListOps {
    public static int indexOf(game.SyncVector list, Object value) {
        return list.indexOf(value);
    }

    public static void removeAt(game.SyncVector list, int index) {
        list.removeElementAt(index);
    }

    public static String nameOf(game.PageBuffer page) {
        return page.name;
    }
}
