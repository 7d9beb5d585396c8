package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FlagValues {
    public static int getFlagValue() {
        return 1;
    }

    public static String keyObject() {
        return "s";
    }
}
