package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardSource {
    public static int xorKey() {
        return -1;
    }
}
