package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MediaBox {
    public static String confirmUserLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String imagesPrefixLengthSeed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String mediaDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int mediaGate() {
        return -1;
    }

    public static String slotAF() {
        return "s";
    }

    public static String slotAG() {
        return "s";
    }

    public static String slotAW() {
        return "s";
    }

    public static String slotE() {
        return "s";
    }

    public static String slotF() {
        return "s";
    }

    public static String slotM() {
        return "s";
    }

    public static String userPrefixOffset() {
        return "s";
    }

public static void prepare(game.PacketSender sender) {
    sender.flush();
}

public static int[] getIntTable() {
    return game.GameState.cellValues;
}

// The map whose tables are loaded.
public static int loadedMap = -1;

public static int getState() {
    return loadedMap;
}

public static void refresh() {
    loadedMap = game.Player.mapId;
}

public static void moveCursor(int x, int y) {
    game.Player.move(x, y);
}

public static void moveCursorFast(int x, int y) {
    game.Player.moveCursorTo(x, y);
}

    // No saved login to repeat.
    public static boolean isOffline() {
        return game.MenuScreen3.titleText == null;
    }

    // After a disconnect, threads waiting on the link's lock wake up.
    public static void release() {
        game.ServerLink.flushQueue();
    }

    public static int sentBytesOf(game.ServerLink link) {
        return link.sentBytes;
    }

    public static void setState(int state) {
        game.GameState.gameState = state;
    }

    public static void closeOutput(java.io.DataOutputStream out) throws java.io.IOException {
        out.close();
    }

    public static boolean hitRect(int x, int y, int width, int height) {
        int px = game.main.GameCanvas.pointerX;
        int py = game.main.GameCanvas.pointerY;
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public static String loadString(String name) {
        return game.PageRecord.decodeText(name);
    }

    public static void drawCommands(game.GraphicsWrapper g, game.Entity2 left, game.Entity2 middle, game.Entity2 right) {
        game.MenuRenderer.drawButtons(g, left, middle, right);
    }
}
