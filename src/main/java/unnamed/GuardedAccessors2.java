package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2 {
    public static String charsetStart() {
        return "s";
    }

    public static int check() {
        return -1;
    }

    public static String code() {
        return "s";
    }

    public static String countC() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fontSlot7ImageKey() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int guardLevel() {
        return -1;
    }

    public static int levelC() {
        return -1;
    }

    public static String limit() {
        return "s";
    }

    public static String mediaKey() {
        return "s";
    }

    public static int xorKey() {
        return -1;
    }

    public static int guardState() {
        return -1;
    }

public static int guardKey() {
    return -1;
}

public static int cellY(game.Player player) {
    return player.y;
}

public static boolean isLocked(game.Effect2 skill) {
    return System.currentTimeMillis() - skill.startTime < skill.duration;
}

public static int pairOf(game.Player player) {
    return player.partnerId;
}

public static void setPos(int x, int y) {
    unnamed.MoveAccess.moveTo(x, y);
}

// Lets the paused screen run again.
public static void release() {
    game.Player.dirty = true;
}

    public static boolean hasMoreElements(Object keys) {
        return ((java.util.Enumeration) keys).hasMoreElements();
    }

    // Frame time of the canvas loop, in ms.
    public static long frameTime() {
        return 50L;
    }

// A notice is held for its duration in ticks.
public static int sizeOf(game.Notice notice) {
    return notice.duration;
}

// Clips the banner to the given box.
public static void drawBox(game.GraphicsWrapper g, int x, int y, int width, int height) {
    g.setClip(x, y, width, height);
}

public static boolean hasMore(java.util.Enumeration e) {
    return e.hasMoreElements();
}

public static Object get(game.SyncTable table, String key) {
    return table.get(key);
}

// Drops every cached frame image.
public static void clear() {
    game.SyncTable store = game.SpriteSheet.getStore();
    if (store != null) {
        store.clear();
    }
}

public static int getY(game.Player player) {
    return player.y;
}

public static game.SpriteSet[] getTemplates() {
    return game.SpriteSet.templates;
}

public static String getLabel(game.SpriteSlot slot) {
    return slot.label;
}

// The item the player walked to has been reached.
public static void resetTarget(game.Player player) {
    player.itemTarget = null;
}

public static int[] getTileFlags() {
    return game.GameState.cellValues;
}

public static int[] tileData() {
    return game.GameState.cellValues;
}

// The player's map-frame images are released with the cache.
public static void releaseImages() {
    game.SpriteSheet.releaseImages();
}

public static int fitHeight(game.Player player) {
    return player.y;
}

public static int heightOf(game.MapItem item) {
    return 24;
}

public static Object lookup(game.SyncTable table, String key) {
    return table.get(key);
}

public static void setClip(game.GraphicsWrapper g, int x, int y, int width, int height) {
    g.setClip(x, y, width, height);
}

// x positions of the party members shown on the minimap.
public static game.SyncVector remoteXs = new game.SyncVector();

public static game.SyncVector getRemoteXs() {
    return remoteXs;
}

    public static String maskFirst() {
        return "s";
    }

    public static int ready() {
        return -1;
    }

    // Bytes sent so far on the session.
    public static int getLimit(game.ServerLink link) {
        return link.sentBytes;
    }

    public static boolean isActive() {
        return game.ServerLink.running;
    }

    // The server kind stored with the last connect.
    public static byte readState() {
        return game.ServerLink.connectType;
    }

    // The two length bytes of a frame read before the key exists.
    public static int readLength(java.io.DataInputStream in) throws java.io.IOException {
        return in.readUnsignedShort();
    }

    // Top edge of the visible map area.
    public static int getMinY() {
        return game.GameState.getOriginY();
    }

    public static Object lookup(game.SyncTable table, Short key) {
        return table.get(key);
    }

    public static int getId(game.Task task) {
        return task.itemId;
    }

    public static void setIndex(game.InputField field, int maxChars) {
        field.setMaxChars(maxChars);
    }

    public static boolean isPressed(game.Entity2 entry) {
        return entry != null && game.BaseScreen.isHit(entry);
    }

    public static String[] wrapText(game.BitmapFont font, String text, int width) {
        return font.splitLines(text, width);
    }

    // Shared class-init hook: nothing to set up.
    public static void init() {
        new game.Static().cinitLast();
    }

    public static int getOriginY() {
        return game.GameState.getOriginY();
    }

    // Clips to the view widened 200 pixels upward.
    public static void fillRect(game.GraphicsWrapper g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public static int getBaseY() {
        return game.GameState.getOriginY();
    }

    public static int frameFor(int y) {
        return y / 24 * 24;
    }

    public static void load(game.SyncVector queue, int type) {
        queue.addElement(new short[] { 2, (short) type });
    }

    // registry hook: static init of the class registered under 22
    public static void initLabels() {
        game.Actor.cinitclone();
    }

    // registry hook: static init of the class registered under 26
    public static void initButtons() {
        game.HudController.cinitclone();
    }

    // registry hook: static init of the class registered under 36
    public static void initTimers() {
        app.main.GameMidlet.cinitclone();
    }

    // registry hook: no class is registered under 38
    public static void initSprites() {
    }

    // registry hook: static init of the class registered under 39
    public static void initSounds() {
        game.SpriteSheet.cinitclone();
    }

    // registry hook: no class is registered under 60
    public static void initMenus() {
    }

    // registry hook: static init of the class registered under 62
    public static void initDialogs() {
        game.ResourceCache.cinitclone();
    }

    // registry hook: static cleanup of the class registered under 25
    public static void clearLabels() {
        game.main.GameCanvas.clears();
    }

    // registry hook: static cleanup of the class registered under 46
    public static void clearMenus() {
        game.MenuScreen4.clears();
    }

    public static boolean contains(int x, int y, int w, int h) {
        return game.main.GameCanvas.pointerX >= x && game.main.GameCanvas.pointerX <= x + w && game.main.GameCanvas.pointerY >= y && game.main.GameCanvas.pointerY <= y + h;
    }

    public static boolean isInRect(int x, int y, int w, int h) {
        return game.main.GameCanvas.pointerX >= x && game.main.GameCanvas.pointerX <= x + w && game.main.GameCanvas.pointerY >= y && game.main.GameCanvas.pointerY <= y + h;
    }

    public static void dispatchKey(Object f, int key) {
        ((game.InputField) f).handleKey(key);
    }

    public static void drawQueues(Object g, Object left, Object middle, Object right) {
        game.MenuRenderer.drawButtons((game.GraphicsWrapper) g, (game.Entity2) left, (game.Entity2) middle, (game.Entity2) right);
    }

    public static boolean isActivated(Object e) {
        return e != null && game.BaseScreen.isHit((game.Entity2) e);
    }

    public static String[] loadLines(Object font, String text, int width) {
        return font == null ? new String[]{text} : ((game.BitmapFont) font).splitLines(text, width);
    }

    public static void update(Object f, int key) {
        ((game.InputField) f).handleKey(key);
    }

    public static String[] wrapLines(Object font, String text, int width) {
        return font == null ? new String[]{text} : ((game.BitmapFont) font).splitLines(text, width);
    }

    // the screen is cleared to the full clip
    public static void fillBackground(Object g, int x, int y, int w, int h) {
        ((game.GraphicsWrapper) g).setClip(x, y, w, h);
    }
}
