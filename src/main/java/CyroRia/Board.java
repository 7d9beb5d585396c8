package CyroRia;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Board {
    public static String anchor() {
        return "s";
    }

    public static int boardGate() {
        return -1;
    }

    public static String boardSeed() {
        return "s";
    }

    public static String boardValue() {
        return "s";
    }

    public static String boardX() {
        return "s";
    }

    public static int checkSign() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String extractText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fontSlot14DataLength() {
        return "s";
    }

    public static String fontSlot17DataStart() {
        return "s";
    }

    public static String fontSlot19NameKey() {
        return "s";
    }

    public static String fontSlot20ImageKey() {
        return "s";
    }

    public static String fontSlot3ImageLength() {
        return "s";
    }

    public static int gate() {
        return -1;
    }

    public static int gateValue() {
        return -1;
    }

    public static String getBase() {
        return "s";
    }

    public static String getBoardCode() {
        return "s";
    }

    public static int getCountA() {
        return -1;
    }

    public static int getMode() {
        return -1;
    }

    public static String getSeed() {
        return "s";
    }

    public static int guardBoard() {
        return -1;
    }

    public static int guardF() {
        return -1;
    }

    public static int guardState() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String guestPrefixLength() {
        return "s";
    }

    public static String hiddenNameLength() {
        return "s";
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keyPart() {
        return "s";
    }

    public static String keyTable10OffsetSeed() {
        return "s";
    }

    public static String leadShiftSpan5() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int levelA() {
        return -1;
    }

    public static String marker() {
        return "s";
    }

    public static String modelSeed() {
        return "s";
    }

    public static String narrowHoursShortMinutesTailLength() {
        return "s";
    }

    public static String narrowMinutesShortSecondsTailLength() {
        return "s";
    }

    public static String slotH() {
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

    public static String symbolTable10LengthSeed() {
        return "s";
    }

    public static String tag() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static String wideHoursLongMinutesHeadOffset() {
        return "s";
    }

    public static int xorKey() {
        return -1;
    }

    public static String emptyString() {
        return "";
    }

    public static String emptyText() {
        return "";
    }

    public static String keySeed() {
        return "s";
    }

    public static byte[] toBytes(Object stream) {
        return ((java.io.ByteArrayOutputStream) stream).toByteArray();
    }

    public static byte[] toByteArray(Object stream) {
        return ((java.io.ByteArrayOutputStream) stream).toByteArray();
    }

    public static int level() {
        return -1;
    }

    public static String key() {
        return "s";
    }

    public static String levelAs() {
        return "s";
    }

    public static byte[] toBytes(ByteArrayOutputStream out) {
        return out.toByteArray();
    }

// Seed of a key: a fixed value.
public static String confirmTimeoutLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String itemNotFoundKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String itemNotFoundOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String splitFailedLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstCommandOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstSlotsFullOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstEmptyLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOverLimitOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingTargetLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String finishTimeoutKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondUnknownCodeSuffixKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String fourthCommandKeySeed() {
    return "s";
}

public static String lastStatus() {
    return game.BotState.lastStatus;
}

public static int statusOf(game.TradeState trade) {
    return trade.status;
}

public static void resetBoard() {
    game.AutoAccess.markDone();
}

public static game.SyncVector members() {
    return game.Player.party;
}

public static int stageOffset(game.Stage stage) {
    return stage.stageId;
}

public static int priorityOf(game.ByteTables mob) {
    return mob.hitRadius;
}

public static int typeOf(game.Player player) {
    return player.state;
}

public static void insert(game.SyncVector list, Object o) {
    list.addElement(o);
}

public static void mark(game.PacketSender sender, game.SyncVector mobs, game.SyncVector players, int kind) {
    sender.sendAttack(mobs, players, kind);
}

public static int typeOf(game.Npc npc) {
    return npc.status;
}

public static void attachTo(game.SyncVector list, game.Player player) {
    list.addElement(player);
}

public static void pushOwner(game.PacketSender sender, game.SyncVector mobs, game.SyncVector players, int kind) {
    sender.sendAttack(mobs, players, kind);
}

public static boolean canAct(game.ByteTables mob) {
    return mob.frozen;
}

public static int cellType(game.Player player) {
    return player.state;
}

public static int startOf(game.Stage stage) {
    return stage.stageId;
}

public static void attach(game.SyncVector list, Object o) {
    list.addElement(o);
}

public static void recordMove(game.PacketSender sender, game.SyncVector mobs, game.SyncVector players, int kind) {
    sender.sendAttack(mobs, players, kind);
}

public static int getCategory(game.Level template) {
    return template.effectType;
}

public static void finishTask() {
    game.AutoAccess.markDone();
}

public static void addTask(game.Actor2 task) {
    task.parent = game.BotState.running;
    game.BotState.running = task;
}

public static String getBoardKey() {
    return "s";
}

    public static Object nextElement(Object keys) {
        return ((java.util.Enumeration) keys).nextElement();
    }

    // A URL-map key or value that ends in the marker character is a pattern.
    public static boolean matches(Object text, Object marker) {
        return ((String) text).endsWith((String) marker);
    }

    public static void showMessage(Object text) {
        game.main.GameCanvas.showMessage((String) text);
    }

    public static String getEmpty() {
        return "";
    }

    // The MIDlet tells the launcher it has ended.
    public static void exit(Object midlet) {
        ((lib.MIDlet) midlet).notifyDestroyed();
    }

public static void put(game.SyncVector list, game.Notice notice) {
    list.addElement(notice);
}

// Anchor of the bottom-right corner piece: BOTTOM | RIGHT.
public static int getBoardFlag() {
    return 40;
}

public static String getDefaultMessage() {
    return ui.TextHelper.getDefaultTitle();
}

public static int indexOf(game.Player player) {
    return player == null ? 0 : player.state;
}

// Seed of a key: a fixed value.
public static String index() {
    return "s";
}

public static int guardSize() {
    return -1;
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decodeRange(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// 1 draws the part mirrored.
public static int getFlag(game.Point3 part) {
    return part.flags;
}

public static void addItem(game.SyncVector list, Object item) {
    list.addElement(item);
}

public static int getIndex(game.TileSprite sprite) {
    return sprite.frameCounter2;
}

public static int getKind(game.TileSprite sprite) {
    return sprite.state;
}

public static byte[][] getSequences(game.AnimatedSprite sprite) {
    return sprite.sequences;
}

public static int check() {
    return -1;
}

public static int getMoveCount(game.SpriteMover mover) {
    return mover.moveCount;
}

public static String getClassName() {
    return game.GameState.class.getName();
}

// Tasks shown on the minimap.
public static game.SyncVector getTasks() {
    return game.Task.entries;
}

public static int getType(game.ByteTables mob) {
    return mob.monsterType;
}

// Starts the game again from its midlet.
public static void start(app.main.GameMidlet midlet) {
    midlet.start();
}

// The board open under the key; notices wait while one is.
public static Object get(Object key) {
    return key == null ? null : game.GameScreen2.activeBoard;
}

    public static String confirmSaveUserKey() {
        return "s";
    }

    public static String confirmUserKey() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    // Sites disagree; this sign runs the real work at most of them.
    public static int guard() {
        return -1;
    }

    public static int boardGuard() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeBoard(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String firstStoreKey() {
        return "s";
    }

    public static String firstStoreStart() {
        return "s";
    }

    public static int getDecodeState() {
        return -1;
    }

    public static String getSaveOffset() {
        return "s";
    }

    public static String getVersionKey() {
        return "s";
    }

    public static String sharedSeed() {
        return "s";
    }

    public static void add(game.SyncVector queue, game.PacketBuffer packet) {
        queue.addElement(packet);
    }

    public static byte[] copyBytes(java.io.ByteArrayOutputStream stream) {
        return stream.toByteArray();
    }

    // The port of the last connect, used again by the reconnect loop.
    public static int getPort() {
        return game.ServerLink.port;
    }

    // The session's listener.
    public static game.PacketHandler handleOf(game.ServerLink link) {
        return link.callback;
    }

    // The packets the reader takes go to the session's listener.
    public static game.PacketHandler queueOf(game.ServerLink link) {
        return link.callback;
    }

    // A read error soon after the last activity is only logged.
    public static void flush(game.PacketHandler handler) {
        System.out.println("link: read ended");
    }

    public static void closeHandle(game.PacketHandler handler) {
        handler.onConnectionFail();
    }

    // Name shown for a link before it is connected: the empty text.
    public static String defaultLabel() {
        return "";
    }

    // The party list entries (Task).
    public static game.SyncVector entries() {
        return game.Task.entries;
    }

    public static void put(game.SyncTable table, Short key, game.Item3 item) {
        table.put(key, item);
    }

    // After the message: the canvas is drawn again.
    public static void endScope(game.main.GameCanvas canvas) {
        game.GameCanvas.getInstance().repaint();
    }

    public static void addElement(game.SyncVector list, String text) {
        list.addElement(text);
    }

    // Line shown by the chat view: the first.
    public static int pageIndex() {
        return 0;
    }

    public static void append(game.SyncVector list, Object value) {
        list.addElement(value);
    }

    // The text of an empty input.
    public static String sentinel() {
        return "";
    }

    public static game.Drawable getHeartbeat(game.ConnectionManager bar) {
        return bar.target;
    }

    public static void assign(game.InputField field, String text) {
        field.setText(text);
    }

    public static void addChoice(game.SyncVector list, game.Entity2 entry) {
        list.addElement(entry);
    }

    public static String blank() {
        return "";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String cancelLabel() {
        return Integer.toHexString(0xd01);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String defaultBody() {
        return Integer.toHexString(0xd02);
    }

    // The static initial values of game.MenuScreen3.
    public static void initTable() {
        new game.Static().cinitLast();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String quickPlayLabel() {
        return Integer.toHexString(0xd03);
    }

    public static game.Codec[] codecTable() {
        return game.Codec.table;
    }

    public static int kindOf(game.Codec codec) {
        return codec.kind;
    }

    public static void bind(game.SyncVector menu, game.Entity2 entry) {
        menu.addElement(entry);
    }

    // After the message: the canvas is drawn again.
    public static void endScope(game.SyncVector stage) {
        game.GameCanvas.getInstance().repaint();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getIcon2() {
        return Integer.toHexString(0xf03);
    }

    public static void drawSelectedCell(int x, int y, int width, int height, game.GraphicsWrapper g) {
        g.setColor4(0x996633);
        g.fillRect4(x, y, width, height);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getLabel() {
        return Integer.toHexString(0xf31);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getExtraLabel() {
        return Integer.toHexString(0xf41);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String extraDescription() {
        return Integer.toHexString(0xf51);
    }

    public static void setItem(game.InputField field, String description) {
        field.hint = description;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getPlayLabel() {
        return Integer.toHexString(0xf53);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getTitle() {
        return Integer.toHexString(0xf54);
    }

    // Layer: the child list.
    public static game.SyncVector children(game.Layer layer) {
        return layer.children;
    }

    public static void renderSprite(game.AnimatedSprite sprite, game.GraphicsWrapper g, int x, int y) {
        sprite.draw(g, x, y);
    }

    public static void store(game.SyncTable table, Short key, game.Effect2 item) {
        table.put(key, item);
    }

    public static void add(game.SyncVector list, Object item) {
        list.addElement(item);
    }

    public static int angleDiff(int delta) {
        return game.TrigMath.abs(delta);
    }

    public static void addEntity(game.SyncVector list, Object item) {
        list.addElement(item);
    }

    public static Object next(java.util.Enumeration keys) {
        return keys.nextElement();
    }

    public static short srcX(game.FrameRecord tile) {
        return tile.srcX;
    }

    public static short width(game.FrameRecord tile) {
        return tile.width;
    }

    public static void put(game.SyncTable table, String key, Object value) {
        table.put(key, value);
    }

    public static int getIconIndex(game.ByteTables mob) {
        return game.ByteTables.getMode(mob);
    }

    public static game.Player getFocused() {
        game.Player self = game.Player.current();
        return self == null ? null : self.playerTarget;
    }

    public static short frameX(game.FrameRecord tile) {
        return tile.srcX;
    }

    public static short frameW(game.FrameRecord tile) {
        return tile.width;
    }

    public static int getCellType(game.Cell2 body) {
        return body.type;
    }

    public static void place(game.SyncVector list, Object item) {
        list.addElement(item);
    }

    // registry hook: static init of the class registered under 43
    public static void initBoard() {
        game.MenuScreen3.cinitclone();
    }

    public static String getKeyD() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static void addElement(Object v, Object o) {
        ((game.SyncVector) v).addElement(o);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String badNumberText() {
        return Integer.toHexString(0xafc6);
    }

    // the screen model kept for the login screen
    public static Object cachedScreen() {
        return game.main.GameCanvas.mapModel;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String defaultKey() {
        return Integer.toHexString(0xa354);
    }

    public static String empty() {
        return "";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String formatErrorText() {
        return Integer.toHexString(0xa978);
    }

    // the middle button of a dialog
    public static game.Entity2 getPending(Object d) {
        return ((game.ScreenBase) d).activeQueue;
    }

    public static game.Entity2 getCell(Object d) {
        return ((game.ScreenBase) d).activeQueue;
    }

    public static game.Entity2 getBoardItem(Object d) {
        return ((game.ScreenBase) d).activeQueue;
    }

    public static game.Entity2 getButtonB(Object d) {
        return ((game.ScreenBase) d).activeQueue;
    }

    public static int getPanelWidth(Object p) {
        return ((game.ScrollPanel) p).marginStart;
    }

    // the kind a text field's button fires with
    public static int getState() {
        return 1000;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String noLabel() {
        return Integer.toHexString(0xadb8);
    }

    public static void showNotice(String text) {
        game.main.GameCanvas.showMessage(text);
    }

    public static void open(Object screen) {
        if (screen != null) ((game.BaseScreen) screen).activate();
    }

    public static void setState(Object f, int kind) {
        ((game.InputField) f).timer.kind = kind;
    }

    public static void setStyle(Object f, String label) {
        ((game.InputField) f).label = label;
    }
}
