package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StringTable {
    public static String calendarOffset() {
        return "s";
    }

    public static int check() {
        return -1;
    }

    public static int count() {
        return -1;
    }

    public static String countA() {
        return "s";
    }

    public static String countD() {
        return "s";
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
    public static String decodeRange(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeShorts(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeStringG(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int flagCheck() {
        return -1;
    }

    public static int flagD() {
        return -1;
    }

    public static String fontSlot11DataStart() {
        return "s";
    }

    public static String fontSlot3ImageStart() {
        return "s";
    }

    public static String fontSlot7DataKey() {
        return "s";
    }

    public static String fontSlot9ImageKey() {
        return "s";
    }

    public static int gate() {
        return -1;
    }

    public static int getCountA() {
        return -1;
    }

    public static String getSeed() {
        return "s";
    }

    public static String getSuffix() {
        return "s";
    }

    public static int getTableState() {
        return -1;
    }

    public static String getTitle() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int guardImage() {
        return -1;
    }

    public static int guardStringTable() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyA() {
        return "s";
    }

    public static String keyPart() {
        return "s";
    }

    public static String keySeed() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyTable0OffsetSeed() {
        return "s";
    }

    public static String keyTable5OffsetSeed() {
        return "s";
    }

    public static int levelM() {
        return -1;
    }

    public static String marker() {
        return "s";
    }

    public static String middleShiftSpan5() {
        return "s";
    }

    public static String narrowMinutesShortSecondsHeadKey() {
        return "s";
    }

    public static String serverThreeLength() {
        return "s";
    }

    public static int state() {
        return -1;
    }

    public static int stateFlag() {
        return -1;
    }

    public static String stringKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String tableDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String tableText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String tailShiftSpan3() {
        return "s";
    }

    public static String wideDaysLongHoursHeadLength() {
        return "s";
    }

    public static int xorKey() {
        return -1;
    }

    public static String hintText;

    public static String loadingText;

    public static String inputText;

    public static String bonusText;

    public static String[] valueLabels;

    public static String pointsText;

    public static String retryText;

    public static String questText;

    public static String gameOverText;

    public static String timeText;

    public static String goldText;

    public static String optionsText;

    public static String buyText;

    public static String waitText;

    public static String[][] helpPages;

    public static String levelText;

    public static int level() {
        return -1;
    }

    public static int digitOf(String digits, char ch) {
        return digits.indexOf(ch);
    }

public static long cooldown(game.Effect2 skill) {
    return skill.duration;
}

public static int getWidth(game.Player player) {
    return player.reachX;
}

public static int hpOf(game.Player player) {
    return player.hp;
}

public static String nameOf(game.Player player) {
    return player.name;
}

public static int typeOf(game.Item3 template) {
    return template.category;
}

public static void requestZone(game.PacketSender sender, int zone, int slot) {
    game.BotState.zoneChanging = true;
    sender.requestZone(zone, slot);
}

public static int tableLevel() {
    return -1;
}

public static int categoryOf(game.Item3 template) {
    return template.category;
}

public static String payloadOf(game.Player player) {
    return player.name;
}

public static int sizeFor(game.Player player) {
    return player.hp;
}

public static long deadlineOf(game.Effect2 skill) {
    return skill.duration;
}

public static int kindOf(game.Item3 template) {
    return template.category;
}

public static int rateOf(game.Player player) {
    return player.charId;
}

public static int amountOf(game.Player player) {
    return player.hp;
}

public static void updateSlot(game.PacketSender sender, int zone, int slot) {
    game.BotState.zoneChanging = true;
    sender.requestZone(zone, slot);
}

public static void notifyLevel(game.PacketSender sender, int shop, int row, int count) {
    sender.shopRequest(shop, row, count);
}

public static void completeAll() {
    game.AutoAccess.markDone();
}

public static game.SyncVector getStages(game.Player player) {
    return player.effects;
}

public static int currentValue(game.Player player) {
    return player.hp;
}

public static long timeOf(game.PageLoader loader) {
    return loader.startTime;
}

public static String titleOf(game.Task task) {
    return task.title;
}

public static void writeTo(game.PacketSender sender, String text) {
    sender.send(text);
}

public static int scale() {
    return game.BotState.hpLimitPercent;
}

public static int currentMap() {
    return game.Player.mapId;
}

public static void setTimeout(long millis) {
    game.BotState.deadline = System.currentTimeMillis() + millis;
}

public static int cellValue(game.Player player) {
    return player.hp;
}

public static boolean getDefaultIndex() {
    return game.BotState.bossOn;
}

public static void updateFrame(game.PacketSender sender, int zone, int slot) {
    game.BotState.zoneChanging = true;
    sender.requestZone(zone, slot);
}

public static void logException(Exception e) {
    System.err.println(e);
}

// The kinds of mob the bot fights, as the pick-up's typeMask(this, smart, elite, boss, false).
public static int getPageForIndex(game.PageLoader2 loader, boolean normal, boolean elite, boolean boss, boolean special) {
    return loader.typeMask(normal, elite, boss, special);
}

public static void record(game.SyncVector list, int key) {
    list.addElement(new Integer(key));
}

    public static int indexOf(Object text, char ch) {
        return ((String) text).indexOf(ch);
    }

    // The entry's icon, fitted again to the icon size.
    public static javax.microedition.lcdui.Image loadIcon(Object info) {
        return ((CyroRia.MidletInfo) info).icon;
    }

    public static boolean isEmpty(Object table) {
        return ((java.util.Hashtable) table).isEmpty();
    }

    public static Display getDisplay(Object midlet) {
        return Display.getDisplay((MIDlet) midlet);
    }

    public static void log(Object error) {
        ((Throwable) error).printStackTrace();
    }

    public static void printError(Object error) {
        ((Throwable) error).printStackTrace();
    }

    public static String seed() {
        return "s";
    }

// Static hook: nothing to set up.
public static void initialize() {
        new game.Static().cinitLast();
}

// Corner pieces are drawn at the corner image's size.
public static int getRegionHeight() {
    return game.GraphicsWrapper.scaledHeight(game.main.GameCanvas.tileImages[0]);
}

public static int isLocked() {
    return -1;
}

// The last three pointer samples, each {x, y}.
public static int[][] history = new int[3][2];

public static int[][] getHistory() {
    return history;
}

public static void printStackTrace(Exception e) {
    e.printStackTrace();
}

public static void close(java.io.DataInputStream in) throws java.io.IOException {
    if (in != null) {
        in.close();
    }
}

public static game.SyncTable itemTable() {
    return game.ResourceCache.itemCache;
}

public static int timeRef(game.Record record) {
    return record.requestTime;
}

// Parsed animations by key.
public static game.SyncTable animationCache = new game.SyncTable();

public static game.SyncTable getCache() {
    return animationCache;
}

public static int getIndex(game.SpriteSlot slot) {
    return slot.activeTemplate;
}

public static game.BitmapFont getFont() {
    return game.BitmapFont.fontSlot1;
}

public static game.SpriteSheet[] getFrames(game.AnimatedSprite sprite) {
    return sprite.frames;
}

public static byte[] getTrack(game.AnimatedSprite sprite) {
    return sprite.trackBytes;
}

// The canvas frame counter drives the tile animations.
public static int animFrame() {
    return game.main.GameCanvas.frameCounter;
}

public static int getTick() {
    return game.main.GameCanvas.frameCounter;
}

// Seed of a key: a fixed value.
public static String bannerKeySeed() {
    return "s";
}

// The frame drawn over the minimap.
public static javax.microedition.lcdui.Image panelImage;

public static javax.microedition.lcdui.Image getPanelImage() {
    return panelImage;
}

// Asks the server for a record image that is not stored.
public static void registerAsset(int kind, short id) {
    game.PacketSender.getInstance().requestFrame(id);
}

    public static String commonLengthSeed() {
        return "s";
    }

    public static int lookupFlag() {
        return -1;
    }

    public static String ninthStoreLength() {
        return "s";
    }

    public static int tableGuard() {
        return -1;
    }

    public static void closeInput(java.io.DataInputStream in) throws java.io.IOException {
        in.close();
    }

    public static String getHost() {
        return game.ServerLink.host;
    }

    public static void logError(InterruptedException e) {
        System.out.println(e);
    }

    public static void report(Exception e) {
        System.out.println(e);
    }

    public static int getCategory(game.Item3 item) {
        return item.category;
    }

    public static game.BitmapFont textFont() {
        return game.BitmapFont.fontSlot1;
    }

    public static void writeUtf(java.io.DataOutputStream out, String text) throws java.io.IOException {
        out.writeUTF(text);
    }

    public static void printTrace(Exception e) {
        e.printStackTrace();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String host() {
        return Integer.toHexString(0xc10);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String loginLabel() {
        return Integer.toHexString(0xd09);
    }

    public static int normalColor() {
        return 0x333333;
    }

    public static int serverIndexOf(game.BoardScreen strip) {
        return strip.cursor;
    }

    public static String[] splitRest(String text, String separator, int index) {
        return game.TrigMath.splitString(text, separator, index);
    }

    // Hidden text stays hidden: card names by row and column as short placeholders.
    public static String[][] getItemArray() {
        String[][] names = new String[2][4];
        for (int r = 0; r < 2; r++) {
            for (int c = 0; c < 4; c++) {
                names[r][c] = Integer.toHexString(0xf10 + r * 4 + c);
            }
        }
        return names;
    }

    public static int randomValue() {
        return game.StringUtils.randomInt(1 << 16);
    }

    public static void drawCell(int x, int y, int width, int height, game.GraphicsWrapper g) {
        g.setColor4(0x333333);
        g.fillRect4(x, y, width, height);
    }

    public static int getCursor(game.GameScreen screen) {
        return screen.cursor;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getSelectLabel() {
        return Integer.toHexString(0xf42);
    }

    public static int getColor() {
        return 0x333333;
    }

    public static int getCursor(game.BoardScreen strip) {
        return strip.cursor;
    }

    public static int durationOf(game.Effect2 effect) {
        return effect.duration;
    }

    public static boolean hasFlag() {
        return false;
    }

    public static int frameCounter() {
        return game.main.GameCanvas.frameCounter;
    }

    public static int guardLevel() {
        return -1;
    }

    // Frame counter of the in-game canvas.
    public static int tick() {
        return game.main.GameCanvas.frameCounter;
    }

    public static int nextCounter() {
        return game.main.GameCanvas.frameCounter;
    }

    public static int nextRandom() {
        return game.TrigMath.getRandom().nextInt();
    }

    public static String[] split(String text, String separator, int from) {
        return game.TrigMath.splitString(text, separator, from);
    }

    public static void drawSprite(game.Tileset sheet, int frame, int x, int y, int transform, int anchor, game.GraphicsWrapper g) {
        sheet.drawFrame(frame, x, y, transform, anchor, g);
    }

    // The label font of the speech bubbles.
    public static game.BitmapFont labelFont() {
        return game.BitmapFont.fontSlot1;
    }

    // The static initial values of game.MenuScreen and game.ServerPanel (both register it; the
    // in-game canvas sets its own through MainAccessors.setupGuards).
    public static void init() {
        new game.Static().cinitLast();
    }

    public static javax.microedition.lcdui.Image getSheet() {
        return game.GameScreen2.sheets[5];
    }

    public static game.Entity2 connectionOf(game.ServerPanel panel) {
        return panel.connection;
    }

    public static boolean isHeld(game.ByteTables mob) {
        return mob.frozen;
    }

    public static boolean isSparkling(game.ByteTables mob) {
        return mob.flying;
    }

    public static boolean noHit(game.ByteTables mob) {
        return mob.blinded;
    }

    public static int getKey() {
        return game.main.GameCanvas.frameCounter;
    }

    public static int getAlpha() {
        return 33;
    }

    public static game.FrameRecord[] getFrameRecords(game.SpriteData template) {
        return template.frames;
    }

    public static void logError(Exception e) {
        System.out.println(e);
    }

    // registry hook: no class is registered under 23
    public static void initStrings() {
    }

    // registry hook: static init of the class registered under 25
    public static void initText() {
        game.main.GameCanvas.cinitclone();
    }

    // registry hook: static init of the class registered under 41
    public static void initKeys() {
        game.ServerPanel.cinitclone();
    }

    // registry hook: static init of the class registered under 52
    public static void initLocales() {
        game.MenuScreen.cinitclone();
    }

    // registry hook: static init of the class registered under 57
    public static void initBundles() {
        game.ConstantTable.init();
    }

    // registry hook: static cleanup of the class registered under 14
    public static void clearStrings() {
        game.ReadyFlag.clears();
    }

    // registry hook: no class is registered under 29
    public static void clearText() {
    }

    // registry hook: static cleanup of the class registered under 33
    public static void clearKeys() {
        game.BaseScreen.clearStatics();
    }

    public static int tableGate() {
        return -1;
    }

    // an accepted confirmation is sent as a line of text
    public static void accept(String text) {
        if (text != null) game.PacketSender.getInstance().send(text);
    }

    // the text field of the one-field form
    public static game.InputField getBounds(Object form) {
        return ((game.GameScreen3) form).menu;
    }

    public static game.InputField getField(Object form) {
        return ((game.GameScreen3) form).menu;
    }

    public static int getFrameCounter() {
        return game.main.GameCanvas.frameCounter;
    }

    public static game.Sprite2[] getTrail() {
        return game.main.GameCanvas.trail;
    }

    public static void clearCache() {
        game.main.GameCanvas.clearPressedKeys();
    }

    public static void showInput(Object form, String prompt, Object button, int mode) {
        ((game.GameScreen3) form).showText(prompt, (game.Entity2) button, mode);
    }

    public static int selectedIndexOf(Object strip) {
        return ((game.BoardScreen) strip).cursor;
    }

    public static lib.Display displayOf(Object midlet) {
        return getDisplay(midlet);
    }

    // the single button of a pending server panel
    public static game.Entity2 getTitle(Object panel) {
        return ((game.ServerPanel) panel).connection;
    }
}
