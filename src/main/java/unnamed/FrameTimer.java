package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FrameTimer {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String extraServerTwoLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String frameDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String presetTagLength() {
        return "s";
    }

    public static String serverRestoreLength() {
        return "s";
    }

    public static String slotAM() {
        return "s";
    }

    public static String slotAT() {
        return "s";
    }

    // Checks that the caller may act on the given thread; the key dispatcher hands it the
    // launcher, which is no thread, so this throws and the key is delivered in its catch block.
    public static void process(Object thread) {
        ((Thread) thread).checkAccess();
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeFrame(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String secondLabelStart() {
        return "s";
    }

    public static StringBuffer appendInt(StringBuffer buffer, int value) {
        return buffer.append(value);
    }

    public static void drawTextRect(int x, int y, int width, int height, game.GraphicsWrapper g) {
        game.MenuRenderer.drawBox(x, y, width, height, g);
    }

    public static int pointerY() {
        return game.main.GameCanvas.pointerY;
    }

    public static int screenHeight() {
        return game.GameCanvas.getInstance().getScaledHeight();
    }
}
