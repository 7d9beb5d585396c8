package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class IntConverter {
    public static int flag() {
        return -1;
    }

    public static int rawInt(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }
}
