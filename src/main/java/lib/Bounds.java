package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Bounds {
    public static String seed() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int itemHeight(game.InputField field) {
        return field.pageIndex;
    }
}
