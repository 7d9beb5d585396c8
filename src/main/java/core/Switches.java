package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Switches {
    public static int state() {
        return 1;
    }
}
