package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FlagGuard {
    public static int guardState() {
        return -1;
    }
}
