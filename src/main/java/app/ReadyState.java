package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ReadyState {
    public static int state() {
        return 1;
    }
}
