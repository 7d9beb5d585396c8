package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameStateHelper {
    public static int check() {
        return 1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String extractAltText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String firstRunSaveLength() {
        return "s";
    }

    public static int flagAlt() {
        return 1;
    }

    public static String fontSlot11DataLength() {
        return "s";
    }

    public static String fontSlot12DataStart() {
        return "s";
    }

    public static String fontSlot12ImageKey() {
        return "s";
    }

    public static String fontSlot12ImageStart() {
        return "s";
    }

    public static String fontSlot15DataStart() {
        return "s";
    }

    public static String fontSlot16DataStart() {
        return "s";
    }

    public static String fontSlot4ImageKey() {
        return "s";
    }

    public static String fontSlot6ImageKey() {
        return "s";
    }

    public static int gameState() {
        return 1;
    }

    public static int gate() {
        return 1;
    }

    public static int getCanvasState() {
        return 1;
    }

    public static String getSeed() {
        return "s";
    }

    public static int guardFillRect() {
        return 1;
    }

    public static int guardL() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String imagesSuffixLengthSeed() {
        return "s";
    }

    public static int isActive() {
        return 1;
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keyB() {
        return "s";
    }

    public static String keyObject() {
        return "s";
    }

    public static String keyPart() {
        return "s";
    }

    public static String keyTable10LengthSeed() {
        return "s";
    }

    public static String keyTable4OffsetSeed() {
        return "s";
    }

    public static String marker() {
        return "s";
    }

    public static String name() {
        return "s";
    }

    public static String nameA() {
        return "s";
    }

    public static String narrowHoursLongMinutesTailOffset() {
        return "s";
    }

    public static String narrowHoursShortMinutesHeadOffset() {
        return "s";
    }

    public static int notMyTurnValue() {
        return 1;
    }

    public static String seed() {
        return "s";
    }

    public static int seedG() {
        return -1;
    }

    public static String shortSecondsHeadLength() {
        return "s";
    }

    public static int signValue() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int stateGuard() {
        return 1;
    }

    public static String symbolTable3KeySeed() {
        return "s";
    }

    public static String symbolTable5OffsetSeed() {
        return "s";
    }

    public static String symbolTable7KeySeed() {
        return "s";
    }

    public static String symbolTable9LengthSeed() {
        return "s";
    }

    public static String wideHoursAloneOffset() {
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

public static int stateOk() {
    return 1;
}

// Seed of a key: a fixed value.
public static String shortReceivedOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstUnknownCodeSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondCommandLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String thirdCommandLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingTargetMiddleOffsetSeed() {
    return "s";
}

// The trade window is open.
public static boolean ready() {
    return game.TradeState.current.open;
}

public static int priceOf(game.Unit item) {
    return item.cost;
}

public static boolean isAvailable() {
    return game.Player.current() != null && game.TradeState.current.open == false;
}

public static void release(game.PacketSender sender) {
    sender.confirmTrade();
}

public static int monsterType(game.ByteTables mob) {
    return mob.monsterType;
}

public static boolean isAnimating() {
    return game.BotState.autoSkill;
}

public static boolean notMyTurn() {
    return game.BotState.summonOn;
}

public static boolean hasUpgrade(game.Player player) {
    return player.hp > 0;
}

public static boolean isMovable(game.ByteTables mob) {
    return mob.frozen;
}

public static int limitOf(game.Effect2 skill) {
    return skill.speed;
}

public static boolean isAutoMode() {
    return game.Actor2.active;
}

public static game.Unit[] slotsOf(game.Player player) {
    return player.equipment;
}

// Sells the bag item to the shop.
public static void putUnit(game.PacketSender sender, int index) {
    sender.sellItem(index);
}

public static boolean canDo() {
    return game.BotState.autoSkill;
}

public static boolean isSlow() {
    return game.BotState.hpLimitOn;
}

public static boolean isReady() {
    return game.BotState.autoSkill;
}

public static game.Level stateOf(game.Stage stage) {
    return stage.level;
}

public static int phaseOf(game.PageLoader loader) {
    return loader.lastX;
}

public static int getState(game.Actor2 actor) {
    return actor.targetIndex;
}

public static void processUnit(game.PacketSender sender, int command) {
    sender.useItem(command);
}

public static String getLabel(game.Entity2 button) {
    return button.text;
}

// Direction keys the drag control presses, for the frame, as a key press does.
public static boolean[] getStates() {
    return game.main.GameCanvas.keyDown;
}

// Seed of a key: a fixed value.
public static String keyA() {
    return "s";
}

// A read failure reaches the caller unchecked, as the map loader declares none.
public static int readLength(java.io.DataInputStream in) {
    try {
        return in.readInt();
    } catch (java.io.IOException e) {
        throw new RuntimeException(e.toString());
    }
}

// Layout of the three layers for each walk part: {page, x offset, y offset}.
public static int[][][] frameTable;

public static int[][][] getFrameTable() {
    return layout();
}

// Seed of a key: a fixed value.
public static String keyC() {
    return "s";
}

public static int getLeftX(game.Rect rect) {
    return rect.x;
}

// Map width in tiles: the row stride of every per-cell table.
public static int mapColumns() {
    return game.GameState.loadPhase;
}

public static int mapStride() {
    return game.GameState.loadPhase;
}

public static int getMapWidth() {
    return game.GameState.loadPhase;
}

public static int width() {
    return game.GameState.loadPhase;
}

public static int getRows() {
    return game.GameState.loadPhase;
}

// The resource as a data stream, or null when it is not there.
public static java.io.DataInputStream loadHandle(String name) {
    java.io.InputStream in = game.GameState.class.getResourceAsStream(name);
    return in == null ? null : new java.io.DataInputStream(in);
}

    public static String guestPrefixKey() {
        return "s";
    }

    public static String serverFiveKey() {
        return "s";
    }

    public static String sharedSalt() {
        return "s";
    }

    public static String storedServerIndexKey() {
        return "s";
    }

    public static String zoneFirstSeed() {
        return "s";
    }

    // Sites disagree; this sign runs the real work at most of them.
    public static int guard() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeOther(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeStates(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String eleventhStoreStart() {
        return "s";
    }

    public static String fourthStoreKey() {
        return "s";
    }

    public static String getNameShift() {
        return "s";
    }

    public static int getState() {
        return 1;
    }

    public static String ninthStoreStart() {
        return "s";
    }

    public static String secondLabelKey() {
        return "s";
    }

    public static String secondStoreStart() {
        return "s";
    }

    public static String twelfthStoreStart() {
        return "s";
    }

    public static void assign(game.PacketHandler handler) {
        if (handler != null) {
            handler.onConnectOK();
        }
    }

    public static int getPosX(game.Position p) {
        return p.posX;
    }

    public static game.BitmapFont nameFont() {
        return game.BitmapFont.fontSlot1;
    }

    public static game.PageBuffer createPage(game.PageIndex index, String name) {
        return index.addPage(name);
    }

    public static game.InputField packetOf(game.ConnectionManager bar) {
        return bar.packet;
    }

    public static game.BitmapFont font() {
        return game.BitmapFont.fontSlot1;
    }

    public static boolean[] keysPressed() {
        return game.main.GameCanvas.keyDown;
    }

    // Ports by slot.
    public static int[] serverPorts() {
        return new int[] { 14444, 14444, 14444, 14444, 14444, 14444, 14444 };
    }

    public static game.Codec cellKind(game.Cell cell) {
        return cell.codec;
    }

    public static int getKind(game.Unit unit) {
        return unit.kind;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String weekSuffix() {
        return Integer.toHexString(0xe06);
    }

    // The static initial values of game.TrigMath.
    public static void start() {
        new game.Static().cinitLast();
    }

    // Layers drawn for a preview: {page index, x offset, y offset}.
    public static int[][][] getAnchorTable() {
        return new int[][][] { { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 }, { 3, 0, 0 } } };
    }

    public static game.BitmapFont getFontImage() {
        return game.BitmapFont.fontSlot1;
    }

    public static int getOriginX() {
        return game.GameScreen2.dialogX;
    }

    public static boolean[] getKeyStates() {
        return game.main.GameCanvas.keyDown;
    }

    public static void resetPanel(game.InputField field) {
        field.tick();
    }

    public static game.BitmapFont getSmallFont() {
        return game.BitmapFont.fontSlot2;
    }

    public static boolean[] keys() {
        return game.main.GameCanvas.keyDown;
    }

    // Layers drawn for a character: {page index, x offset, y offset}.
    public static int[][][] layout() {
        return new int[][][] { { { 0, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 }, { 3, 0, 0 } } };
    }

    public static String getText(game.Entity2 entry) {
        return entry.text;
    }

    public static game.SyncVector getEntries(game.PageIndex index) {
        return index.pages;
    }

    public static boolean[] flags() {
        return game.main.GameCanvas.keyDown;
    }

    public static int thirdIndexOf(game.Effect2 effect) {
        return effect.y;
    }

    public static javax.microedition.lcdui.Image getSheet() {
        return game.GameScreen2.sheets[3];
    }

    // The missile sheet, loaded by the world screen.
    public static javax.microedition.lcdui.Image getImage() {
        return game.GameScreen2.sheets[0];
    }

    public static int getType(game.ByteTables mob) {
        return mob.monsterType;
    }

    public static int getOpcode(game.ByteTables mob) {
        return mob.monsterType;
    }

    public static int kindOf(game.ByteTables mob) {
        return mob.monsterType;
    }

    public static int getTemplateIndex(game.ByteTables mob) {
        return mob.monsterType;
    }

    // A unit whose hit points are gone starts to fall.
    public static boolean operations(game.ByteTables mob) {
        return mob.cursor <= 0;
    }

    public static boolean hasSpecialEffect(game.ByteTables mob) {
        return mob.slowed;
    }

    public static short frameH(game.FrameRecord tile) {
        return tile.height;
    }

    public static void sendCommand(int effectId, game.Player target, int passes) {
        game.Effect.spawnTarget(effectId, target, passes);
    }

    // registry hook: static init of the class registered under 1
    public static void initState() {
        game.TrigMath.initSineAndRandom();
    }

    // registry hook: static init of the class registered under 49
    public static void initScores() {
        game.Actor2.cinitclone();
    }

    // registry hook: static cleanup of the class registered under 16
    public static void clearScores() {
        game.TileSprite.clears();
    }

    // registry hook: static cleanup of the class registered under 62
    public static void clearTurn() {
        game.ResourceCache.clears();
    }

    public static String keySource() {
        return "s";
    }

    // the left button of a dialog
    public static game.Entity2 getActive(Object d) {
        return ((game.ScreenBase) d).pendingQueue;
    }

    public static game.Entity2 getButtonA(Object d) {
        return ((game.ScreenBase) d).pendingQueue;
    }

    public static game.Entity2 getOverlay(Object d) {
        return ((game.ScreenBase) d).pendingQueue;
    }

    public static game.Entity2 getItemFor(Object d) {
        return ((game.ScreenBase) d).pendingQueue;
    }

    public static boolean[] getFlags() {
        return game.main.GameCanvas.keyDown;
    }

    public static boolean[] getPressedKeys() {
        return game.main.GameCanvas.keyDown;
    }

    public static boolean[] getStateFlags() {
        return game.main.GameCanvas.keyDown;
    }

    public static boolean[] pressedKeys() {
        return game.main.GameCanvas.keyDown;
    }

    public static int getFrameIndex() {
        return game.main.GameCanvas.frameIndex;
    }

    // the one-field form
    public static game.GameScreen3 getInputForm() {
        return game.main.GameCanvas.itemState;
    }

    public static String getOwner(Object e) {
        return ((game.Entity2) e).text;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String infoText() {
        return Integer.toHexString(0xa87f);
    }

    // the screen is frozen while the canvas is paused
    public static boolean isFrozen() {
        return game.main.GameCanvas.paused;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String rangeErrorText() {
        return Integer.toHexString(0xa60f);
    }

    public static void reset(Object f) {
        ((game.InputField) f).tick();
    }

    // one frame of the selected field's input (its multi-tap window and cursor)
    public static void setOverlayTarget(Object f) {
        ((game.InputField) f).tick();
    }

    public static void sendChoice(Object r, int choice) {
        ((game.PacketSender) r).fetch(choice);
    }

    public static void sendCode(Object r, int code) {
        ((game.PacketSender) r).sendCode(code);
    }

    // stamps the time of the last request on the link
    public static void markSent(Object link) {
        if (link != null) ((game.ServerLink) link).timestamp = System.currentTimeMillis();
    }
}
