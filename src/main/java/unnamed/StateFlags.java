package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateFlags {
    public static String getOffset() {
        return "s";
    }

    public static int getState() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

public static int state() {
    return 1;
}
}
