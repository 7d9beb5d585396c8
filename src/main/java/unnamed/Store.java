package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Store {
    public static boolean has(String name) {
        return game.Store.exists(name);
    }
}
