package core.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DrawSupport {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static int lineHeight() {
        return game.BitmapFont.fontSlot1.getLineHeight();
    }

    public static void fillRect(game.GraphicsWrapper g, int x, int y, int width, int height) {
        g.fillRect4(x, y, width, height);
    }
}
