package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateFlags {
    public static int flagValue() {
        return 1;
    }
}
