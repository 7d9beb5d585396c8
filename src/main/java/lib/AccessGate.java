package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AccessGate {
    public static int gateValue() {
        return -1;
    }
}
