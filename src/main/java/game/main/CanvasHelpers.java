/*
 * Static forwarders into canvas, screen, dialog and packet code. The getters read GameCanvas
 * statics or the PacketSender instance, and the reset helpers clear or re-run canvas and screen
 * statics. The Object-typed helpers cast their argument to the expected type before forwarding the
 * call.
 */
package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CanvasHelpers {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // The table is never read. With offset 16, length 5 and key 3, the result is "10" followed
        // by "6", giving "106".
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

    public static int getCenterX() {
        return game.main.GameCanvas.centerX;
    }

    public static game.main.GameCanvas getInstance() {
        return game.main.GameCanvas.instance;
    }

    public static game.PacketSender getRequests() {
        return game.PacketSender.getInstance();
    }

    public static boolean isPointerDown() {
        return game.main.GameCanvas.repaintPending;
    }

    public static boolean isPointerUp() {
        return game.main.GameCanvas.idleFlag;
    }

    // the soft key sizes follow the screen
    public static void reset() {
        game.BaseScreen.initStatics();
    }

    public static void resetState() {
        game.main.GameCanvas.pendingDialog = null;
    }

    public static void clearScreens() {
        game.main.GameCanvas.initScreens();
    }

    /**
     * The cast throws ClassCastException unless d is a MessageBox and each button argument is null
     * or an Entity2.
     */
    public static void showDialog(Object d, String text, Object left, Object middle, Object right) {
        ((game.MessageBox) d).setMessage(text, (game.Entity2) left, (game.Entity2) middle, (game.Entity2) right);
    }

    public static void translate(Object g, int dx, int dy) {
        ((game.GraphicsWrapper) g).translate4(dx, dy);
    }

    public static void sendText(Object r, String text) {
        ((game.PacketSender) r).send(text);
    }

    public static void sendPair(Object r, int a, int b) {
        ((game.PacketSender) r).sendPair(a, b);
    }
}
