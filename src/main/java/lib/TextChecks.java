package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextChecks {
    public static int guard2Gate() {
        return -1;
    }

    public static String slotAV() {
        return "s";
    }

    public static String slotBC() {
        return "s";
    }

    public static String slotI() {
        return "s";
    }

    public static String slotQ() {
        return "s";
    }

// The level gate's line starts with its code (a range code follows: AlertHelper.matchA).
public static boolean matches(String a, String b) {
    return a != null && a.startsWith(b);
}
}
