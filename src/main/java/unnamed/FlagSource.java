package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FlagSource {
    public static int guard() {
        return 1;
    }
}
