package base;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Cache {
    // Nothing is held here to clear.
    public static void clears() {
    }
}
