package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateGuard {
    public static int level() {
        return -1;
    }
}
