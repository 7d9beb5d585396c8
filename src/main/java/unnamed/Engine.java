package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Engine {
    public static void reset() {
    }
}
