/*
 * Forwards UI work to the game's packet sender, board screen, server link, fonts and input fields.
 * Most targets come in as plain Object and are cast at the call, so a wrong type ends in a
 * ClassCastException there. The hash helpers turn a value's text into an int key.
 */
package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UiAccessors {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String keySource() {
        return "s";
    }

// Key of a seed: the hash of its text.
public static int intValue(Object seed) {
    // A null seed hashes the text "null", whereas hashOf below gives 0 for null.
    return String.valueOf(seed).hashCode();
}

    public static int baseOffset(game.ByteTables mob) {
        return mob.attackPower;
    }

    public static void drawIcon(javax.microedition.lcdui.Image sheet, game.GraphicsWrapper g, javax.microedition.lcdui.Image icon, int x, int y, int transform, int anchor) {
        // Only the icon, x, y and anchor reach the graphics call; the sheet and transform
        // arguments are not passed on.
        g.drawImage2(icon, x, y, anchor);
    }

    // the screen model kept for the shop screen
    public static Object cachedScreen() {
        return game.main.GameCanvas.shopModel;
    }

    public static game.BitmapFont getFont() {
        return game.BitmapFont.fontSlot1;
    }

    public static int hashOf(Object o) {
        return o == null ? 0 : o.toString().hashCode();
    }

    public static Object newArray(Class type, int[] dims) {
        // Builds a two-dimensional Image array of dims[0] by dims[1] whatever type is passed. dims
        // needs at least two entries, or the index throws; for example, dims {3, 4} gives 3 rows
        // of 4 null slots.
        return new javax.microedition.lcdui.Image[dims[0]][dims[1]];
    }

    public static String getText(Object f) {
        return ((game.InputField) f).getText();
    }

    public static void submitText(Object r, short kind, String text, int extra) {
        ((game.PacketSender) r).send(kind, text);
    }

    public static void sendText(Object r, String text) {
        ((game.PacketSender) r).send(text);
    }

    public static void sendAmount(Object r, int amount) {
        ((game.PacketSender) r).sendValue(amount);
    }

    public static void paintMenu(Object m, Object g) {
        ((game.BoardScreen) m).paint((game.GraphicsWrapper) g);
    }

    public static void paintBox(int x, int y, int w, int h, Object g) {
        game.MenuRenderer.drawBox(x, y, w, h, (game.GraphicsWrapper) g);
    }

    public static void setOptions(Object m, Object items) {
        ((game.BoardScreen) m).setItems((game.SyncVector) items);
    }

    public static long lastActivity(Object link) {
        return game.ServerLink.lastActivityOf(link);
    }

    public static void openSession(Object link, String host, int port) {
        ((game.ServerLink) link).connect(host, port);
    }
}
