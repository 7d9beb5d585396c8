/*
 * Static forwarders that read game state or pass a send on to a packet sender. Some return fixed
 * guard and key values, others read a sprite frame, the canvas pointer and selection, or the
 * screen height. No method keeps state of its own: each reads or calls straight through.
 */
package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SharedAccessors {
    public static int guard() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static short frameOf(game.Effect2 effect) {
        return effect.frame;
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    /**
     * Returns the same buffer it appended to, so calls can chain.
     */
    public static StringBuffer append(StringBuffer sb, int v) {
        return sb.append(v);
    }

    public static int getPointerY() {
        return game.main.GameCanvas.pointerY;
    }

    public static int getSelectedIndex() {
        return game.main.GameCanvas.selectedIndex;
    }

    public static int screenHeight() {
        return game.GameCanvas.getInstance().getHeight();
    }

    // The chosen server's port, the default port before one is chosen.
    public static int sessionOption() {
        // A numberValue of 0 counts as unset: with 0 it returns StringTable.pr, with 5 it returns
        // 5.
        return app.main.GameMidlet.numberValue != 0 ? app.main.GameMidlet.numberValue : game.StringTable.pr;
    }

    /**
     * Casts r to PacketSender, so any other object throws ClassCastException.
     */
    public static void sendNamed(Object r, short v, String text) {
        ((game.PacketSender) r).send(v, text);
    }

    public static void sendCodes(Object r, int a, int b) {
        ((game.PacketSender) r).sendPair(a, b);
    }
}
