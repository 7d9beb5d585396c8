package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenInfo {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String keyTable11LengthSeed() {
        return "s";
    }

    public static String keyTable3OffsetSeed() {
        return "s";
    }

    public static String keyTable6KeySeed() {
        return "s";
    }

    public static String keyTable9OffsetSeed() {
        return "s";
    }

public static int getHeight() {
    return game.GameCanvas.getInstance().getScaledHeight();
}

public static int getCenterY() {
    return game.main.GameCanvas.pointerY;
}

    public static void drawFrame(int x, int y, int width, int height, game.GraphicsWrapper g) {
        game.MenuRenderer.drawFrame(x, y, width, height, g);
    }

    public static int screenBottom() {
        return game.GameCanvas.getInstance().getScaledHeight();
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static int pointerY() {
        return game.main.GameCanvas.pointerY;
    }

    public static void sendMessage(game.MenuScreen2 screen, int id, Object data) {
        screen.onEvent(id, data);
    }

    public static boolean hasIcon(Object m) {
        return ((game.MessageBox) m).selected;
    }

    public static int screenHeight() {
        return game.GameCanvas.getInstance().getHeight();
    }
}
