package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CharCodes {
    public static int state() {
        return -1;
    }

    public static String toChar(int code) {
        return String.valueOf((char) code);
    }
}
