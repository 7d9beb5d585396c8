package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CommandSeeds {
    public static String commandKey() {
        return "s";
    }

    public static int flag() {
        return 1;
    }

    public static String sizeKey() {
        return "s";
    }
}
