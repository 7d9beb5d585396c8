package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TableCalls {
    public static String key() {
        return "s";
    }

    public static Object get(game.SyncTable table, String key) {
        return table.get(key);
    }

    public static boolean hasMore(java.util.Enumeration keys) {
        return keys.hasMoreElements();
    }

    public static String messageOf(Exception e) {
        return e.getMessage();
    }
}
