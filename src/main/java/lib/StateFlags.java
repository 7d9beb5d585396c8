package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateFlags {
    public static int guardP() {
        return -1;
    }
}
