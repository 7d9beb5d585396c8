package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameFlags {
    public static int level() {
        return 1;
    }

    public static String marker() {
        return "s";
    }
}
