package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SharedHelpers {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String keySource() {
        return "s";
    }

    // a frame starts in black
    public static void beginFrame(Object g) {
        ((game.GraphicsWrapper) g).setColor4(0);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmLabel() {
        return Integer.toHexString(0xa863);
    }

    public static boolean isIdle() {
        return game.main.GameCanvas.isIdle();
    }

    public static boolean isRetryPending() {
        return game.PageRecord.pending;
    }

    // while held, the canvas keeps the touch effects moving
    public static void onHold(Object canvas) {
        ((game.main.GameCanvas) canvas).updateTouchCounters();
    }

    public static int panelY() {
        return 0;
    }

    // the press effect images
    public static void prepare() {
        game.main.GameCanvas.loadImagesIfNeeded();
    }

    public static void updateScreen(Object s) {
        ((game.BaseScreen) s).handleInput();
    }

    public static void setClip(Object g, int x, int y, int w, int h) {
        ((game.GraphicsWrapper) g).setClip(x, y, w, h);
    }

    public static void sendIndex(Object r, int i) {
        ((game.PacketSender) r).request(i, 0);
    }

    public static void submitPair(Object r, String a, String b) {
        ((game.PacketSender) r).sendForm(new String[]{a, b});
    }

    public static void setStatus(String text, int n, Object item) {
        game.main.GameCanvas.selectedIndex = n;
    }
}
