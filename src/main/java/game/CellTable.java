package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CellTable {
    public static String bannerOffsetSeed() {
        return "s";
    }

    public static String cellKey() {
        return "s";
    }

    public static String cellSlotC() {
        return "s";
    }

    public static String cellSlotD() {
        return "s";
    }

    public static String cellSlotE() {
        return "s";
    }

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
    public static String decodeB(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String decodeKeyA() {
        return "s";
    }

    public static String decodeKeyB() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeStr(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String flagOffsetSeed() {
        return "s";
    }

    public static String fontSlot15DataLength() {
        return "s";
    }

    public static String fontSlot16DataKey() {
        return "s";
    }

    public static String fontSlot17NameKey() {
        return "s";
    }

    public static String fontSlot8DataStart() {
        return "s";
    }

    public static int gate() {
        return 1;
    }

    public static int gateB() {
        return 1;
    }

    public static int getCountI() {
        return 1;
    }

    public static String getOffset() {
        return "s";
    }

    public static String getSeed() {
        return "s";
    }

    public static int guard() {
        return 0;
    }

    public static int guardM() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String headLengthSpan3() {
        return "s";
    }

    public static String key() {
        return "s";
    }

    public static String keyCount() {
        return "s";
    }

    public static String keyObject() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyTable2LengthSeed() {
        return "s";
    }

    public static String keyTable9KeySeed() {
        return "s";
    }

    public static String leadShiftSpan3() {
        return "s";
    }

    public static int levelK() {
        return 1;
    }

    public static String narrowHoursLongMinutesHeadKey() {
        return "s";
    }

    public static String narrowMinutesLongSecondsTailLength() {
        return "s";
    }

    public static String narrowMinutesShortSecondsHeadOffset() {
        return "s";
    }

    public static String plainLength() {
        return "s";
    }

    public static int probe() {
        return 1;
    }

    public static String seedA() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static String symbolTable2KeySeed() {
        return "s";
    }

    public static String symbolTable9KeySeed() {
        return "s";
    }

    public static int tableGuard() {
        return 1;
    }

    public static int tableValue() {
        return -1;
    }

    public static String wideHoursShortMinutesTailKey() {
        return "s";
    }

    public static String wideMinutesShortSecondsHeadKey() {
        return "s";
    }

    public static String wideMinutesShortSecondsHeadOffset() {
        return "s";
    }

    public static int xorKey() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int level() {
        return 1;
    }

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String extractCells(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

public static int guardPositive() {
    return 1;
}

public static String taskKey(game.PartyMember member) {
    return member.name;
}

// Name of the player whose errand is pending; null when none.
public static String pendingTask() {
    return game.BotState.leaderName;
}

public static void addCell(game.PacketSender sender, int charId) {
    sender.queryPlayer(charId);
}

public static void clear(game.PacketSender sender) {
    game.ZoneInfo.current.playerCounts = new int[0];
    sender.requestZoneCounts();
}

public static game.SyncVector getCells(game.Player player) {
    return player.skills;
}

public static String current() {
    return game.BotState.leaderName;
}

public static int getFlags() {
    return game.BotState.pickMode;
}

public static boolean isBlocked(int mapId) {
    return lib.GuardedAccessorsRef.isRestrictedMap(mapId);
}

    // The launcher's URL map (its key list editor, saved in RMS).
    public static java.util.Hashtable getTable() {
        return CyroRia.CyroRia_2.map;
    }

    // What a hosted MIDlet publishes when it is created (app.main.GameMidlet).
    public static final class Instance {
        public Object indexTable;
    }

    private static final Instance published = new Instance();

    public static Instance getInstance() {
        return published;
    }

    // The screen the canvas drives.
    public static Screen inputOf(Object canvas) {
        return ((GameCanvas) canvas).input;
    }

    // True once the canvas loop runs, so a second start does not start another loop.
    public static boolean isLoaded() {
        return GameCanvas.running;
    }

    // The canvas loop runs until clears() drops the flag.
    public static boolean running() {
        return GameCanvas.running;
    }

public static int computeOffset(game.BitmapFont font, String text) {
    return font.measureWidth(text);
}

public static int computeWidth(game.BitmapFont font, String text) {
    return font.measureWidth(text);
}

public static int measureWidth(game.BitmapFont font, String text) {
    return font.measureWidth(text);
}

public static int isOk() {
    return 1;
}

public static javax.microedition.lcdui.Image imageOf(game.ImageHolder holder) {
    return holder.image;
}

public static game.SpriteSlot getCell(game.TileSprite sprite) {
    return sprite.slot;
}

// Seed of a key: a fixed value.
public static String buttonKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String imagesBSuffixKeySeed() {
    return "s";
}

// Map ids that step through a chain of linked maps.
public static boolean isCycleKey(int id) {
    return game.GameState.isGameKey(id);
}

// Left edge of the view: the scroll position in pixels.
public static int viewX() {
    return game.GameState.getAmmoCount();
}

    public static String hourUnitFirstSeed() {
        return "s";
    }

    public static String keySeed() {
        return "s";
    }

    public static String sharedSalt() {
        return "s";
    }

    public static String yearSepFirstSeed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeCells(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int hasCells() {
        return 1;
    }

    public static void sendLogin(game.PacketSender sender, String user, String password, String tag) {
        sender.login(user, password, tag);
    }

    // Left edge of the visible map area.
    public static int getMinX() {
        return game.GameState.getOriginX();
    }

    public static game.SyncVector pagesOf(game.PageIndex index) {
        return index.pages;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmLabel() {
        return Integer.toHexString(0xd06);
    }

    public static int intOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static String toText(String text) {
        return String.valueOf(text);
    }

    public static void saveString(String name, String value) {
        game.PageRecord.writeString(name, value);
    }

    public static void addEntry(game.BoardScreen strip, game.SyncVector items) {
        strip.setItems(items);
    }

    public static boolean isHeld(game.Unit unit) {
        return unit.selected;
    }

    public static void setDate(java.util.Calendar calendar, java.util.Date date) {
        calendar.setTime(date);
    }

    public static int getPanelWidth(game.InputField field) {
        return field.lineCount;
    }

    public static int nextTick() {
        return game.GameScreen2.currentIndex2;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getErrorText() {
        return Integer.toHexString(0xf34);
    }

    public static int getTickValue() {
        return 100;
    }

    public static int[] slotRows(game.GameScreen screen) {
        return screen.slotRows;
    }

    // A channel's kind: 2 is a private channel.
    public static int getKind(game.PageBuffer page) {
        return page.index;
    }

    public static int nextValue() {
        return game.GameScreen2.currentIndex2;
    }

    public static int textWidth(game.BitmapFont font, String text) {
        return font.measureWidth(text);
    }

    public static int getOriginX() {
        return game.GameState.getOriginX();
    }

    // registry hook: static init of the class registered under 15
    public static void initCells() {
        game.ByteTables.initTables();
    }

    // registry hook: static cleanup of the class registered under 13
    public static void clearColumns() {
        game.EffectCache.clearCache();
    }

    // registry hook: static cleanup of the class registered under 17
    public static void clearRowHeights() {
        game.SpriteAnimation.clears();
    }

    // registry hook: static cleanup of the class registered under 19
    public static void clearWidths() {
        game.TaskRunner.clears();
    }

    // registry hook: static cleanup of the class registered under 26
    public static void clearBorders() {
        game.HudController.clears();
    }

    // registry hook: static cleanup of the class registered under 45
    public static void clearFilters() {
        game.ItemTable.clears();
    }

    // registry hook: no class is registered under 63
    public static void clearSelection() {
    }

    public static String getKeyA() {
        return "s";
    }

    public static String getKeyC() {
        return "s";
    }

    public static String keyAnchor() {
        return "s";
    }

    // the right button of a dialog
    public static game.Entity2 getBackup(Object d) {
        return ((game.ScreenBase) d).backupQueue;
    }

    public static game.Entity2 getButtonC(Object d) {
        return ((game.ScreenBase) d).backupQueue;
    }

    public static game.Entity2 getRightMenu(Object d) {
        return ((game.ScreenBase) d).backupQueue;
    }

    public static String getCellText() {
        return "0";
    }

    public static int getPanelHeight(Object p) {
        return ((game.ScrollPanel) p).marginEnd;
    }

    public static game.ServerLink getSession() {
        return game.ServerLink.getInstance();
    }

    // a message box closes itself when its countdown runs out
    public static int getTimerValue(Object m) {
        return ((game.MessageBox) m).selectedIndex;
    }

    public static int hashOf(Object o) {
        return o == null ? 0 : o.toString().hashCode();
    }

    public static int panelX() {
        return 0;
    }

    public static char toLowerCase(char c) {
        return Character.toLowerCase(c);
    }

    public static int widthOf(Object f) {
        return ((game.InputField) f).lineCount;
    }

    public static void drawCell(Object target, int kind, Object data) {
        ((game.Drawable) target).onEvent(kind, data);
    }

    public static void drawCell(Object font, Object g, String text, int x, int y, int anchor, int flag) {
        if (font != null && text != null) ((game.BitmapFont) font).drawText((game.GraphicsWrapper) g, text, x, y, anchor);
    }

    public static String getProperty(String key) {
        return app.main.GameMidlet.INSTANCE == null ? null : System.getProperty(key);
    }

    public static int getWidth(Object f) {
        return ((game.InputField) f).lineCount;
    }

    public static int measureText(Object font, String s) {
        return font == null || s == null ? 0 : ((game.BitmapFont) font).measureWidth(s);
    }

    public static int stringWidth(Object font, String s) {
        return font == null || s == null ? 0 : ((game.BitmapFont) font).measureWidth(s);
    }

    public static game.Item3 itemTemplate(Object mi) {
        return mi == null ? null : ((game.MapItem) mi).template;
    }
}
