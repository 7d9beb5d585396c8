package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateQueries {
    public static String getText() {
        return "";
    }
}
