package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LibGuard {
    public static int level() {
        return -1;
    }
}
