package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeyUtil {
    public static int flagCode(Object value) {
        return value.toString().hashCode();
    }
}
