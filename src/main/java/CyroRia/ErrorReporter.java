package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ErrorReporter {
    // Hands an error to the launcher (a MidControl), which shows it in its alert.
    public static void report(Object control, Throwable error, Object source) {
        ((lib.MidControl) control).showError(error, source);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String secondarySeed() {
        return "s";
    }

    public static String seed() {
        return "s";
    }
}
