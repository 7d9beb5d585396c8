package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InventoryTable {
    // The unit's static hook: its tables.
    public static void initInventoryTable() {
        new game.Static().cinitLast();
    }
}
