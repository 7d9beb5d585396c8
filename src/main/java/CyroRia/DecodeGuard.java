package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DecodeGuard {
    public static int state() {
        return 1;
    }
}
