package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SlotCache {
    // Static helper: nothing to clear.
    public static void clears() {
    }
}
