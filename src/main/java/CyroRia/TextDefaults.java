package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextDefaults {
    public static int flag() {
        return -1;
    }

    public static String okKey() {
        return "s";
    }

    public static String emptyText() {
        return "";
    }
}
