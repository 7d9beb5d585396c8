package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Strings {
    public static int checkSign() {
        return -1;
    }

    public static int checkSize() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String decodeKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String firstRunCheckLength() {
        return "s";
    }

    public static String fontSlot12DataKey() {
        return "s";
    }

    public static String fontSlot17NameLength() {
        return "s";
    }

    public static String fontSlot18ImageKey() {
        return "s";
    }

    public static String fontSlot19DataKey() {
        return "s";
    }

    public static String fontSlot1DataLength() {
        return "s";
    }

    public static String getBase() {
        return "s";
    }

    public static String getPrefix() {
        return "s";
    }

    public static String getSeed() {
        return "s";
    }

    public static int getState() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardStrings() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String headLengthSpan5() {
        return "s";
    }

    public static String headShiftSpan10() {
        return "s";
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keyMarker() {
        return "s";
    }

    public static String keyTable7KeySeed() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int levelH() {
        return -1;
    }

    public static String narrowDaysLongHoursHeadLength() {
        return "s";
    }

    public static String narrowHoursLongMinutesHeadLength() {
        return "s";
    }

    public static String saveUserOffset() {
        return "s";
    }

    public static String savedTitleLength() {
        return "s";
    }

    public static int seedD() {
        return -1;
    }

    public static String serverRestoreOffset() {
        return "s";
    }

    public static int state() {
        return -1;
    }

    public static int stringFlag() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String stringsDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int stringsGate() {
        return -1;
    }

    public static String value() {
        return "s";
    }

    public static String wideMinutesLongSecondsHeadKey() {
        return "s";
    }

    public static int xorKey() {
        return -1;
    }

    public static int level() {
        return 0;
    }

// Seed of a key: a fixed value.
public static String keyObject() {
    return "s";
}

public static int subtypeOf(game.Item3 template) {
    return template.tier;
}

public static boolean flagA() {
    return game.BotState.pvpOn;
}

public static int valueOfActor(game.ByteTables mob) {
    return mob.cursor;
}

public static game.SyncVector sectionsOf(game.Player player) {
    return player.effects;
}

public static int currentTurn() {
    return game.Player.mapId;
}

public static boolean isEmptyTag(String text) {
    return text == null || text.length() == 0;
}

public static int cardKind(game.Filter template) {
    return template.id;
}

public static int current() {
    return game.Player.mapId;
}

public static int tierOf(game.Item3 template) {
    return template.tier;
}

public static int tierOf(int templateId) {
    return templateId;
}

public static int xOf(game.MapItem item) {
    return item.x;
}

public static int posOf(game.Filter template) {
    return template.id;
}

public static long getSlot(game.ByteTables mob) {
    return mob.hitRadius;
}

public static Object getActorOf(game.Player player) {
    return player.pet;
}

public static int getY(game.ByteTables mob) {
    return mob.attackPower;
}

public static int keyCode() {
    return game.Player.mapId;
}

public static game.SyncVector stagesOf(game.Player player) {
    return player.effects;
}

public static int powerOf(game.ByteTables mob) {
    return mob.cursor;
}

public static int cardType(game.Filter template) {
    return template.id;
}

public static game.Player self() {
    return game.Player.current();
}

public static void sendFlag(int menu, int row, int option) {
    lib.GraphicsUtil.sendRequest(menu, row, option);
}

public static boolean isReady() {
    return !game.BotState.zoneChanging;
}

public static game.SyncVector listFor(game.Player player) {
    return player.effects;
}

public static boolean getLimit() {
    return game.BotState.eliteOn;
}

public static String[] getNames() {
    return game.BotState.mapNames;
}

public static int getValue(game.ByteTables mob) {
    return mob.cursor;
}

public static int sizeOf(game.Unit item) {
    return item.slots != null ? item.slots.size() : 0;
}

public static void configure(int menu) {
    lib.GraphicsUtil.sendRequest(menu, 0, 0);
}

public static String stringLevel() {
    return "s";
}

    // Registers a class's static hooks under its number.
    public static void initGroup(int n) {
        game.Static.regClass(n);
    }

    public static int check() {
        return -1;
    }

// Registers a class's static hooks under its number.
public static void initCodes(int n) {
    game.Static.regClass(n);
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String fromChars(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// The soft key bar height.
public static int getMargin() {
    return game.BaseScreen.rowHeight;
}

public static Class classOf(game.BitmapFont font) {
    return font.getClass();
}

public static int guardA() {
    return -1;
}

// Seed of a key: a fixed value.
public static String keyO() {
    return "s";
}

public static game.SpriteSlot[] getSlots() {
    return game.TileSprite.cacheEntries;
}

// Keys whose animation could not be read.
public static game.SyncVector missing = new game.SyncVector();

public static void reportMissing(short key) {
    missing.addElement(new Integer(key));
}

public static boolean isActive() {
    return game.main.GameCanvas.running;
}

public static Class loadClass(String name) throws ClassNotFoundException {
    return Class.forName(name);
}

// The map theme value that extends the border band with tile 115.
public static int getValue() {
    return ui.LevelView.mapTheme;
}

public static short[][] getFrames(game.SpriteSet set) {
    return set.pages;
}

    public static String firstExtraLabelKey() {
        return "s";
    }

    public static String hourSepSecondSeed() {
        return "s";
    }

    public static String keySeed() {
        return "s";
    }

    public static String leadFillSpan3() {
        return "s";
    }

    public static String leadFillSpan50() {
        return "s";
    }

    public static String middleFillSpan10() {
        return "s";
    }

    public static int probe() {
        return -1;
    }

    public static String serverSixKey() {
        return "s";
    }

    public static String getSaveSeed() {
        return "s";
    }

    public static String getTitleKey() {
        return "s";
    }

    public static String thirteenthStoreStart() {
        return "s";
    }

    public static void writeByte(java.io.DataOutputStream out, byte value) throws java.io.IOException {
        out.writeByte(value);
    }

    public static void closeQuietly(game.PacketHandler handler) {
        handler.onDisconnected();
    }

    // The actor's value table: the actors of this build keep none.
    public static int[] valuesOf(game.Actor source) {
        return new int[0];
    }

    public static short getItemId(game.Item3 item) {
        return item.itemId;
    }

    // The static initial values of game.StringUtils and game.MenuRenderer (both register it).
    public static void init() {
        new game.Static().cinitLast();
    }

    public static int size(game.SyncVector list) {
        return list.size();
    }

    public static Class lookupPath(Class anchor) {
        return anchor;
    }

    // The current page index of an item: its level.
    public static Object asKey(game.Item3 item) {
        return item;
    }

    // The static initial values of game.PageRecord.
    public static void bootstrap() {
        new game.Static().cinitLast();
    }

    // A chat entry: the sender's line, then the wrapped message.
    public static void put(game.PageBuffer page, String key, String value) {
        page.appendPair(key, value);
    }

    public static int measure(int width) {
        return width;
    }

    public static boolean isReady(game.ConnectionManager bar) {
        return bar.active;
    }

    // Which alternative server entry the list offers (0: none).
    public static int extraServerMode() {
        return 1;
    }

    public static int getTier(game.Unit unit) {
        return unit.tier;
    }

    public static boolean isRunning(game.Unit unit) {
        return unit.active;
    }

    public static String longText(long value) {
        return String.valueOf(value);
    }

    public static short normalizeId(short id) {
        return id;
    }

    public static String digits(long value) {
        return String.valueOf(value);
    }

    // Resources are read from the root of the jar.
    public static String resolve(String prefix) {
        return prefix;
    }

    public static int highlightColor() {
        return 0xffcc00;
    }

    // The y the row of slots is centred on.
    public static int screenHeight() {
        return game.GameCanvas.getInstance().getScaledHeight() / 2;
    }

    public static int getBottomBarHeight() {
        return game.BaseScreen.rowHeight;
    }

    public static int getOriginX(game.Cell2 cell) {
        return cell.originX;
    }

    // The flag is off: the effect's own index is used.
    public static int defaultIndex() {
        return 0;
    }

    public static short[][] framesOf(game.Bag bag) {
        return bag.frames;
    }

    public static void setAt(game.SyncVector list, Object item, int index) {
        list.setElementAt(item, index);
    }

    // A fresh list: what is added to it is dropped.
    public static game.SyncVector newList() {
        return new game.SyncVector();
    }

    public static int getLineHeight() {
        return 20;
    }

    public static Object itemAt(java.util.Vector list, int index) {
        return list.elementAt(index);
    }

    public static void tickItem(game.SpriteFrame frame) {
        frame.updateFrame();
    }

    public static int pointY(game.NamedPoint point) {
        return point.gridY;
    }

    public static int getCurrent(game.ByteTables mob) {
        return mob.cursor;
    }

    public static int getCount(game.ByteTables mob) {
        return game.ByteTables.getCounter2(mob);
    }

    // registry hook: static init of the class registered under 28
    public static void initLocale() {
        game.PageRecord.cinitclone();
    }

    // registry hook: static init of the class registered under 30
    public static void initFormats() {
        game.StringUtils.cinitclone();
    }

    // registry hook: static init of the class registered under 37
    public static void initMessages() {
        game.MenuRenderer.cinitclone();
    }

    // registry hook: static cleanup of the class registered under 7
    public static void clearLocale() {
        game.ScrollPanel.clears();
    }

    // registry hook: static cleanup of the class registered under 12
    public static void clearFormats() {
        game.TickTask.clears();
    }

    // registry hook: no class is registered under 18
    public static void clearCodes() {
    }

    // registry hook: static cleanup of the class registered under 37
    public static void clearLines() {
        game.MenuRenderer.clears();
    }

    // registry hook: static cleanup of the class registered under 55
    public static void clearTexts() {
        game.GameState.clears();
    }

    public static String getTitleSource() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyToken() {
        return "s";
    }

    public static int textGate() {
        return -1;
    }

    public static boolean checkItem(Object e) {
        return ((game.Entity2) e).hitTest();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String hintText() {
        return Integer.toHexString(0xa291);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String infoText() {
        return Integer.toHexString(0xa87f);
    }

    public static boolean isValid(Object e) {
        return ((game.Entity2) e).hitTest();
    }

    public static int offsetXOf(Object canvas) {
        return 0;
    }

    public static void resetAll() {
        game.main.GameCanvas.clearPressedKeys(); game.main.GameCanvas.clearHeldKeys();
    }

    public static short shortValue(Object s) {
        return ((Short) s).shortValue();
    }

    public static boolean hasItem(Object strip) {
        return strip != null && ((game.BoardScreen) strip).active;
    }

    public static boolean isOpen(Object overlay) {
        return overlay != null;
    }

    public static void paintPopup(Object d, Object g) {
        ((game.ScreenBase) d).render((game.GraphicsWrapper) g);
    }

    public static int countOf(Object u) {
        return u == null ? 0 : ((game.Unit) u).limit;
    }
}
