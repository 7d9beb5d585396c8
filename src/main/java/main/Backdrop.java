package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Backdrop {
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

    public static void paint(game.GraphicsWrapper g) {
        game.MenuRenderer.drawPanel(g);
    }
}
