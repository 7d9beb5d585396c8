package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameCanvas {
    // Static helper: nothing to set up.
    public static void cinitclone() {
    }
}
