package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardFlags {
    public static int stateFlag() {
        return 1;
    }
}
