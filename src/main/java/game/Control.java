package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Control {
    public static boolean enabled = true;

    public static void reset() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
