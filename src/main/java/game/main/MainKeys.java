package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MainKeys {
    public static String mask() {
        return "s";
    }
}
