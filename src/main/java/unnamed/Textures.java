package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Textures {
    // Static helper: nothing to set up.
    public static void cinitclone() {
    }
}
