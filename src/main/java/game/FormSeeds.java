package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FormSeeds {
    public static String cancelKey() {
        return "s";
    }

    public static String exitKey() {
        return "s";
    }

    public static String hoursOffset() {
        return "s";
    }

    public static String minutesLength() {
        return "s";
    }

    public static String okLabelKey() {
        return "s";
    }
}
