package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ValueUtil {
    public static String getBase() {
        return "s";
    }

    public static int getFlag() {
        return -1;
    }

    public static int toInt(Object seed) {
        return seed.toString().hashCode();
    }
}
