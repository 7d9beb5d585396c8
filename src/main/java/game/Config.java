package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Config {
    // Nothing is held here to set up.
    public static void cinitclone() {
    }
}
