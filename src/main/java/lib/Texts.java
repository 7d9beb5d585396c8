package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Texts {
    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String title() {
        return Integer.toHexString(0xf52);
    }

    public static void release(game.ScrollPanel panel) {
        panel.reset();
    }
}
