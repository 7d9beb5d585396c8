package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MenuLookup {
    public static String anchor() {
        return "s";
    }

    public static String marker() {
        return "s";
    }
}
