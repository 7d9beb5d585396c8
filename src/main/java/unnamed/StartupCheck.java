package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StartupCheck {
    public static boolean isReady() {
        return true;
    }
}
