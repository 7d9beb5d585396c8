package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateKeys {
    public static String marker() {
        return "s";
    }
}
