package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateFlags {
    public static int stateFlag() {
        return 1;
    }

    public static int level() {
        return 1;
    }

    // Whether a chat view follows the current channel: no chat view on this build.
    public static boolean isEnabled() {
        return false;
    }
}
