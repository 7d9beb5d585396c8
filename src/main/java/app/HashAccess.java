package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class HashAccess {
    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }
}
