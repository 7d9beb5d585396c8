package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AccessGuard {
    public static int flag() {
        return 1;
    }

    public static String helperKey() {
        return "s";
    }
}
