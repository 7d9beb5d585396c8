package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ChainHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String chainDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String chainKey1() {
        return "s";
    }

    public static String chainKey2() {
        return "s";
    }

    public static int check() {
        return -1;
    }

    public static int checkValue() {
        return -1;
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

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String firstExtraLabelOffset() {
        return "s";
    }

    public static String firstRunSaveOffset() {
        return "s";
    }

    public static String fontSlot11ImageLength() {
        return "s";
    }

    public static String fontSlot19ImageKey() {
        return "s";
    }

    public static String fontSlot20NameStart() {
        return "s";
    }

    public static String fontSlot7DataLength() {
        return "s";
    }

    public static int gate() {
        return -1;
    }

    public static String getBase() {
        return "s";
    }

    public static int getChainState() {
        return -1;
    }

    public static int getCountQ() {
        return -1;
    }

    public static int getGuardState() {
        return -1;
    }

    public static String getOffset() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int guardChain() {
        return -1;
    }

    public static int guardRegion() {
        return -1;
    }

    public static int guardState() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyB() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyTable11KeySeed() {
        return "s";
    }

    public static String keyTable8LengthSeed() {
        return "s";
    }

    public static String leadShiftSpan10() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static String narrowHoursShortMinutesHeadKey() {
        return "s";
    }

    public static String narrowMinutesLongSecondsHeadLength() {
        return "s";
    }

    public static String salt() {
        return "s";
    }

    public static String secondExtraLabelOffset() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static String serverFourLength() {
        return "s";
    }

    public static int sideFlag() {
        return -1;
    }

    public static String slotC() {
        return "s";
    }

    public static String slotX() {
        return "s";
    }

    public static String slotZ() {
        return "s";
    }

    public static int state() {
        return -1;
    }

    public static int stateFlag() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String textOfC(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String wideHoursShortMinutesTailOffset() {
        return "s";
    }

    public static int xorKey() {
        return -1;
    }

    public static int level() {
        return -1;
    }

// Waits for the trade window to open.
public static boolean waitOpen(long millis) throws InterruptedException {
    long start = System.currentTimeMillis();
    while (!game.TradeState.current.open && System.currentTimeMillis() - start < millis) {
        Thread.sleep(200L);
    }
    return game.TradeState.current.open;
}

// Seed of a key: a fixed value.
public static String noItemsLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String itemNotFoundLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingItemKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String shortReceivedLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String helpFourthOffsetSeed() {
    return "s";
}

public static int chainLevel() {
    return -1;
}

// Seed of a key: a fixed value.
public static String secondBadAmountSuffixKeySeed() {
    return "s";
}

public static game.TradeState slots() {
    return game.TradeState.current;
}

public static game.Unit[] itemsOf(game.Player player) {
    return game.Player.bag;
}

public static String readStatus() {
    return game.TradeState.current.lastStatus;
}

public static void clearFlag(game.PacketSender sender) {
    game.TradeState.current.open = false;
    sender.cancelTrade();
}

public static game.Unit findWithAmount(int templateId, int amount) {
    for (int i = 0; i < game.Player.bag.length; i++) {
        game.Unit unit = game.Player.bag[i];
        if (unit != null && unit.skills != null && unit.skills.itemId == templateId && unit.counter == amount) {
            return unit;
        }
    }
    return null;
}

public static game.Item3 itemOf(game.MapItem item) {
    return item.template;
}

public static game.Filter codeOf(game.Effect2 skill) {
    return skill.owner;
}

public static int kindOf(game.Player player) {
    return player.linkedCharId;
}

public static int maxMpOf(game.Player player) {
    return player.maxMp;
}

public static game.Unit[] cellsOf(game.Player player) {
    return game.Player.bag;
}

public static game.ZoneInfo itemScreen() {
    return game.ZoneInfo.current;
}

public static void clearScreen() throws InterruptedException {
    CyroRia.LinkAccess.clearZoneState();
}

public static int limitOf(game.Player player) {
    return player.maxMp;
}

public static game.Filter typeOf(game.Effect2 skill) {
    return skill.owner;
}

public static int cellIdOf(game.MapItem item) {
    return item.id;
}

public static int getStartSecond(game.Stage stage) {
    return stage.stageId;
}

public static int getX(game.Player player) {
    return player.x;
}

public static game.Filter cardId(game.Effect2 skill) {
    return skill.owner;
}

public static int chainOf(game.Player player) {
    return player.linkedCharId;
}

public static int alertMax(game.Player player) {
    return player.maxHp;
}

public static int cellLimit(game.Player player) {
    return player.maxHp;
}

public static String next() {
    return game.buildMainMenu.selectedIndex >= 0 ? String.valueOf(game.buildMainMenu.selectedIndex) : "";
}

// The paused screen may run again.
public static void finish() {
    game.Player.dirty = true;
}

    // The error the show counter reports when its lookup fails.
    public static String status() {
        return "";
    }

    // Ends the show counter: the given screen becomes the current one.
    public static void finish(Object screen) {
        ((game.BaseScreen) screen).activate();
    }

    public static void println(Object stream, Object text) {
        ((java.io.PrintStream) stream).println((String) text);
    }

// Anchor of the top-right corner piece: TOP | RIGHT.
public static int getRegionFlag() {
    return 24;
}

public static javax.microedition.lcdui.Image getRightIcon() {
    return game.main.GameCanvas.tileImages == null ? null : game.main.GameCanvas.tileImages[0];
}

// A title that replaces the message while set.
public static String overrideMessage;

public static String getOverrideMessage() {
    return overrideMessage;
}

// Where the pointer is now.
public static int getCenterX() {
    return game.main.GameCanvas.pointerX;
}

public static int getValue(int[] sample) {
    return sample[1];
}

public static game.SyncVector wrapText(game.BitmapFont font, String text, int width) {
    return font.wrapText(text, width);
}

public static int guardLength() {
    return -1;
}

// Static hook: nothing to set up.
public static void prepare() {
}

// Labels are drawn without extra flags.
public static int getFlags() {
    return 0;
}

// The map's entry table: cells that lead elsewhere.
public static java.util.Hashtable source;

public static java.util.Hashtable getSource() {
    return source;
}

// Asks the server for an item the cache has not seen.
public static void register(int kind, short id) {
    game.PacketSender.getInstance().requestItem(id);
}

    public static String hiddenNameKey() {
        return "s";
    }

    public static String minuteSepSecondSeed() {
        return "s";
    }

    public static String monthUnitThirdSeed() {
        return "s";
    }

    public static String plainFill() {
        return "s";
    }

    public static String presetUserKey() {
        return "s";
    }

    public static String yearSepThirdSeed() {
        return "s";
    }

    public static int chainGuard() {
        return -1;
    }

    public static String fourthStoreLength() {
        return "s";
    }

    public static int getCheck() {
        return -1;
    }

    public static String getHintOffset() {
        return "s";
    }

    public static String getHintSeed() {
        return "s";
    }

    public static String getLogKey() {
        return "s";
    }

    public static String separatorStart() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static void enqueue(game.QueueDrainer drainer, game.PacketBuffer packet) {
        drainer.enqueue(packet);
    }

    public static java.io.DataInputStream reader(game.PacketBuffer packet) {
        return packet.getReader();
    }

    public static short itemIdOf(game.Item3 item) {
        return item == null ? -1 : item.itemId;
    }

    public static java.io.DataInputStream source(game.PacketBuffer packet) {
        return packet.getReader();
    }

    // Class whose resources are read.
    public static Class resourceAnchor() {
        return game.PageRecord.class;
    }

    public static game.PageBuffer findPage(game.PageIndex index, String name) {
        for (int i = 0; i < index.pages.size(); i++) {
            game.PageBuffer page = (game.PageBuffer) index.pages.elementAt(i);
            if (page.name.equals(name)) {
                return page;
            }
        }
        return null;
    }

    public static game.SyncVector split(game.BitmapFont font, String text, int width) {
        return font.wrapText(text, width);
    }

    // The registry whose view follows new lines.
    public static game.PageIndex sentinel() {
        return game.PageIndex.getInstance();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String backLabel() {
        return Integer.toHexString(0xd04);
    }

    public static game.Entity2 centerCommandOf(game.MenuScreen3 screen) {
        return screen.middleButton;
    }

    private static javax.microedition.lcdui.Image icon;

    // The logo is a resource this build does not ship: a blank image stands in.
    public static javax.microedition.lcdui.Image iconImage() {
        if (icon == null) {
            icon = javax.microedition.lcdui.Image.createImage(1, 1);
        }
        return icon;
    }

    // The screen the item menu goes back to: the world it was opened over.
    public static game.BaseScreen getLayout() {
        return game.GameScreen2.instance;
    }

    public static int getSelectedIndex() {
        return game.main.GameCanvas.selectedIndex;
    }

    public static void printLine(java.io.PrintStream out, String text) {
        out.println(text);
    }

    // Command 4: the menu switches to the bag, where an item to filter is picked.
    public static void reset() {
        ui.GuardedAccessors.itemMenuMode = 1;
    }

    public static game.Unit[] getSlots(game.Player player) {
        return game.Player.bag;
    }

    public static game.Entity2 getSlotButton(game.MenuScreen screen) {
        return screen.middleButton;
    }

    // Focus stops: the name field, the row picker and the column picker.
    public static int[] getSlotList() {
        return new int[] { 0, 1, 2 };
    }

    // A tapped button takes its action.
    public static void pressButton(game.Entity2 button) {
        if (game.BaseScreen.isHit(button)) {
            button.activate();
        }
    }

    public static void printError(java.io.PrintStream out, String text) {
        out.println(text);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getLabel() {
        return Integer.toHexString(0xf32);
    }

    // Entries that close a popup go to the canvas.
    public static game.Drawable getMainListener() {
        return game.main.GameCanvas.getInstance();
    }

    public static int itemX(game.InputField field) {
        return field.anchorX;
    }

    // Where the form goes after it is sent: the title screen.
    public static game.BaseScreen mainScreen() {
        return game.main.GameCanvas.mapModel;
    }

    public static void paintList(game.ScrollPanel panel, game.GraphicsWrapper g, int x, int y, int width, int height) {
        panel.drawInRect(g, x, y, width, height);
    }

    public static int rowHeight(game.ScrollPanel panel) {
        return panel.itemSize;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getExitLabel() {
        return Integer.toHexString(0xf55);
    }

    public static game.Entity2 rightButtonOf(game.MenuScreen2 screen) {
        return screen.rightButton;
    }

    public static void applyLayout(game.BaseScreen screen) {
        screen.activate();
    }

    public static void showError(String text) {
        game.main.GameCanvas.showErrorMessage(text);
    }

    public static void setFlag(game.BaseScreen screen) {
        screen.activate();
    }

    public static short iconOf(game.Effect2 effect) {
        return effect.frame;
    }

    public static int getTick(game.SpriteFrame frame) {
        return frame.tick;
    }

    public static int getY(game.Sprite2 sprite) {
        return sprite.y;
    }

    public static int getSpeed(game.Sprite2 sprite) {
        return sprite.dir;
    }

    public static short getChain(game.Point point) {
        return point.depth;
    }

    public static void spawnInto(game.SyncVector list, Object item) {
        list.addElement(item);
    }

    public static byte stateOf(game.Player player) {
        return player.state;
    }

    public static int getAlpha2() {
        return 33;
    }

    // A list of its own: the stats board is drawn from Position.pool.
    public static game.SyncVector nextId() {
        return new game.SyncVector();
    }

    public static void spawnChain(short effectId, int x, int y, int passes, byte step) {
        game.Effect.spawnWithStep(effectId, x, y, passes, step);
    }

    public static void spawnBullet(int effectId, int x, int y, int passes, byte step) {
        game.Effect.spawnWithStep(effectId, x, y, passes, step);
    }

    // The side the player faces.
    public static int magnitudeOf(game.Player player) {
        return player.direction;
    }

    public static int lengthOf(game.Player player) {
        return player.x;
    }

    public static int countOf(game.SpriteData template) {
        return template.width;
    }

    public static Object getTemplate(Object pet) {
        return pet;
    }

    // registry hook: static init of the class registered under 32
    public static void initChain() {
        game.ItemManager.cinitclone();
    }

    // registry hook: static cleanup of the class registered under 9
    public static void clearChain() {
        game.GameCanvas.clears();
    }

    // registry hook: static cleanup of the class registered under 30
    public static void clearNodes() {
        game.StringUtils.clears();
    }

    // registry hook: static cleanup of the class registered under 34
    public static void clearEdges() {
        game.BitmapFont.clears();
    }

    // registry hook: static cleanup of the class registered under 43
    public static void clearPaths() {
        game.MenuScreen3.clears();
    }

    // closes the open form or dialog and gives the keys back to the menu
    public static void closeForm() {
        game.main.GameCanvas.pendingDialog = null;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String closeLabel() {
        return Integer.toHexString(0xab0c);
    }

    public static void dismiss() {
        game.main.GameCanvas.pendingDialog = null;
    }

    public static int getItemSize(Object p) {
        return ((game.ScrollPanel) p).itemSize;
    }

    // the server link of the session
    public static game.ServerLink getLink() {
        return game.ServerLink.getInstance();
    }

    // the middle soft key of a menu
    public static game.Entity2 getLink(Object s) {
        return ((game.BaseScreen) s).middleButton;
    }

    public static int getPaintFlag() {
        return 0;
    }

    public static int getPointerX() {
        return game.main.GameCanvas.pointerX;
    }

    // the pointer across a vertical scroll panel, along a horizontal one: x (ScrollPanel's only caller)
    public static int getPointerY() {
        return game.main.GameCanvas.pointerX;
    }

    public static int getPosX(Object f) {
        return ((game.InputField) f).anchorX;
    }

    public static javax.microedition.lcdui.Image normalIcon() {
        return game.main.GameCanvas.tileImages == null ? null : game.main.GameCanvas.tileImages[0];
    }

    // widgets without a listener report to the in-game screen
    public static game.Drawable rootNode() {
        return game.GameScreen2.instance;
    }

    public static int xOf(Object f) {
        return ((game.InputField) f).anchorX;
    }

    public static void paintScreen(Object s, Object g) {
        ((game.BaseScreen) s).paint((game.GraphicsWrapper) g);
    }

    public static void show(Object s) {
        if (s != null) ((game.BaseScreen) s).activate();
    }

    public static void sendNamed(Object r, short v, String text) {
        ((game.PacketSender) r).send(v, text);
    }

    public static void sendCode(Object r, int code) {
        ((game.PacketSender) r).sendCode(code);
    }

    public static void sendNumber(Object r, int n) {
        ((game.PacketSender) r).sendValue(n);
    }

    public static String[] fitText(Object font, String s, int width) {
        return font == null ? new String[]{s} : ((game.BitmapFont) font).splitLines(s, width);
    }

    public static game.Unit[] itemsOf(Object p) {
        return game.Player.bag;
    }
}
