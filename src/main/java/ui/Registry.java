package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Registry {
    public static Item item(short id) {
        return new Item(id);
    }
}
