package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FieldGuard {
    public static int flag() {
        return -1;
    }
}
