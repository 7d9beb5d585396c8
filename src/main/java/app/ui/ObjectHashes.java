package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ObjectHashes {
    public static String modelSeed() {
        return "s";
    }

    public static int toInt(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }
}
