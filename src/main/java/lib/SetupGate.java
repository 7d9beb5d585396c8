package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SetupGate {
    public static int state() {
        return -1;
    }
}
