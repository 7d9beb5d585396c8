package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeyGuard {
    public static int xorKey() {
        return 1;
    }
}
