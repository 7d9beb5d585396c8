package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DisplayHelpers {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return 1;
    }

    public static String keySource() {
        return "s";
    }

    public static int getLastX() {
        return game.main.GameCanvas.lastX;
    }

    // counting down while busy
    public static boolean isCounting() {
        return game.main.GameCanvas.busy;
    }

    public static boolean isOnScreen(int x, int y) {
        return x >= 0 && y >= 0 && x < game.GameCanvas.getInstance().getWidth() && y < game.GameCanvas.getInstance().getHeight();
    }

    public static int panelWidth() {
        return game.GameCanvas.getInstance().getWidth();
    }

    public static void paintTimerIcon(int x, int y, Object g) {
        game.main.GameCanvas.drawTile(x, y, (game.GraphicsWrapper) g);
    }
}
