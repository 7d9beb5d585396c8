package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeyGuard {
    public static int level() {
        return -1;
    }

    public static String roundChar(int code) {
        return String.valueOf((char) code);
    }
}
