package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Seeds {
    public static String headFillSpan50() {
        return "s";
    }
}
