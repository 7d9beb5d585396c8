package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StringUtils {
    // Static helper: nothing to clear.
    public static void clears() {
    }
}
