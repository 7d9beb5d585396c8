package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Timing {
    public static String anchor() {
        return "s";
    }

    public static int check() {
        return 1;
    }

    public static String confirmSavePasswordOffset() {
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

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeSpan(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultNameLength() {
        return "s";
    }

    public static int elapsed() {
        return 1;
    }

    public static String fontSlot10ImageStart() {
        return "s";
    }

    public static String fontSlot16ImageLength() {
        return "s";
    }

    public static String fontSlot16NameLength() {
        return "s";
    }

    public static String fontSlot17ImageLength() {
        return "s";
    }

    public static String fontSlot1DataKey() {
        return "s";
    }

    public static String fontSlot5DataKey() {
        return "s";
    }

    public static String fontSlot9DataStart() {
        return "s";
    }

    public static int gate() {
        return 1;
    }

    public static int getCountP() {
        return 1;
    }

    public static int getLevel() {
        return 1;
    }

    public static String getName() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static int guardE() {
        return 1;
    }

    public static int guardLength() {
        return 1;
    }

    public static int guardTiming() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String id() {
        return "s";
    }

    public static String key() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyTable8KeySeed() {
        return "s";
    }

    public static String leadLengthSpan10() {
        return "s";
    }

    public static String longSecondsLength() {
        return "s";
    }

    public static String marker() {
        return "s";
    }

    public static String modelSeed() {
        return "s";
    }

    public static String narrowDaysAloneKey() {
        return "s";
    }

    public static String narrowDaysShortHoursHeadLength() {
        return "s";
    }

    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static String shortSecondsHeadKey() {
        return "s";
    }

    public static String shortSecondsTailKey() {
        return "s";
    }

    public static int sign() {
        return 1;
    }

    public static String slotAS() {
        return "s";
    }

    public static String slotJ() {
        return "s";
    }

    public static String slotY() {
        return "s";
    }

    public static String startSeed() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static String symbolTable0KeySeed() {
        return "s";
    }

    public static String symbolTable4KeySeed() {
        return "s";
    }

    public static String symbolTable6KeySeed() {
        return "s";
    }

    public static String tailLengthSpan10() {
        return "s";
    }

    public static int timeLeft() {
        return 1;
    }

    public static int timingGate() {
        return 1;
    }

    public static int timingGuard() {
        return 1;
    }

    public static String timingKey() {
        return "s";
    }

    public static String wideMinutesLongSecondsTailLength() {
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
public static String timingCheck(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

public static void sleep(long millis) throws InterruptedException {
    Thread.sleep(millis);
}

// Seed of a key: a fixed value.
public static String farFromTargetLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String overCapacityLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notEnoughSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notTradingOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notTradingLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstOwnedSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstBadAmountOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondBadAmountSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String nameOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String noStackKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String busyKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstOverLimitSuffixKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondSlotsFullKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String helpFirstKeySeed() {
    return "s";
}

public static int toInteger(Integer value) {
    return value.intValue();
}

public static game.Unit findItem(int templateId) {
    return app.main.ThreadAccess.findItem(templateId);
}

public static String nameOf(game.Item3 template) {
    return template.name;
}

public static boolean isStackable(game.Item3 template) {
    return template.stackable;
}

public static int offeredWeight(game.TradeState trade) {
    int weight = 0;
    for (int i = 0; i < trade.offered.length; i++) {
        if (trade.offered[i] != null) {
            weight += trade.offered[i].weight;
        }
    }
    return weight;
}

public static game.Player pickTarget(game.Player player) {
    return player.playerTarget;
}

public static int thresholdPct() {
    return game.BotState.hpLimitPercent;
}

public static boolean flagB() {
    return game.BotState.hpLimitOn;
}

public static int stateOf(game.ScanTask task) {
    return task.currentIndex;
}

public static int flagLevel(game.ScanTask task) {
    return task.lastY;
}

public static void tickAll(game.PacketSender sender) {
    sender.castOnSelf();
}

public static boolean isLocked(String name) {
    return game.BotState.ignoredNames.contains(name);
}

public static int turnOf(game.PlayerAgent agent) {
    return agent.currentIndex;
}

public static int[] lengthOf(game.ZoneInfo info) {
    return info.playerCounts;
}

public static int indexOf(game.Unit item) {
    return item.kind;
}

// The stones in the bag: each unit of kind 26 up to tier 3 counts its tier's span, as the
// upgrade collects them.
public static int maxSpan() {
    int total = 0;
    game.Unit[] cells = ChainHelper.cellsOf(game.Player.current());
    for (int index = 0; index < cells.length; ++index) {
        game.Unit unit = cells[index];
        if (unit != null && lib.StringTable.kindOf(game.Item3.keyOf(unit)) == 26 && lib.Strings.tierOf(game.Item3.keyOf(unit)) <= 3) {
            total += lib.GraphicsUtil.spans()[lib.Strings.tierOf(game.Item3.keyOf(unit))];
        }
    }
    return total;
}

// Next page of the NPC menu.
public static void rotate() {
    game.PacketSender sender = game.PacketSender.getInstance();
    if (sender != null) {
        sender.refresh();
    }
}

public static game.Player getCurrentCell() {
    return game.Player.current();
}

public static void pushAll(game.SyncVector list) {
    list.removeAllElements();
}

public static int ratio() {
    return game.BotState.hpLimitPercent;
}

public static int timerOf(game.GameSession session) {
    return session.currentIndex;
}

public static int typeOf(game.Filter template) {
    return template.id;
}

public static int kindIdOf(game.Filter template) {
    return template.valueD;
}

// Casts the selected skill.
public static void endTurn(game.PacketSender sender) {
    sender.castOnSelf();
}

public static int idOf(game.Marker marker) {
    return marker.x;
}

public static int limitOf(game.Player player) {
    return player.maxMp;
}

    // Hands an error to the launcher (a MidControl), which shows it in its alert.
    public static void reportError(Object control, Throwable error, Object source) {
        ((lib.MidControl) control).showError(error, source);
    }

public static int getIndex(game.Pointer pointer) {
    return pointer.index;
}

// Labels on the soft key bar sit this far above the screen bottom.
public static int getBaseOffset() {
    return game.BaseScreen.rowHeight;
}

public static void show(String title, String subtitle, int duration) {
    game.CompassOverlay.setMessage(title, subtitle, duration);
}

// Seed of a key: a fixed value.
public static String keyN() {
    return "s";
}

// Vertical offset of a part.
public static int getSpriteIndex(game.Point3 part) {
    return part.y;
}

public static byte[] getCounters(game.AnimatedSprite sprite) {
    return sprite.counters;
}

// The image id of a template page.
public static int toShort(short[] page) {
    return page[0];
}

// The atlas record of a sprite key, fetched on first use.
public static game.Record getRecord(short key) {
    return game.ResourceCache.fetchRecord(key);
}

// The item the player is moving to.
public static game.MapItem getCell(game.Player player) {
    return player.itemTarget;
}

public static int getX(game.SpriteMover mover) {
    return mover.x;
}

public static void closeStream(java.io.InputStream in) throws java.io.IOException {
    if (in != null) {
        in.close();
    }
}

// Map height in pixels.
public static int mapHeight() {
    return game.GameState.speedX * 24;
}

public static int getLimit() {
    return game.GameState.speedX * 24;
}

// y offset of a template page.
public static int getOffsetY(short[] page) {
    return page[2];
}

    public static String firstRunCheckKey() {
        return "s";
    }

    public static String hourSepFirstSeed() {
        return "s";
    }

    public static String keySeed() {
        return "s";
    }

    public static String leadFillSpan5() {
        return "s";
    }

    public static String presetTagKey() {
        return "s";
    }

    public static String zoneSecondSeed() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeTiming(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fourthLabelKey() {
        return "s";
    }

    public static String getMenuOffset() {
        return "s";
    }

    public static String getNameSeed() {
        return "s";
    }

    public static int getPhase() {
        return 1;
    }

    public static String readPrefixKey() {
        return "s";
    }

    public static String sixthStoreKey() {
        return "s";
    }

    public static String thirdStoreStart() {
        return "s";
    }

    public static int tick() {
        return 1;
    }

    // Drops the old connection before the reconnect loop opens a new one.
    public static void await(game.ServerLink link) {
        link.disconnect();
    }

    // A failed connect: the time of the failure is kept.
    public static void record(game.ServerLink link) {
        link.timestamp = System.currentTimeMillis();
    }

    // The player whose view is drawn.
    public static game.Player current() {
        return game.Player.current();
    }

    public static int startOf(game.PageRecord record) {
        return record.startPage;
    }

    public static int pageIndex(Object key) {
        return ((game.Item3) key).level;
    }

    public static game.SyncVector namesOf(game.PageIndex index) {
        return index.names;
    }

    // Height of the soft-key bar the two buttons sit on.
    public static int minValue() {
        return game.BaseScreen.rowHeight;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String daySuffix() {
        return Integer.toHexString(0xe03);
    }

    public static int getLimit(game.Unit unit) {
        return unit.limit;
    }

    public static long getRemaining(game.Unit unit) {
        return unit.remainingMillis;
    }

    public static java.util.TimeZone keyValue(String id) {
        return java.util.TimeZone.getTimeZone(id);
    }

    public static java.util.Calendar newCalendar() {
        return java.util.Calendar.getInstance();
    }

    // Item menu entry 3: the selected id leaves the filter list.
    public static void useItem(short id) {
        game.ItemManager.xoaitem(id);
    }

    public static int originX(game.GraphicsWrapper g) {
        return g.getOriginX();
    }

    public static String textOf(String text) {
        return String.valueOf(text);
    }

    public static short frameOf(short[] page) {
        return page[0];
    }

    public static void applyTick(int value) {
        game.GameScreen2.progress = value;
    }

    public static int getFooterHeight() {
        return game.BaseScreen.rowHeight;
    }

    public static boolean isPointerInRect(int x, int y, int width, int height) {
        int px = game.main.GameCanvas.pointerX;
        int py = game.main.GameCanvas.pointerY;
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public static int itemY(game.InputField field) {
        return field.scrollOffset;
    }

    // The title music stops with the choice (there is no player in this build).
    public static void stop() {
        game.main.GameCanvas.musicOn = false;
    }

    public static game.PageBuffer findEntry(game.PageIndex index, String name) {
        return CyroRia.ChainHelper.findPage(index, name);
    }

    public static int offsetOf(short[] frame) {
        return frame[1];
    }

    public static int getOffsetX(game.GraphicsWrapper g) {
        return g.getOriginX();
    }

    public static boolean isHighlighted(game.ByteTables mob) {
        return mob.blinded;
    }

    public static boolean isWaiting(game.ByteTables mob) {
        return mob.active;
    }

    public static byte[][] getFrameTable(game.SpriteData template) {
        return template.tiles;
    }

    public static byte[][] getBossSequences(game.SpriteData template) {
        return template.tiles;
    }

    // registry hook: static cleanup of the class registered under 35
    public static void clearTiming() {
        game.PageLoader.clears();
    }

    // registry hook: static cleanup of the class registered under 41
    public static void clearDelay() {
        game.ServerPanel.clears();
    }

    // registry hook: static cleanup of the class registered under 50
    public static void clearSlots() {
        game.RecordStore2.clears();
    }

    public static StringBuilder appendText(StringBuilder sb, String s) {
        return sb.append(s);
    }

    // the soft keys are drawn in white (the soft key bar is BaseScreen.baseOffset high)
    public static void drawFrame(Object g) {
        ((game.GraphicsWrapper) g).setColor4(0xffffff);
    }

    public static void flush(Object g) {
        ((game.GraphicsWrapper) g).setColor4(0xffffff);
    }

    public static int getButtonHeight() {
        return game.BaseScreen.baseOffset;
    }

    public static int getOffset() {
        return game.BaseScreen.baseOffset;
    }

    public static int getOffsetX(Object g) {
        return ((game.GraphicsWrapper) g).getOriginX();
    }

    public static int getTranslateX(Object g) {
        return ((game.GraphicsWrapper) g).getOriginX();
    }

    public static int translateXOf(Object g) {
        return ((game.GraphicsWrapper) g).getOriginX();
    }

    public static int widthOf(Object g) {
        return ((game.GraphicsWrapper) g).getOriginX();
    }

    // busy while a dialog holds the keys
    public static boolean isBusy() {
        return game.main.GameCanvas.pendingDialog != null;
    }

    public static boolean isInside(int x, int y, int w, int h) {
        return game.main.GameCanvas.pointerX >= x && game.main.GameCanvas.pointerX <= x + w && game.main.GameCanvas.pointerY >= y && game.main.GameCanvas.pointerY <= y + h;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String notEnoughText() {
        return Integer.toHexString(0xada6);
    }

    public static int panelWidth() {
        return game.BaseScreen.baseOffset;
    }

    // default height of a widget
    public static int seedB() {
        return 24;
    }

    public static int yOf(Object f) {
        return ((game.InputField) f).scrollOffset;
    }

    public static int getPosY(Object f) {
        return ((game.InputField) f).scrollOffset;
    }

    public static void popupKeyPressed(Object d, int keyCode) {
        ((game.ScreenBase) d).handleKey(keyCode);
    }

    public static void sendItem(Object r, int id) {
        ((game.PacketSender) r).sendCode(id);
    }

    public static void sendItemAction(Object r, int id, int index, int extra) {
        ((game.PacketSender) r).sendTriple(id, index, extra);
    }

    public static void sendValue(Object r, int value) {
        ((game.PacketSender) r).sendValue(value);
    }

    public static void updateMenu(Object m) {
        ((game.BoardScreen) m).update();
    }
}
