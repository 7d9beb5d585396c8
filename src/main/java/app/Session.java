package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Session {
    private static Session instance;

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }
}
