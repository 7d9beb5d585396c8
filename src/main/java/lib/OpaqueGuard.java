package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class OpaqueGuard {
    public static int xorKey() {
        return -1;
    }
}
