package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TitleSeeds {
    public static String titleKey() {
        return "s";
    }
}
