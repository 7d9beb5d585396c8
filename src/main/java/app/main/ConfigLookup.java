package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ConfigLookup {
    public static String anchor() {
        return "s";
    }

    public static int check() {
        return 1;
    }

    public static int checkEnabled() {
        return 1;
    }

    public static int checkOrder() {
        return 1;
    }

    public static String configValue() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeLookup(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeShorts(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String extraServerTwoOffset() {
        return "s";
    }

    public static String fontSlot10DataStart() {
        return "s";
    }

    public static String fontSlot2ImageLength() {
        return "s";
    }

    public static String fontSlot7ImageLength() {
        return "s";
    }

    public static String fontSlot8DataLength() {
        return "s";
    }

    public static String fontSlot9DataKey() {
        return "s";
    }

    public static String frameOffsetSeed() {
        return "s";
    }

    public static int gate() {
        return 1;
    }

    public static String getFieldC() {
        return "s";
    }

    public static String getSeed() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String hiddenNameOffset() {
        return "s";
    }

    public static String keyPart() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int level() {
        return 1;
    }

    public static int lookupA() {
        return 1;
    }

    public static int lookupConfig() {
        return 1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String lookupDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String marker() {
        return "s";
    }

    public static String middleLengthSpan50() {
        return "s";
    }

    public static String narrowHoursShortMinutesTailOffset() {
        return "s";
    }

    public static String nonce() {
        return "s";
    }

    public static int probe() {
        return 1;
    }

    public static String salt() {
        return "s";
    }

    public static String secondExtraLabelLength() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static int seedB() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static String symbolTable10KeySeed() {
        return "s";
    }

    public static String symbolTable10OffsetSeed() {
        return "s";
    }

    public static String symbolTable1OffsetSeed() {
        return "s";
    }

    public static String symbolTable4LengthSeed() {
        return "s";
    }

    public static String symbolTable7OffsetSeed() {
        return "s";
    }

    public static String symbolTable8LengthSeed() {
        return "s";
    }

    public static String symbolTable8OffsetSeed() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static String wideDaysShortHoursHeadLength() {
        return "s";
    }

    public static String wideDaysShortHoursTailKey() {
        return "s";
    }

    public static int xorKey() {
        return 1;
    }

// Seed of a key: a fixed value.
public static String noItemsOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String stoppedLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String finishTimeoutLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String unavailableLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String busyOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String nameKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notEnoughKeySeed() {
    return "s";
}

public static int getKey(game.Player player) {
    return player.y;
}

public static void moveTo(int x, int y) {
    unnamed.MoveAccess.moveTo(x, y);
}

// Accepts the trade the player in the slot asked for.
public static void prepare(game.PacketSender sender, int charId) {
    sender.requestTrade(charId);
}

public static boolean isFlagged(game.Item3 template) {
    return template.stackable;
}

public static game.SyncVector playerList() {
    return game.Player.players;
}

// Uses a potion of the kind: 16 restores hp, 17 restores mp.
public static void setState(game.Player player, int kind) {
    for (int i = 0; i < game.Player.bag.length; i++) {
        game.Unit unit = game.Player.bag[i];
        if (unit != null && unit.skills != null && unit.skills.category == kind) {
            game.PacketSender sender = game.PacketSender.getInstance();
            if (sender != null) {
                sender.useItem(unit.index);
            }
            return;
        }
    }
}

public static int slotOf(game.Filter template) {
    return template.valueD;
}

public static void placeUnit(game.Player player, game.SkillTemplate skill, int delay) {
    game.main.WorldAccess.useSkill(player, skill, delay);
}

public static int stateOf(game.Player player) {
    return player.questState;
}

public static game.SyncVector slotList() {
    return game.Player.players;
}

public static void markState(game.Player player, int kind) {
    setState(player, kind);
}

public static void attachEffect(game.Player player, game.SkillTemplate skill, int delay) {
    game.main.WorldAccess.useSkill(player, skill, delay);
}

public static int yOf(game.MapItem item) {
    return item.y;
}

public static boolean isBlocked(game.MapItem item) {
    return item.picked;
}

public static void notifyOwner(game.PacketSender sender, int kind) {
    sender.unequip(kind);
}

public static int getEnergy(game.Player player) {
    return player.hp;
}

public static long getStartTime(game.Effect2 skill) {
    return skill.startTime;
}

public static int getStageTime(game.Stage stage) {
    return stage.durationSeconds;
}

public static int kindOf(game.Player player) {
    return player.questState;
}

public static game.SyncVector cellList() {
    return game.Player.players;
}

// Uses a potion of the kind: 16 restores hp, 17 restores mp.
public static void queueEvent(game.Player player, int kind) {
    setState(player, kind);
}

public static void applyEffect(game.Player player, game.SkillTemplate skill, int delay) {
    game.main.WorldAccess.useSkill(player, skill, delay);
}

public static int stageOf(game.Filter template) {
    return template.valueD;
}

// Class-load hook of the obfuscated classes.
public static void init() {
        new game.Static().cinitLast();
}

public static int cellType(game.Player player) {
    return player.questState;
}

public static void setCellType(game.Player player, int kind) {
    setState(player, kind);
}

public static void runIndex(int index) {
    game.buildMainMenu.selectedIndex = index;
}

public static void begin(int key) {
    game.BotState.zoneIndex = key;
}

// The pet is to be summoned (as the fight's summon skills): the bot goes to it (ensurePet).
public static boolean isEnabled(game.Player player) {
    return player.pet == null && game.BotState.summonOn;
}

// Icon drawn left of a centred title; set by the screen that loads it.
public static javax.microedition.lcdui.Image titleIcon;

public static void drawCentered(int x, int y, game.GraphicsWrapper g) {
    if (titleIcon != null) {
        g.drawImage2(titleIcon, x, y, 3);
    }
}

// Where the pointer went down.
public static int getSensorYaw() {
    return game.main.GameCanvas.pointerX;
}

// Cache key of a frame.
public static String keyFor(int index) {
    return String.valueOf(index);
}

// Cache key of an item or record id.
public static String keyOf(short id) {
    return String.valueOf(id);
}

public static int guardTable() {
    return 1;
}

public static game.SpriteSheet[] getFrames(game.AnimatedSprite sprite) {
    return sprite.frames;
}

public static java.io.PrintStream getStream() {
    return System.out;
}

public static String resolve(String text) {
    return text;
}

public static byte[] getCounters(game.AnimatedSprite sprite) {
    return sprite.counters;
}

public static int getRank(game.Player player) {
    return player.rank;
}

// Seed of a key: a fixed value.
public static String iconKeySeed() {
    return "s";
}

// Lookup key of a cell for the map's entry table.
public static String lookup(int cell) {
    return String.valueOf(cell);
}

public static String toKey(int index) {
    return String.valueOf(index);
}

    public static String commonSalt() {
        return "s";
    }

    public static String dayUnitSecondSeed() {
        return "s";
    }

    public static String headFillSpan3() {
        return "s";
    }

    public static String loginTagKey() {
        return "s";
    }

    public static String sharedSalt() {
        return "s";
    }

    public static String yearSepSecondSeed() {
        return "s";
    }

    public static int getFlagB() {
        return -1;
    }

    public static String getTitleSeed() {
        return "s";
    }

    public static String getVersionOffset() {
        return "s";
    }

    public static int lookupGuard() {
        return -1;
    }

    public static String thirdLabelStart() {
        return "s";
    }

    public static String format(int value) {
        return String.valueOf(value);
    }

    // Sends the chosen character name (second step of the re-login).
    public static void sendTo(game.PacketSender sender, String name) {
        sender.selectCharacter(name);
    }

    public static int indexOf(game.LocalizedText text) {
        return text.index;
    }

    public static String formatInt(int value) {
        return String.valueOf(value);
    }

    public static game.Actor getSource(game.ItemRef ref) {
        return ref.source;
    }

    public static String fromIndex(int index) {
        return String.valueOf(index);
    }

    public static String readUtf(java.io.DataInputStream in) throws java.io.IOException {
        return in.readUTF();
    }

    public static void removeElement(game.SyncVector list, String text) {
        list.removeElement(text);
    }

    // Day of month, two digits.
    public static String dayText(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    public static boolean isCharged(game.Unit unit) {
        return unit.active;
    }

    public static void setZone(java.util.Calendar calendar, java.util.TimeZone zone) {
        calendar.setTimeZone(zone);
    }

    // The value shown for a position.
    public static String configOf(int position) {
        return String.valueOf(position);
    }

    // The item menu is the screen shown.
    public static boolean isEnabled() {
        return game.main.GameCanvas.stateManager instanceof game.ItemManager;
    }

    public static void attach(game.InputField field, int mode) {
        field.setInputMode(mode);
    }

    // The key presses of this frame are used up.
    public static void tickUpdate() {
        game.main.GameCanvas.clearPressedKeys();
    }

    public static String[] timeLabels(game.GameScreen screen) {
        if (screen.messages == null) {
            screen.messages = new String[] { "", "", "" };
        }
        return screen.messages;
    }

    public static void put(String name, String value) {
        game.PageRecord.writeString(name, value);
    }

    public static boolean isValid(short imageId) {
        return imageId >= 0;
    }

    // The page is kept in the registry.
    public static void putEntry(game.SyncVector pages, game.PageBuffer page) {
        if (!pages.contains(page)) {
            pages.addElement(page);
        }
    }

    public static void drawRoundRect(game.GraphicsWrapper g, int x, int y, int width, int height, int arcW, int arcH) {
        g.drawRoundRect4(x, y, width, height, arcW, arcH);
    }

    public static boolean isValid(int imageId) {
        return imageId >= 0;
    }

    public static void removeFrom(game.SyncVector list, Object item) {
        list.removeElement(item);
    }

    public static int getOriginY(game.Cell2 cell) {
        return cell.originY;
    }

    // An icon id is drawn as the frame of the same number.
    public static int iconFor(int iconId) {
        return iconId;
    }

    // Players in view.
    public static game.SyncVector currentMap() {
        return game.Player.players;
    }

    // A world point lies within the view plus a 50 pixel margin.
    public static boolean inBounds(int x, int y) {
        return x > game.GameState.getOriginX() - 50
                && x < game.GameState.getOriginX() + game.GameCanvas.getInstance().getScaledWidth() + 50
                && y > game.GameState.getOriginY() - 50
                && y < game.GameState.getOriginY() + game.GameCanvas.getInstance().getScaledHeight() + 50;
    }

    public static void removeItem(game.SyncVector list, Object item) {
        list.removeElement(item);
    }

    // A finished bolt leaves the stage.
    public static void register(game.SyncVector list, Object item) {
        list.removeElement(item);
    }

    public static game.SyncVector entities() {
        return game.GameScreen2.stage;
    }

    public static game.ServerPanel currentPanel() {
        return game.ServerPanel.current;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String toKey(short id) {
        return String.valueOf(id);
    }

    public static String toKey(byte id) {
        return String.valueOf(id);
    }

    public static void remove(game.SyncVector list, Object item) {
        list.removeElement(item);
    }

    public static javax.microedition.lcdui.Image getIcon() {
        return null;
    }

    public static int getSpacing() {
        return game.GameCanvas.getInstance().getScaledWidth();
    }

    public static void addEntity(game.SyncVector list, Object item) {
        list.addElement(item);
    }

    // registry hook: no class is registered under 18
    public static void initLimits() {
    }

    // registry hook: static init of the class registered under 21
    public static void initRanges() {
        game.MainMenu.cinitclone();
    }

    // registry hook: no class is registered under 29
    public static void initOptions() {
    }

    // registry hook: static init of the class registered under 46
    public static void initLevels() {
        game.MenuScreen4.initClone();
    }

    // registry hook: static cleanup of the class registered under 53
    public static void clearLimits() {
        game.EnemyGroup.clears();
    }

    // registry hook: static cleanup of the class registered under 61
    public static void clearOptions() {
        game.GraphicsWrapper.clears();
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeTextMain(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // the wait icon above a blocking message
    public static void drawIcon(int x, int y, Object g) {
        game.main.GameCanvas.drawTile(x, y, (game.GraphicsWrapper) g);
    }
}
