package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UiHelpers {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return 1;
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static game.BaseScreen getCurrentScreen() {
        return game.main.GameCanvas.stateManager;
    }

    public static boolean[] getHeldKeys() {
        return game.main.GameCanvas.keyHeld;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String infoText() {
        return Integer.toHexString(0xa87f);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String waitText() {
        return Integer.toHexString(0xafc9);
    }

    public static void closeSession(Object link) {
        if (link != null) ((game.ServerLink) link).disconnect();
    }

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    public static void drawString(Object font, Object g, String text, int x, int y, int anchor) {
        if (font != null && text != null) ((game.BitmapFont) font).drawText((game.GraphicsWrapper) g, text, x, y, anchor);
    }

    public static void sendShort(Object r, short v) {
        ((game.PacketSender) r).send(v);
    }

    public static void sendQuantity(Object r, int n) {
        ((game.PacketSender) r).sendValue(n);
    }
}
