package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SpriteBank {
    public static boolean isInside(int x, int y, int width, int height) {
        int px = game.main.GameCanvas.pointerX;
        int py = game.main.GameCanvas.pointerY;
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    // Templates are loaded again on demand.
    // The part table is made ready; the templates the server sent stay.
    public static void resetAll() {
        game.SpriteSet.get(31);
    }

    public static int[] templateIdx(game.GameScreen screen) {
        return screen.statusFlags;
    }

    public static game.SpriteSet[] templates() {
        game.SpriteSet.get(31);
        return game.SpriteSet.templates;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }
}
