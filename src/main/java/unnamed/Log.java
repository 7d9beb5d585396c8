package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Log {
    // Static helper: nothing to clear.
    public static void clears() {
    }
}
