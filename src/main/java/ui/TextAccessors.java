package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextAccessors {
    public static int level() {
        return -1;
    }

    public static String copyString(String text) {
        return String.valueOf(text);
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }
}
