package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Scheduler {
    // The page trigger has no label.
    public static String instance() {
        return "";
    }
}
