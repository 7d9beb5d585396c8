package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenSupport {
    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int counter() {
        return game.GameScreen2.progress;
    }

    public static int itemWidth(game.InputField field) {
        return field.lineCount;
    }

    public static game.MenuCard load(game.ScrollPanel panel) {
        return panel.computeFrame();
    }
}
