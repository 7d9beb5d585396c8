package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Client {
    private static Client instance;

    public static Client getInstance() {
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }
}
