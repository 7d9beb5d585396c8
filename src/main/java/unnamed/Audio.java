package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Audio {
    public static void stop() {
    }
}
