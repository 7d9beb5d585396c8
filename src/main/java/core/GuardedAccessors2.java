package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2 {
    public static int check() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static String startSeed() {
        return "s";
    }
}
