package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MenuKeys {
    public static String getMenuKey() {
        return "s";
    }

    public static String getTitleOffset() {
        return "s";
    }
}
