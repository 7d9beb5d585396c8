package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ClipHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyTable1LengthSeed() {
        return "s";
    }

    public static String keyTable9LengthSeed() {
        return "s";
    }

    public static String symbolTable5LengthSeed() {
        return "s";
    }

    public static boolean pointerInside(int x, int y, int w, int h) {
        return game.main.GameCanvas.pointerX >= x && game.main.GameCanvas.pointerX <= x + w && game.main.GameCanvas.pointerY >= y && game.main.GameCanvas.pointerY <= y + h;
    }

    public static void setClip(Object g, int x, int y, int w, int h) {
        ((game.GraphicsWrapper) g).setClip(x, y, w, h);
    }
}
