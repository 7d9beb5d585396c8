package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GraphicsUtil {
    public static String altKeySource() {
        return "s";
    }

    public static String anchor() {
        return "s";
    }

    public static int check() {
        return -1;
    }

    public static String confirmSavePasswordLength() {
        return "s";
    }

    public static String confirmSaveUserLength() {
        return "s";
    }

    public static String confirmSaveUserOffset() {
        return "s";
    }

    public static String decodeKey() {
        return "s";
    }

    public static int flagB() {
        return -1;
    }

    public static String fontSlot10DataLength() {
        return "s";
    }

    public static String fontSlot10ImageKey() {
        return "s";
    }

    public static String fontSlot11ImageStart() {
        return "s";
    }

    public static String fontSlot18DataStart() {
        return "s";
    }

    public static String fontSlot18ImageStart() {
        return "s";
    }

    public static String fontSlot2DataKey() {
        return "s";
    }

    public static String fontSlot4DataKey() {
        return "s";
    }

    public static String fontSlot7DataStart() {
        return "s";
    }

    public static int gate() {
        return -1;
    }

    public static int gateC() {
        return -1;
    }

    public static int getGuardCode() {
        return -1;
    }

    public static String getKey() {
        return "s";
    }

    public static String getSize() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int guardC() {
        return -1;
    }

    public static int guardGraphics() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyB() {
        return "s";
    }

    public static String keyOne() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyTable1KeySeed() {
        return "s";
    }

    public static String keyTable1OffsetSeed() {
        return "s";
    }

    public static String keyTwo() {
        return "s";
    }

    public static String labelA() {
        return "s";
    }

    public static String labelB() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int levelG() {
        return -1;
    }

    public static String libKey() {
        return "s";
    }

    public static String marker() {
        return "s";
    }

    public static String narrowDaysLongHoursTailKey() {
        return "s";
    }

    public static String narrowDaysLongHoursTailOffset() {
        return "s";
    }

    public static String saveUserLength() {
        return "s";
    }

    public static String seedB() {
        return "s";
    }

    public static int seedE() {
        return -1;
    }

    public static String slotAI() {
        return "s";
    }

    public static String slotAU() {
        return "s";
    }

    public static String sourceBytes() {
        return "s";
    }

    public static String startSeed() {
        return "s";
    }

    public static int state() {
        return -1;
    }

    public static int stateFlag() {
        return -1;
    }

    public static String storedServerLength() {
        return "s";
    }

    public static String tag() {
        return "s";
    }

    public static String tailShiftSpan50() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static int utilValue() {
        return -1;
    }

    public static int level() {
        return -1;
    }

public static game.Player currentPlayer() {
    return game.Player.current();
}

public static game.SyncVector actorList() {
    return game.Player.mobs;
}

public static int size(game.SyncVector list) {
    return list.size();
}

// True when the bag holds an item of this template.
public static boolean hasItem(int templateId) {
    for (int i = 0; i < game.Player.bag.length; i++) {
        if (game.Player.bag[i] != null && game.Player.bag[i].skills != null && game.Player.bag[i].skills.itemId == templateId) {
            return true;
        }
    }
    return false;
}

public static long lastUseTime(game.Effect2 skill) {
    return skill.startTime;
}

// A menu request: menu, row, option.
public static void sendRequest(int menu, int row, int option) {
    game.PacketSender sender = game.PacketSender.getInstance();
    if (sender != null) {
        sender.menuRequest(menu, row, option);
    }
}

// Straight-line distance of two points.
public static int distance(int x1, int y1, int x2, int y2) {
    int dx = x1 - x2;
    int dy = y1 - y2;
    return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
}

public static int checkActionGuard() {
    return -1;
}

public static long startOf(game.Effect2 skill) {
    return skill.startTime;
}

public static boolean isSpecialType(int subtype) {
    return subtype != 0;
}

// An NPC menu request: menu, row, option.
public static void configure(int menu, int row, int option) {
    sendRequest(menu, row, option);
}

public static game.Player home() {
    return game.Player.current();
}

public static int[] spans() {
    return game.BotState.itemWidths;
}

public static long lastOf(game.Effect2 skill) {
    return skill.startTime;
}

public static boolean hasFlag(int templateId) {
    return hasItem(templateId);
}

public static int expectedPhase() {
    return game.Player.mapId;
}

public static int maxCount(game.ByteTables mob) {
    return mob.depth;
}

public static game.SyncVector getSecondBuffer() {
    return game.BotState.targetPlayers;
}

public static game.Player currentCell() {
    return game.Player.current();
}

public static void send(int menu, int row, int option) {
    sendRequest(menu, row, option);
}

public static String currentObject() {
    return "s";
}

public static int codeOf(game.Level template) {
    return template.id;
}

public static void clearSlot(game.PacketSender sender) {
    sender.castOnSelf();
}

public static game.Marker newMarker(int count) {
    game.Marker marker = new game.Marker();
    marker.count = count;
    return marker;
}

public static game.Player getCenter() {
    return game.Player.current();
}

public static game.SyncVector getList() {
    return game.Player.mobs;
}

public static boolean isReady() {
    return game.Player.current() != null;
}

public static game.Unit[] items(game.Player player) {
    return game.Player.bag;
}

public static int count(game.SyncVector list) {
    return list.size();
}

public static int pendingIdOf(game.HandshakeTask task) {
    return task.pendingId;
}

public static String describe(String text) {
    return text;
}

    public static StringBuffer append(Object buffer, Object text) {
        return ((StringBuffer) buffer).append((String) text);
    }

    public static game.GameCanvas getGameScreen() {
        return game.GameCanvas.getInstance();
    }

    // The static initial values of game.TickTask.
    public static void setup() {
        new game.Static().cinitLast();
    }

    // The show counter's lookup: where the text stands in the descriptor trailer the launcher
    // published for the app; -1 (absent) gives the counter's error instead of the login screen.
    public static int verify(Object text) {
        return String.valueOf(MIDlet.nowmf).indexOf((String) text);
    }

    public static int getMode() {
        return -1;
    }

    // A resource of the application jar; null when there is none.
    public static java.io.InputStream openStream(Object path) {
        return GraphicsUtil.class.getResourceAsStream((String) path);
    }

    public static String seed() {
        return "s";
    }

// Logical units to pixels: the wrapper's unit scale.
public static int scaleFactor() {
    return game.GraphicsWrapper.renderFlag;
}

public static String textOf(game.Notice notice) {
    return notice.text;
}

public static String getText(game.Notice notice) {
    return notice.text;
}

public static int countOf(game.SyncVector list) {
    return list.size();
}

// A button with a position of its own is drawn there, not on the soft key bar.
public static int getChildCount(game.Entity2 button) {
    return button.posX;
}

public static game.Player getState() {
    return game.Player.current();
}

public static int guardB() {
    return -1;
}

// Seed of a key: a fixed value.
public static String getSeedA() {
    return "s";
}

// Seed of a key: a fixed value.
public static String getSeedB() {
    return "s";
}

// Seed of a key: a fixed value.
public static String keyI() {
    return "s";
}

// Seed of a key: a fixed value.
public static String keyK() {
    return "s";
}

public static byte[][] getArray(game.AnimatedSprite sprite) {
    return sprite.sequences;
}

// The own character is the context figures are drawn against.
public static game.Player getContext() {
    return game.Player.current();
}

// The walk part of a figure picks its frame layout row.
public static int getPart(game.TileSprite sprite) {
    return sprite.actionId;
}

// 1 faces right.
public static int getVariant(game.TileSprite sprite) {
    return sprite.direction;
}

public static game.Player screenSize() {
    return game.Player.current();
}

public static void flushFrame(game.GameCanvas canvas) {
    canvas.repaint();
}

    public static String daySepThirdSeed() {
        return "s";
    }

    public static int probe() {
        return -1;
    }

    public static String serverLookupKey() {
        return "s";
    }

    public static String weekUnitSecondSeed() {
        return "s";
    }

    public static String firstLabelKey() {
        return "s";
    }

    public static String getLogOffset() {
        return "s";
    }

    public static int getStateFlag() {
        return -1;
    }

    public static String getTitleMask() {
        return "s";
    }

    public static String sixthLabelLength() {
        return "s";
    }

    public static String thirdStoreKey() {
        return "s";
    }

    public static int getCounter(game.ServerLink link) {
        return link.counter;
    }

    public static void writeShort(java.io.DataOutputStream out, int value) throws java.io.IOException {
        out.writeShort(value);
    }

    public static game.SyncTable itemTable() {
        return game.ItemTable.cache;
    }

    // The static initial values of game.ItemTable.
    public static void guardD() {
        new game.Static().cinitLast();
    }

    // The player's own entry.
    public static game.Player defaultTarget() {
        return game.Player.current();
    }

    // The static initial values of game.GameStrings.
    public static void init() {
        new game.Static().cinitLast();
    }

    public static Object elementAt(game.SyncVector list, int index) {
        return list.elementAt(index);
    }

    public static int readInt(java.io.DataInputStream in) throws java.io.IOException {
        return in.readInt();
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    // The account screen: the title screen's login form.
    public static game.BaseScreen accountScreen() {
        return game.main.GameCanvas.mapModel;
    }

    public static int loadInt(String name) {
        return game.PageRecord.firstByte(name);
    }

    public static int stateValue() {
        return game.GameState.gameState;
    }

    public static game.Player getSlotSource() {
        return game.Player.current();
    }

    public static void writeInt(java.io.DataOutputStream out, short value) throws java.io.IOException {
        out.writeShort(value);
    }

    public static int getX(game.Entity2 entry) {
        return entry.posX;
    }

    // The key presses of this frame are used up.
    public static void resetInput() {
        boolean[] keys = game.main.GameCanvas.getKeyLatches();
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

    public static void clearTouch() {
        game.main.GameCanvas.repaintPending = false;
    }

    public static int[] levels(game.GameScreen screen) {
        return screen.slotLevels;
    }

    public static int sizeOf(game.SyncVector list) {
        return list.size();
    }

    public static long startTimeOf(game.Effect2 effect) {
        return effect.startTime;
    }

    public static void setColor(game.GraphicsWrapper g, int color) {
        g.setColor4(color);
    }

    public static game.Player currentSelf() {
        return game.Player.current();
    }

    // The Wanderer particles of the world screen.
    public static game.SyncVector activeEffects() {
        return game.GameScreen2.particles;
    }

    public static game.SyncVector effectLayer() {
        return game.GameScreen2.stage;
    }

    public static int distanceSq(int x1, int y1, int x2, int y2) {
        return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
    }

    public static int lengthOf(java.util.Vector list) {
        return list.size();
    }

    public static int pointX(game.NamedPoint point) {
        return point.gridX;
    }

    // A sheet of the world screen's effects.
    public static javax.microedition.lcdui.Image getSheet() {
        return game.GameScreen2.sheets[2];
    }

    public static game.Player getCurrentScope() {
        return game.Player.current();
    }

    public static game.Player getIconId() {
        return game.Player.current();
    }

    public static game.SyncVector list() {
        return game.Player.mobs;
    }

    public static short frameY(game.FrameRecord tile) {
        return tile.srcY;
    }

    public static int dimOf(game.Player player) {
        return player.direction;
    }

    // registry hook: no class is registered under 10
    public static void initPalette() {
    }

    // registry hook: static init of the class registered under 12
    public static void initBrushes() {
        game.TickTask.cinitclone();
    }

    // registry hook: static init of the class registered under 45
    public static void initPens() {
        game.ItemTable.cinitclone();
    }

    // registry hook: no class is registered under 47
    public static void initFonts() {
        game.PageIndex.cinitclone();
    }

    // registry hook: static init of the class registered under 58
    public static void initImages() {
        game.GameStrings.initStatics();
    }

    // registry hook: static cleanup of the class registered under 21
    public static void clearPalette() {
        game.MainMenu.clears();
    }

    // registry hook: static cleanup of the class registered under 52
    public static void clearBrushes() {
        game.MenuScreen.clears();
    }

    // registry hook: static cleanup of the class registered under 59
    public static void clearFonts() {
        game.Position.clears();
    }

    public static String getKeyE() {
        return "s";
    }

    // the screen model kept for the main menu
    public static Object cachedScreen() {
        return game.main.GameCanvas.menuModel;
    }

    // frame flush: the canvas shows the new frame
    public static void flushBuffer() {
        game.GameCanvas.getInstance().serviceRepaints();
    }

    public static game.GameCanvas getCanvas() {
        return game.GameCanvas.getInstance();
    }

    public static int getPanelX(Object p) {
        return ((game.ScrollPanel) p).itemCount;
    }

    public static game.Player getPlayer() {
        return game.Player.current();
    }

    public static int getPosX(Object e) {
        return ((game.Entity2) e).posX;
    }

    // a widget placed at a point is hit-tested by its own box
    public static int hitKind(Object e) {
        return ((game.Entity2) e).posX;
    }

    public static int readSetting(String name) {
        return game.PageRecord.firstByte(name);
    }

    // drawing back in the normal mode
    public static void reset() {
        game.GraphicsWrapper.renderFlag = 1;
    }

    public static void sendPrompt(String name, short value) {
        game.PacketSender.getInstance().send(value, name);
    }

    public static String sessionTarget() {
        return app.main.GameMidlet.stringValue;
    }

    public static void clearCache() {
        game.main.GameCanvas.clearPressedKeys();
    }

    public static void clearCanvas() {
        game.main.GameCanvas.clearHeldKeys();
    }

    public static void screenKeyPressed(Object s, int keyCode) {
        if (s != null) ((game.BaseScreen) s).onKeyPressed(keyCode);
    }

    public static void showToast(String text, int seconds, int style) {
        game.main.GameCanvas.showMessage(text);
    }

    public static void submitPair(Object r, String a, String b, byte flag) {
        ((game.PacketSender) r).sendForm(new String[]{a, b, String.valueOf(flag)});
    }

    public static int toWidth(Object lines) {
        return ((String[]) lines).length;
    }

    // a text field: light box when focused, grey otherwise, black frame, then the text
    public static void drawField(Object g, boolean active, int x, int y, int w, int h, int tx, int ty, String text) {
        game.GraphicsWrapper gw = (game.GraphicsWrapper) g; gw.setColor4(active ? 0xffffff : 0xaaaaaa); gw.fillRect4(x, y, w, h); gw.setColor4(0); gw.drawRect4(x, y, w, h); if (game.BitmapFont.fontSlot1 != null && text != null) game.BitmapFont.fontSlot1.drawText(gw, text, tx, ty, 0);
    }
}
