package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SessionManager {
    // Nothing is held here to clear.
    public static void clears() {
    }
}
