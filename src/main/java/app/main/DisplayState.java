package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DisplayState {
    public static int getState() {
        return 1;
    }

    // The resource text, logged at start.
    public static String getSuffix() {
        return app.main.GameMidlet.resourceText;
    }
}
