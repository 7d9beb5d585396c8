package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Reader {
    // Nothing is held here to reset.
    public static void reset() {
    }
}
