package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ItemRegistry {
    public static java.util.Hashtable byName = new java.util.Hashtable();

    public static game.PageRecord findByName(Object name) {
        return (game.PageRecord) byName.get(name);
    }
}
