package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Backlog {
    // Static helper: nothing to clear.
    public static void clears() {
    }
}
