package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TableGuard {
    public static int flag() {
        return 1;
    }
}
