package ui.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardState {
    public static int guard() {
        return -1;
    }
}
