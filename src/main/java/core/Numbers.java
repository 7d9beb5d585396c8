package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Numbers {
    public static String keyE() {
        return "s";
    }

    public static int intValue(Object value) {
        return value.toString().hashCode();
    }
}
