package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors {
    public static int check() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeAt(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fontSlot20NameKey() {
        return "s";
    }

    public static String fontSlot2ImageKey() {
        return "s";
    }

    public static String fontSlot4DataStart() {
        return "s";
    }

    public static String fontSlot4ImageStart() {
        return "s";
    }

    public static String fontSlot5DataStart() {
        return "s";
    }

    public static String fontSlot6DataLength() {
        return "s";
    }

    public static String fontSlot6ImageStart() {
        return "s";
    }

    public static int gate() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String keyA() {
        return "s";
    }

    public static String keyB() {
        return "s";
    }

    public static String keyD() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static int levelI() {
        return 1;
    }

    public static int xorKey() {
        return 1;
    }

    public static StringBuffer append(Object buffer, int value) {
        return ((StringBuffer) buffer).append(value);
    }

    public static StringBuffer appendValue(Object buffer, int value) {
        return ((StringBuffer) buffer).append(value);
    }

public static int getRange(game.Effect2 skill) {
    return skill.height;
}

public static int getOffset(game.PollingWorker worker) {
    return worker.lastY;
}

public static String toText(StringBuffer buffer) {
    return buffer.toString();
}

public static void highlight(int x, int y) {
    unnamed.MoveAccess.moveTo(x, y);
}

public static int codeOf(game.PageLoader loader) {
    return loader.targetIndex;
}

public static boolean hasPending() {
    return game.BotState.replyName != null;
}

public static int weightOf(game.Player player) {
    return player.maxHp;
}

public static game.SyncVector listOf(game.Player player) {
    return player.effects;
}

    // The static initial values of game.GameCanvas.
    public static void setup() {
        new game.Static().cinitLast();
    }

    // The shared EXIT command hides the hosted MIDlet and brings back the launcher list.
    public static void dismiss(Object control) {
        ((lib.MidControl) control).pause();
    }

// The banner first clips to the whole screen.
public static int boxHeight() {
    return game.GameCanvas.getInstance().getScaledHeight();
}

// The ornament hangs from its top centre: TOP | HCENTER.
public static int getIconAnchor() {
    return 17;
}

public static int getScreenHeight() {
    return game.GameCanvas.getInstance().getScaledHeight();
}

// The minimap sits in the top-right corner.
public static int getPanelX() {
    return game.GameCanvas.getInstance().getScaledWidth() - main.GuardedAccessors.getMinimapWidth() - 4;
}

    public static int probe() {
        return 1;
    }

    public static StringBuffer appendPart(StringBuffer buffer, int value) {
        return buffer.append(value);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getCloseLabel() {
        return Integer.toHexString(0xf44);
    }

    public static String[] getLines(game.Entity2 entry) {
        return entry.lines;
    }

    public static void selectEntry(game.PageIndex index, String name) {
        index.selectPage(CyroRia.ChainHelper.findPage(index, name));
    }

    public static int getHeight() {
        return game.GameCanvas.getInstance().getScaledHeight();
    }

    // registry hook: static init of the class registered under 9
    public static void initRecords() {
        game.GameCanvas.cinitclone();
    }

    // registry hook: static init of the class registered under 17
    public static void initBuffers() {
        game.SpriteAnimation.cinitclone();
    }

    // registry hook: static init of the class registered under 24
    public static void initEntries() {
        game.ServerLink.cinitclone();
    }

    // registry hook: no class is registered under 54
    public static void initHeaders() {
    }

    // registry hook: static cleanup of the class registered under 6
    public static void clearRecords() {
        game.GameScreen.clears();
    }

    public static void addElement(Object v, Object o) {
        if (v != null) ((java.util.Vector) v).addElement(o);
    }

    // the pointer on a scroll panel's own axis: y on a vertical panel (ScrollPanel's only caller)
    public static int getPointerX() {
        return game.main.GameCanvas.pointerY;
    }

    public static int screenHeight() {
        return game.GameCanvas.getInstance().getHeight();
    }

    // Sends an attack on the listed mobs and players.
    public static void render(game.PacketSender sender, game.SyncVector mobs, game.SyncVector players, int kind) {
        sender.sendAttack(mobs, players, kind);
    }
}
