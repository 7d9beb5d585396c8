package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ItemCatalog {
    public static game.Item3 find(short id) {
        return game.ItemTable.findItem(id);
    }
}
