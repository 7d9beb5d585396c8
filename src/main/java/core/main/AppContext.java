package core.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AppContext {
    public static int flag() {
        return -1;
    }

    public static lib.MIDlet midlet() {
        return app.main.GameMidlet.INSTANCE;
    }
}
