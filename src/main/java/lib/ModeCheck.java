package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ModeCheck {
    public static int checkMode() {
        return -1;
    }

    public static String keyObject() {
        return "s";
    }
}
