package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ResourceLookup {
    public static int accessState() {
        return 1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String buildString(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String cancelKeySeed() {
        return "s";
    }

    public static int check() {
        return 1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int dispatchAllowed() {
        return 1;
    }

    public static String extraServerOneOffset() {
        return "s";
    }

    public static String fontSlot11DataKey() {
        return "s";
    }

    public static String fontSlot13DataStart() {
        return "s";
    }

    public static String fontSlot14ImageLength() {
        return "s";
    }

    public static String fontSlot20ImageLength() {
        return "s";
    }

    public static String fontSlot2DataStart() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String formatText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String getBase() {
        return "s";
    }

    public static int getCountE() {
        return 1;
    }

    public static int getIndex() {
        return 1;
    }

    public static String getMessageId() {
        return "s";
    }

    public static String getPrimary() {
        return "s";
    }

    public static String getSecondary() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static int guardResource() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String keyObject() {
        return "s";
    }

    public static String keyPart() {
        return "s";
    }

    public static String keySeed() {
        return "s";
    }

    public static String keySix() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyTable0LengthSeed() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int level() {
        return 1;
    }

    public static int levelCode() {
        return 1;
    }

    public static int lookupValue() {
        return 1;
    }

    public static String maskLengthSeed() {
        return "s";
    }

    public static String modelSeed() {
        return "s";
    }

    public static String narrowDaysLongHoursHeadOffset() {
        return "s";
    }

    public static String narrowHoursLongMinutesTailLength() {
        return "s";
    }

    public static String narrowHoursShortMinutesTailKey() {
        return "s";
    }

    public static String otherObject() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String readString(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String secondaryKey() {
        return "s";
    }

    public static int seedA() {
        return 1;
    }

    public static String slotAE() {
        return "s";
    }

    public static String slotAH() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static String symbolTable3LengthSeed() {
        return "s";
    }

    public static String tailShiftSpan5() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static String wideDaysLongHoursHeadKey() {
        return "s";
    }

    public static String wideHoursAloneLength() {
        return "s";
    }

    public static String wideMinutesShortSecondsTailKey() {
        return "s";
    }

    public static int xorKey() {
        return 1;
    }

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String readText(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

// Seed of a key: a fixed value.
public static String secondOwnedSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondEmptyLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String fourthCommandLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String fourthUnavailableOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String packetKeySeed() {
    return "s";
}

public static game.PacketSender sessionKey() {
    return game.PacketSender.getInstance();
}

public static int currentZoneId() {
    return game.Player.zoneId;
}

public static void moveItem(game.PacketSender sender, int slot, int amount) {
    sender.splitItem(slot, amount);
}

public static game.PacketSender graphicsInstance() {
    return game.PacketSender.getInstance();
}

public static game.Level stageKey(game.Stage stage) {
    return stage.level;
}

public static int halfSize(game.ByteTables mob) {
    return mob.depth;
}

public static int cardSize(game.Effect2 skill) {
    return skill.width;
}

public static byte stateKey() {
    return (byte) game.Player.zoneId;
}

public static void sendText(game.PacketSender sender, String text) {
    sender.send(text);
}

public static game.PacketSender owner() {
    return game.PacketSender.getInstance();
}

public static int defaultIndex() {
    return game.BotState.defaultZone;
}

public static int costOf(game.Effect2 skill) {
    return skill.width;
}

public static int getOwnerId(game.Player player) {
    return player.charId;
}

public static boolean isSpecial() {
    return game.BotState.specialSkill;
}

public static int getLimit(game.PollingWorker worker) {
    return worker.lastX;
}

public static int initialIndex() {
    return game.BotState.defaultZone;
}

public static game.Level stageId(game.Stage stage) {
    return stage.level;
}

public static game.PacketSender playerIndex() {
    return game.PacketSender.getInstance();
}

public static int toleranceOf(game.Effect2 skill) {
    return skill.width;
}

public static int percent() {
    return game.BotState.mpThresholdPct;
}

public static int rankOf(game.PageLoader loader) {
    return loader.lastY;
}

public static int currentZone() {
    return game.Player.zoneId;
}

public static game.PacketSender packetSender() {
    return game.PacketSender.getInstance();
}

public static void send(game.PacketSender sender, String text) {
    sender.send(text);
}

public static game.Level idOf(game.Stage stage) {
    return stage.level;
}

public static boolean hasTarget() {
    game.Player self = game.Player.current();
    return self != null && self.mobTarget != null;
}

public static int getTarget(game.Actor2 actor) {
    return actor.lastY;
}

public static boolean flagFor(int mapId) {
    return lib.GuardedAccessorsRef.isRestrictedMap(mapId);
}

public static int currentFrame() {
    return game.Player.zoneId;
}

public static game.PacketSender getResourceId() {
    return game.PacketSender.getInstance();
}

public static game.PacketSender getContext() {
    return game.PacketSender.getInstance();
}

public static game.PacketSender getResource() {
    return game.PacketSender.getInstance();
}

public static String lookup(game.Player player) {
    return player.name;
}

public static int amountOf(game.Player player) {
    return player.mp;
}

    // The shared EXIT command of the hosted Forms, Lists and TextBoxes.
    public static javax.microedition.lcdui.Command exitCommand() {
        return lib.Listener.small;
    }

    public static javax.microedition.lcdui.Command getCommand() {
        return lib.Listener.small;
    }

    // The bytes the resource holds.
    public static int readLength(Object stream) throws java.io.IOException {
        return ((java.io.InputStream) stream).available();
    }

    // The mode byte, logged at start.
    public static int getDefault() {
        return app.main.GameMidlet.resourceMode;
    }

// The queue head.
public static Object itemAt(game.SyncVector list) {
    return list.elementAt(0);
}

public static Object peek(game.SyncVector list) {
    return list.elementAt(0);
}

// Height of the notice banner: one soft key bar.
public static int getHeight() {
    return game.BaseScreen.rowHeight;
}

// The soft key shown pressed (0 left, 1 middle, 2 right), -1 for none.
public static int selected = -1;

public static int getSelected() {
    return selected;
}

// The middle soft key is centred on the screen.
public static int getRightEdge() {
    return game.GameCanvas.getInstance().getScaledWidth() / 2;
}

public static void onTimeout() {
    game.CompassOverlay.resetMessage();
}

// A dialog is open over the game.
public static boolean isLoading() {
    return game.main.GameCanvas.pendingDialog != null;
}

// Every font built, so their images can be loaded and released together.
public static java.util.Vector fonts = new java.util.Vector();

public static void register(game.BitmapFont font) {
    fonts.addElement(font);
}

public static String asString(Object value) {
    return (String) value;
}

public static int[][] frameTable() {
    return game.SpriteSheet.frameRects;
}

// Frame indexes whose image has to be fetched.
public static game.SyncVector dirtyKeys = new game.SyncVector();

public static game.SyncVector dirtyKeys() {
    return dirtyKeys;
}

// Seed of a key: a fixed value.
public static String total() {
    return "s";
}

public static short getFrameHeightOf(game.SpriteSheet frame) {
    return frame.frameHeight;
}

public static int toIndex(game.SpriteSlot slot) {
    return slot.idleTemplate;
}

// Title shown above type 13 figures; set by the screen that owns it.
public static String assets;

public static String getAssets() {
    return assets;
}

// Seed of a key: a fixed value.
public static String getSeed() {
    return "s";
}

// The canvas a finished scroll step is shown on.
public static game.GameCanvas getFrame() {
    return game.GameCanvas.getInstance();
}

public static int getWidth() {
    return game.GameCanvas.getInstance().getScaledWidth();
}

public static void waitFor(Object lock, long millis) throws InterruptedException {
    lock.wait(millis);
}

// Kind of a fetch request.
public static int keyId() {
    return 0;
}

    public static String hourUnitThirdSeed() {
        return "s";
    }

    public static String monthUnitFirstSeed() {
        return "s";
    }

    public static int probe() {
        return 1;
    }

    public static String seed() {
        return "s";
    }

    public static String storeKeySeed() {
        return "s";
    }

    public static String storedServerKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeResource(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeSlots(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int getCount() {
        return 1;
    }

    public static String getEntryOffset() {
        return "s";
    }

    public static String getEntrySeed() {
        return "s";
    }

    public static String getTag() {
        return "s";
    }

    public static int resourceGuard() {
        return 1;
    }

    public static String twelfthStoreLength() {
        return "s";
    }

    public static int defaultState() {
        return game.GameScreen.STATE_TITLE;
    }

    public static game.PacketSender getSender() {
        return game.PacketSender.getInstance();
    }

    // The character picked on the select screen.
    public static String getTarget() {
        return game.GameScreen.selectedSlot;
    }

    // Server kind of the chosen entry, kept with host and port.
    public static byte selectedType() {
        return app.main.GameMidlet.extraFlag;
    }

    public static void waitOn(Object lock, long time) throws InterruptedException {
        lock.wait(time);
    }

    public static void dispatch(game.PacketHandler handler, game.PacketBuffer packet) {
        if (handler != null) {
            handler.onMessage(packet);
        }
    }

    // The static initial values of game.GameScreen and game.RecordStore2, which register it: set
    // once (game.ConnectionManager's constructor calls it too, and the picked name must stay).
    private static boolean initialised;

    public static void init() {
        if (!initialised) {
            initialised = true;
            game.GameScreen.cinitclone();
            game.RecordStore2.cinitclone();
        }
    }

    public static void writeInt(java.io.DataOutputStream out, int value) throws java.io.IOException {
        out.writeInt(value);
    }

    public static int centerX() {
        return game.GameCanvas.getInstance().getScaledWidth() / 2;
    }

    // Buttons that only close the dialog go to the canvas.
    public static game.Drawable defaultHandler() {
        return game.main.GameCanvas.getInstance();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String firstRunValue() {
        return Integer.toHexString(0xd05);
    }

    public static boolean isPointerPressed() {
        return game.main.GameCanvas.repaintPending;
    }

    public static game.PacketSender loginService() {
        return game.PacketSender.getInstance();
    }

    public static int mode() {
        return game.GameState.gameState;
    }

    // A login over a stored user asks first.
    public static boolean shouldConfirm() {
        return true;
    }

    public static int rangeOf(game.Unit unit) {
        return unit.range;
    }

    public static void writeCount(java.io.DataOutputStream out, int count) throws java.io.IOException {
        out.writeInt(count);
    }

    public static void setOrigin(game.GraphicsWrapper g, int dx, int dy) {
        g.translate4(dx, dy);
    }

    public static game.PacketSender getSprite() {
        return game.PacketSender.getInstance();
    }

    // Hidden text stays hidden: the name of the setting as a short placeholder.
    public static String get() {
        return Integer.toHexString(0xf33);
    }

    // The creation screen, the select screen's other action.
    public static game.BaseScreen getPending() {
        return game.MenuScreen.getInstance();
    }

    public static boolean isPointerReleased() {
        return game.main.GameCanvas.idleFlag;
    }

    public static void resetPointer() {
        game.main.GameCanvas.repaintPending = false;
    }

    // The seven values go to the server.
    public static game.PacketSender settings() {
        return game.PacketSender.getInstance();
    }

    public static game.Drawable getListener() {
        return game.main.GameCanvas.getInstance();
    }

    public static int getMode() {
        return game.GameState.gameState;
    }

    public static boolean isTouchDown() {
        return game.main.GameCanvas.repaintPending;
    }

    // Key, pointer and dialog state start clean on the next screen.
    public static void reset() {
        game.main.GameCanvas.reset();
    }

    public static int firstIndexOf(game.Effect2 effect) {
        return effect.frame;
    }

    public static boolean hasFlag() {
        return false;
    }

    public static int kindOf(game.Bag bag) {
        return bag.kind;
    }

    public static int getMargin() {
        return 20;
    }

    public static void translate(game.GraphicsWrapper g, int dx, int dy) {
        g.translate4(dx, dy);
    }

    public static javax.microedition.lcdui.Image getSheet() {
        return game.GameScreen2.sheets[1];
    }

    public static game.Entity[] getEntities(game.BlockData animation) {
        return animation.entities;
    }

    // Pending resource requests of the world screen.
    public static game.SyncVector getQueue() {
        return game.GameScreen2.requests;
    }

    public static int getMax(game.ByteTables mob) {
        return mob.depth;
    }

    public static int getDepth(game.ByteTables mob) {
        return mob.direction2;
    }

    public static int getFacing(game.ByteTables mob) {
        return mob.direction2;
    }

    public static int scaleOf(game.ByteTables mob) {
        return mob.direction2;
    }

    public static int getShift(game.ByteTables mob) {
        return mob.direction2;
    }

    public static int getTier(game.ByteTables mob) {
        return mob.levelIndex;
    }

    public static boolean isLocked() {
        return false;
    }

    public static boolean moveset() {
        return false;
    }

    // Queue of the type-image requests.
    public static game.SyncVector getPath() {
        return game.GameScreen2.requests;
    }

    // registry hook: static init of the class registered under 6
    public static void initNames() {
        game.GameScreen.cinitclone();
    }

    // registry hook: no class is registered under 8
    public static void initIcons() {
    }

    // registry hook: static init of the class registered under 50
    public static void initTextures() {
        game.RecordStore2.cinitclone();
    }

    // registry hook: static cleanup of the class registered under 0
    public static void clearResources() {
        game.Stage.clears();
    }

    // registry hook: static cleanup of the class registered under 2
    public static void clearNames() {
        game.PlayerAgent.clearTables();
    }

    // registry hook: static cleanup of the class registered under 44
    public static void clearIcons() {
        game.CompassOverlay.clears();
    }

    // registry hook: no class is registered under 47
    public static void clearTextures() {
        game.PageIndex.clears();
    }

    public static String primaryKey() {
        return "s";
    }

    public static int canvasWidth() {
        return game.GameCanvas.getInstance().getWidth() / 2;
    }

    public static boolean hasQwertyKeyboard() {
        return game.InputField.active;
    }

    // the pointer was released on a tap
    public static boolean isActive() {
        return game.main.GameCanvas.pointerActive;
    }

    public static boolean isIdle() {
        return !game.main.GameCanvas.repaintPending;
    }

    public static boolean isLoaded() {
        return game.main.GameCanvas.repaintPending;
    }

    public static boolean isPointerDown() {
        return game.main.GameCanvas.repaintPending;
    }

    public static boolean isPressed() {
        return game.main.GameCanvas.idleFlag;
    }

    public static boolean isReady() {
        return game.main.GameCanvas.repaintPending;
    }

    public static void submit(Object f, String text) {
        ((game.InputField) f).setText(text);
    }

    public static void translate(Object g, int dx, int dy) {
        ((game.GraphicsWrapper) g).translate4(dx, dy);
    }

    public static void drawImageAt(Object g, int dx, int dy) {
        ((game.GraphicsWrapper) g).translate4(dx, dy);
    }

    public static void openDialog(Object d, String text, Object left, Object middle, Object right) {
        ((game.MessageBox) d).setMessage(text, (game.Entity2) left, (game.Entity2) middle, (game.Entity2) right);
    }

    public static game.Entity2 getIconId(Object strip) {
        return game.BoardScreen.getPopupSprite(strip);
    }
}
