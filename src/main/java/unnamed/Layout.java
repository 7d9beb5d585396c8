package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Layout {
    // Nothing is held here to refresh.
    public static void refresh() {
    }
}
