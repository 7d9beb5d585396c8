package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ComparisonUtil {
    public static int check() {
        return -1;
    }

    public static String compareKey() {
        return "s";
    }

    public static int compareState() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String comparisonDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int comparisonGate() {
        return -1;
    }

    public static String comparisonKey() {
        return "s";
    }

    public static int count() {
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

    public static int flagG() {
        return -1;
    }

    public static String fontSlot14DataKey() {
        return "s";
    }

    public static String fontSlot18ImageLength() {
        return "s";
    }

    public static String fontSlot5DataLength() {
        return "s";
    }

    public static String fontSlot8DataKey() {
        return "s";
    }

    public static int gate() {
        return -1;
    }

    public static int getCompareValue() {
        return -1;
    }

    public static int getCountJ() {
        return -1;
    }

    public static int getStatus() {
        return -1;
    }

    public static String getTitle() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int guardState() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String keySource() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int level() {
        return -1;
    }

    public static int levelB() {
        return -1;
    }

    public static String marker() {
        return "s";
    }

    public static String presetUserOffset() {
        return "s";
    }

    public static String savedTitleOffset() {
        return "s";
    }

    public static String shortSecondsTailLength() {
        return "s";
    }

    public static int signA() {
        return -1;
    }

    public static String slotAB() {
        return "s";
    }

    public static String slotF() {
        return "s";
    }

    public static String slotP() {
        return "s";
    }

    public static String storedServerIndexLength() {
        return "s";
    }

    public static String storedServerOffset() {
        return "s";
    }

    public static String valueA() {
        return "s";
    }

    public static String wideDaysLongHoursTailLength() {
        return "s";
    }

    public static String wideDaysShortHoursTailOffset() {
        return "s";
    }

    public static String wideMinutesShortSecondsHeadLength() {
        return "s";
    }

    public static int xorKey() {
        return -1;
    }

    public static String digitString(int value) {
        return String.valueOf(value);
    }

    public static String rollMask(int value) {
        return String.valueOf(value);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

public static int cmpLevel() {
    return -1;
}

// Seed of a key: a fixed value.
public static String keySeed() {
    return "s";
}

public static int xOfCell(game.MapItem item) {
    return item.x;
}

public static int yOfCell(game.MapItem item) {
    return item.y;
}

public static game.SyncVector cardsOf(game.Player player) {
    return player.skills;
}

public static game.SyncVector monsterTargets() {
    return game.BotState.targetMobs;
}

public static boolean isSameGroup(Object a, Object b) {
    return a == b;
}

public static void finish() throws InterruptedException {
    app.SkillAccess.awaitZoneChange();
}

public static game.SyncVector overrideValue() {
    return game.BotState.targetMobs;
}

public static int rankOf(game.Player player) {
    return player.level;
}

public static int colOf(game.MapItem item) {
    return item.x;
}

public static int rowOf(game.MapItem item) {
    return item.y;
}

public static void applyTo(game.PacketSender sender, int option, int arg) {
    sender.talkToNpc(option, arg);
}

public static game.Effect2 getCurrentCard() {
    return game.main.TargetAccess.selectedSkill();
}

public static boolean isNeighbor(game.ByteTables a, game.ByteTables b) {
    return a == b;
}

public static game.SyncVector cellItems(game.Player player) {
    return player.skills;
}

public static game.SyncVector handleId() {
    return game.BotState.targetMobs;
}

public static int roundOf(game.Actor2 actor) {
    return actor.currentIndex;
}

public static boolean hasPending(game.Actor2 actor) {
    return actor.idle;
}

public static int getPendingState(game.Actor2 actor) {
    return actor.currentIndex;
}

public static boolean matches(game.Unit item) {
    return item.selected;
}

public static int amountOf(String text) {
    return text.length();
}

public static void setStatus(game.Player player, int kind) {
    app.main.ConfigLookup.setState(player, kind);
}

public static int amountOf(game.Player player) {
    return player.hp;
}

public static void dispatch(game.SyncVector list, int index, int amount) {
    list.addElement(new Integer(index));
}

    public static java.util.Enumeration keys(Object table) {
        return ((java.util.Hashtable) table).keys();
    }

    public static int getZero() {
        return 0;
    }

    // The static initial values of game.ReadyFlag.
    public static void loadAll() {
        new game.Static().cinitLast();
    }

    // Drops the keys held down, before a dialog opens or after a move.
    public static void reset() {
        game.main.GameCanvas.clearPressedKeys();
    }

    public static String seed() {
        return "s";
    }

    public static int stateFlag() {
        return -1;
    }

public static int isOpen() {
    return -1;
}

public static int getSensorPitch() {
    return game.main.GameCanvas.pointerY;
}

// Seed of a key: a fixed value.
public static String keyM() {
    return "s";
}

public static int guardCompare() {
    return -1;
}

// The part's frame is its tile byte.
public static int getKeyOf(game.Point3 part) {
    return part.z;
}

public static game.Player getTarget(game.Player player) {
    return player.playerTarget;
}

public static boolean matches(Object a, Object b) {
    return a == b;
}

public static game.SpriteSet[] getAnimations() {
    return game.SpriteSet.templates;
}

// y offset of a template page {image id, x offset, y offset}.
public static int getOffset(short[] page) {
    return page[2];
}

public static int sizeOf(game.ByteTables mob) {
    return mob.width;
}

    public static String saveUserKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeCompare(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String eleventhStoreKey() {
        return "s";
    }

    public static String eleventhStoreLength() {
        return "s";
    }

    public static int getCheck() {
        return -1;
    }

    public static String getNextKey() {
        return "s";
    }

    // Nothing to log in with again: back to the title state.
    public static void handleOffline() {
        game.GameState.gameState = game.GameScreen.STATE_TITLE;
    }

    public static byte readByte(java.io.DataInputStream in) throws java.io.IOException {
        return in.readByte();
    }

    public static void writeBytes(java.io.DataOutputStream out, byte[] data) throws java.io.IOException {
        out.write(data);
    }

    public static void readFully(java.io.DataInputStream in, byte[] data) throws java.io.IOException {
        in.readFully(data);
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static String textOf(String text) {
        return String.valueOf(text);
    }

    public static game.PageIndex current() {
        return game.PageIndex.getInstance();
    }

    // The typed line goes to the bar's listener.
    public static void send(game.Drawable listener, String text, String name) {
        listener.onEvent(8000, text);
    }

    public static void sendTo(game.InputField field, game.GraphicsWrapper g) {
        field.paint(g);
    }

    // Server entries by slot; slot 6 is the default one.
    public static int[] serverIds() {
        return new int[] { 0, 1, 2, 3, 4, 5, 6 };
    }

    public static void drawPanelBase(game.InputField field, game.GraphicsWrapper g) {
        field.paint(g);
    }

    public static int getButtonWidth() {
        return 60;
    }

    // A page entry is {image id, x offset, y offset}.
    public static int getTemplateHeight(short[] page) {
        return page[2];
    }

    public static void dispatchAction(game.Drawable listener, int action, Object data) {
        listener.onEvent(action, data);
    }

    // The channel registry the strip shows.
    public static game.PageIndex getCurrent() {
        return game.PageIndex.getInstance();
    }

    public static void flush() {
        game.main.GameCanvas.clearKeys();
    }

    public static game.Item3 lookupItem(short itemId) {
        return game.ItemTable.findItem(itemId);
    }

    // Effect definitions by id; blank until the world loads them.
    public static game.Bag[] getBagTable() {
        return game.Bag.table;
    }

    public static int getSize(game.ByteTables mob) {
        return mob.dotCount;
    }

    public static javax.microedition.lcdui.Image[] getImages(game.SpriteData template) {
        return template.images;
    }

    public static javax.microedition.lcdui.Image[] getCellArray(game.SpriteData template) {
        return template.images;
    }

    public static javax.microedition.lcdui.Image[] lookup(game.SpriteData template) {
        return template.images;
    }

    public static boolean checkTarget(Object target, game.ByteTables mob) {
        return target == mob;
    }

    // registry hook: no class is registered under 4
    public static void initCompare() {
    }

    // registry hook: static init of the class registered under 56
    public static void initMatch() {
        game.TimeOffsetForm.cinitclone();
    }

    // registry hook: static cleanup of the class registered under 1
    public static void clearCompare() {
        game.TrigMath.clears();
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeShortText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String getKeyB() {
        return "s";
    }

    public static String getKeyG() {
        return "s";
    }

    public static int componentY(Object p) {
        return ((game.ScrollPanel) p).offsetX;
    }

    // default width of a widget and of a soft key area
    public static int getItemWidth() {
        return 70;
    }

    public static int getLastY() {
        return game.main.GameCanvas.lastY;
    }

    public static int getPanelY(Object p) {
        return ((game.ScrollPanel) p).viewSize;
    }

    public static int getTargetX(Object p) {
        return ((game.ScrollPanel) p).offsetX;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String infoText() {
        return Integer.toHexString(0xa87f);
    }

    public static int seedA() {
        return 70;
    }

    // the label of the OK command the text box was built with
    public static Object signB() {
        return lib.StringOps.okLabel();
    }

    public static void updatePopup(Object d) {
        ((game.ScreenBase) d).flushQueues();
    }

    public static void animateScreen(Object s) {
        ((game.BaseScreen) s).onExit();
    }

    public static void invoke(Object target, int kind, Object data) {
        ((game.Drawable) target).onEvent(kind, data);
    }

    public static void draw(Object f, Object g) {
        ((game.InputField) f).paint((game.GraphicsWrapper) g);
    }

    public static void paintLabel(Object f, Object g) {
        ((game.InputField) f).paint((game.GraphicsWrapper) g);
    }

    public static game.MapItem selectedItem(Object p) {
        return p == null ? null : ((game.Player) p).itemTarget;
    }
}
