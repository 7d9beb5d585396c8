package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Pointer {
    public static String seed() {
        return "s";
    }

    public static String salt() {
        return "s";
    }

    public static boolean isInside(int x, int y, int width, int height) {
        int px = game.main.GameCanvas.pointerX;
        int py = game.main.GameCanvas.pointerY;
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public static void tick(game.InputField field, int key) {
        field.handleKey(key);
    }
}
