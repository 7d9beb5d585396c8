package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Cache {
    // Static helper: nothing to set up.
    public static void cinitclone() {
    }
}
