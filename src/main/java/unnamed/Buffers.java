package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Buffers {
    // Nothing is held here to clear.
    public static void clears() {
    }
}
