package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Checks {
    public static int guard() {
        return 1;
    }
}
