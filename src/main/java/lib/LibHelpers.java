package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LibHelpers {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return -1;
    }

    // the screen model kept for the input screen
    public static Object cachedScreen() {
        return game.main.GameCanvas.effectManager;
    }

    // in play while the world screen is shown
    public static boolean isPlaying() {
        return game.GameScreen2.instance != null;
    }

    public static void paintOverlay(Object g) {
        game.main.GameCanvas.instance.drawPending((game.GraphicsWrapper) g);
    }

    public static int parseInt(String s) {
        return Integer.parseInt(s);
    }

    public static void setEnabled(boolean on) {
        game.main.GameCanvas.active = on;
    }

    public static void sendTextWithId(Object r, String text, int id) {
        ((game.PacketSender) r).sendText(text, id, 0);
    }

    public static void sendItem(Object r, int id) {
        ((game.PacketSender) r).fetch(id);
    }

    public static int balanceOf(Object p) {
        return p == null ? 0 : ((game.Player) p).gold;
    }
}
