package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MainGuard {
    public static int level() {
        return -1;
    }
}
