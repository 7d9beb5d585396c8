package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AlertHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String alertDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int alertGate() {
        return 1;
    }

    public static int alertLevel() {
        return 1;
    }

    public static String boardY() {
        return "s";
    }

    public static String charsetKey() {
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
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String decodeKey() {
        return "s";
    }

    public static String fontSlot14DataStart() {
        return "s";
    }

    public static String fontSlot19DataStart() {
        return "s";
    }

    public static String fontSlot19NameLength() {
        return "s";
    }

    public static String getAlertCode() {
        return "s";
    }

    public static int getCountL() {
        return 1;
    }

    public static int getPressState() {
        return 1;
    }

    public static int guardAlert() {
        return 1;
    }

    public static int guardArc() {
        return 1;
    }

    public static String headShiftSpan5() {
        return "s";
    }

    public static String keyA() {
        return "s";
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keyMarker() {
        return "s";
    }

    public static String keyTable5KeySeed() {
        return "s";
    }

    public static String marker() {
        return "s";
    }

    public static String maskOffsetSeed() {
        return "s";
    }

    public static int mode() {
        return 1;
    }

    public static String modelSeed() {
        return "s";
    }

    public static String narrowDaysLongHoursTailLength() {
        return "s";
    }

    public static String narrowMinutesLongSecondsHeadOffset() {
        return "s";
    }

    public static String narrowMinutesShortSecondsTailKey() {
        return "s";
    }

    public static int pendingCount() {
        return 1;
    }

    public static int probe() {
        return 1;
    }

    public static String savedBodyOffset() {
        return "s";
    }

    public static String slotAL() {
        return "s";
    }

    public static String slotAN() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static String storedServerIndexOffset() {
        return "s";
    }

    public static String symbolTable1LengthSeed() {
        return "s";
    }

    public static String symbolTable2OffsetSeed() {
        return "s";
    }

    public static String symbolTable9OffsetSeed() {
        return "s";
    }

    public static String tagKey() {
        return "s";
    }

    public static String tailLengthSpan50() {
        return "s";
    }

    public static String titleKey() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static String value() {
        return "s";
    }

    public static String wideHoursLongMinutesHeadLength() {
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

public static boolean allowSpecialSkill() {
    return game.BotState.specialSkill;
}

public static int getRange(game.Player player) {
    return player.reachY;
}

// The sweep bot searches map after map.
public static boolean isMapSearchMode(game.Actor2 actor) {
    return actor instanceof game.PollingWorker;
}

public static game.SyncVector mapItems() {
    return game.Player.mapItems;
}

public static int mobId(game.ByteTables mob) {
    return mob.timer;
}

public static boolean sameName(String a, String b) {
    return a != null && a.equals(b);
}

public static void selectSkill(game.PacketSender sender, int skillId) {
    sender.selectSkill(skillId);
}

public static int abs(int value) {
    return value < 0 ? -value : value;
}

// Seed of a key: a fixed value.
public static String stoppedOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String acceptTimeoutLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstCommandLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstBadAmountKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOwnedSuffixLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondBadAmountLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String helpSecondKeySeed() {
    return "s";
}

public static game.Item3 templateOf(game.Unit item) {
    return item.skills;
}

public static boolean sameText(String a, String b) {
    return a != null && b != null && a.equalsIgnoreCase(b);
}

public static int limitOf(game.Unit item) {
    return item.counter;
}

public static game.Unit unitFor(int templateId) {
    return app.main.ThreadAccess.findItem(templateId);
}

public static int stageOf(game.TradeState trade) {
    return trade.status;
}

// Posts the status line to chat and remembers it.
public static void sendStatus(game.PacketSender sender, String status) {
    game.BotState.lastStatus = status;
    sender.send(status);
}

public static game.SyncVector tasks() {
    return game.Player.mapItems;
}

public static int exceeds(int value) {
    return value < 0 ? -value : value;
}

public static boolean flagC() {
    return game.BotState.specialSkill;
}

public static int mpOf(game.Player player) {
    return player.mp;
}

public static boolean matches(String a, String b) {
    return a != null && a.equals(b);
}

public static boolean isFlagged(game.Unit item) {
    return item.flagged;
}

public static void alert() {
    game.BotState.alarm = true;
}

public static int countOf(game.Player player) {
    return player.mp;
}

public static game.SyncVector candidates() {
    return game.Player.mapItems;
}

public static int getRecordId(game.PartyMember member) {
    return member.charId;
}

public static int alertLevel(game.Player player) {
    return player.hp;
}

// The running bot ends its errand.
public static void dismiss() {
    game.AutoAccess.markDone();
}

public static int cellWeight(game.Player player) {
    return player.hp;
}

// Where a range code stands in the level gate's line (above 0: after the gate's code).
public static int matchA(String a, String b) {
    return a != null ? a.indexOf(b) : -1;
}

// Starts the task under the running bot.
public static void spawn(game.Actor2 task) {
    task.parent = game.BotState.running;
    game.BotState.running = task;
}

public static boolean getAlertId() {
    return game.BotState.smartMode;
}

public static int kindOf(game.Level template) {
    return template.effectType;
}

public static void logEvent(game.PacketSender sender, int skillId) {
    sender.selectSkill(skillId);
}

public static void alert(game.PacketSender sender, int skillId) {
    sender.selectSkill(skillId);
}

public static boolean shouldShow(String name, String key) {
    return name != null && !name.equals(key);
}

    public static int indexOf(Object text, Object part) {
        return ((String) text).indexOf((String) part);
    }

    // The launcher hosting the MIDlets (lib.Display.mc).
    public static lib.MidControl display() {
        return lib.Display.mc;
    }

    // The launcher, where a key dispatch error is shown.
    public static lib.MidControl getSink() {
        return lib.Display.mc;
    }

    public static boolean isEmpty(Object text, Object empty) {
        return ((String) text).equals(empty);
    }

    public static boolean platformRequest(Object midlet, Object url) throws javax.microedition.io.ConnectionNotFoundException {
        return ((lib.MIDlet) midlet).platformRequest((String) url);
    }

// Static hook: nothing to set up.
public static void initialize() {
        new game.Static().cinitLast();
}

public static int absValue(int value) {
    return value < 0 ? -value : value;
}

// Seed of a key: a fixed value.
public static String getSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String keyF() {
    return "s";
}

// Kind 0 is the base layer.
public static int getKind(game.Point3 part) {
    return part.kind;
}

public static short[][] getParts(game.SpriteSet set) {
    return set.pages;
}

public static int measureText(game.BitmapFont font) {
    return font.getLineHeight();
}

public static int getLineHeight(game.BitmapFont font) {
    return font.getLineHeight();
}

public static boolean sameString(String a, String b) {
    return a == null ? b == null : a.equals(b);
}

    public static String daySepFirstSeed() {
        return "s";
    }

    public static int guardValue() {
        return 1;
    }

    public static String hourSepThirdSeed() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String monthSepThirdSeed() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static String sharedSalt() {
        return "s";
    }

    public static String tailFillSpan5() {
        return "s";
    }

    // Sites disagree; this sign runs the real work at most of them.
    public static int guard() {
        return 1;
    }

    public static int seedC() {
        return 1;
    }

    public static int alertGuard() {
        return 1;
    }

    public static int getCheckA() {
        return 1;
    }

    public static String getHintKey() {
        return "s";
    }

    public static String key() {
        return "s";
    }

    public static String prefixKey() {
        return "s";
    }

    public static String secondStoreKey() {
        return "s";
    }

    public static String tenthStoreKey() {
        return "s";
    }

    // The static initial values of game.StringTable.
    public static void setup() {
        new game.Static().cinitLast();
    }

    public static boolean isEqual(String a, String b) {
        return a.equals(b);
    }

    public static int indexOf(String text, String part) {
        return text.indexOf(part);
    }

    public static void show(game.main.GameCanvas canvas, String text) {
        game.main.GameCanvas.showMessage(text);
    }

    public static game.Item3 sourceOf(game.PageRecord record) {
        return record.source;
    }

    // Hidden text stays hidden: page name and first line as short placeholders.
    public static String[] entries() {
        return new String[] { Integer.toHexString(0xb40), Integer.toHexString(0xb41) };
    }

    public static boolean equal(String a, String b) {
        return a.equals(b);
    }

    // The page the registry shows.
    public static game.PageBuffer owner(game.PageIndex index) {
        return index.currentPage();
    }

    public static boolean isSame(String a, String b) {
        return a.equals(b);
    }

    public static String tagOf(game.ConnectionManager bar) {
        return bar.name;
    }

    // Not connected: open the link to the chosen server (the default port when none was chosen).
    public static void showDefault() {
        if (game.ServerLink.instance == null) {
            game.ServerLink.cinitclone();
        }
        int port = app.main.GameMidlet.numberValue != 0 ? app.main.GameMidlet.numberValue : game.StringTable.pr;
        game.ServerLink.instance.connect(app.main.GameMidlet.stringValue, port);
    }

    // There is no music player in this build: the title music stays off.
    public static void startMusic() {
        game.main.GameCanvas.musicOn = false;
    }

    // The start menu's register entry: the title in its register state.
    public static void showScreen(game.BaseScreen screen) {
        ((game.MainMenu) screen).activatePaused();
    }

    public static int absolute(int value) {
        return value < 0 ? -value : value;
    }

    public static void show(game.SyncVector stage, String text) {
        game.main.GameCanvas.showMessage(text);
    }

    // The name field's button opens the phone's text box for it (event 1000).
    public static game.Entity2 createMenu(game.InputField field) {
        return new game.Entity2(Integer.toHexString(0xf01), field, 1000, null);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getCenterY() {
        return Integer.toHexString(0xf02);
    }

    public static short[][] getFrames(game.SpriteSet set) {
        return set.pages;
    }

    public static short[][] pages(game.SpriteSet set) {
        return set.pages;
    }

    public static void showNext(game.BaseScreen screen) {
        screen.activate();
    }

    public static Object getData(game.Entity2 entry) {
        return entry.tag;
    }

    public static boolean isActive(game.InputField field) {
        return field.dirty;
    }

    public static game.ScrollPanel listOf(game.MenuScreen4 screen) {
        return screen.model;
    }

    // The chooser is drawn again.
    public static void refresh() {
        game.GameCanvas.getInstance().repaint();
    }

    public static boolean activeOf(game.Effect2 effect) {
        return effect.active;
    }

    public static int getFrame(game.Sprite2 sprite) {
        return sprite.frame;
    }

    public static int countOf(game.SpriteFrame frame) {
        return frame.tick;
    }

    public static int typeOf(game.ByteTables mob) {
        return mob.timer;
    }

    public static int idOf(game.ByteTables mob) {
        return mob.monsterType;
    }

    public static int getVariantSeed(game.ByteTables mob) {
        return mob.levelIndex;
    }

    public static int parity(game.ByteTables mob) {
        return mob.timer;
    }

    // registry hook: static init of the class registered under 7
    public static void initAlerts() {
        game.ScrollPanel.cinitclone();
    }

    // registry hook: static init of the class registered under 20
    public static void initBanners() {
        game.StringTable.cinitclone();
    }

    // registry hook: no class is registered under 10
    public static void clearAlerts() {
    }

    // registry hook: static cleanup of the class registered under 22
    public static void clearBanners() {
        game.Actor.clears();
    }

    // registry hook: static cleanup of the class registered under 24
    public static void clearPopups() {
        game.ServerLink.clears();
    }

    public static int getState() {
        return 1;
    }

    public static int compare(String a, String b) {
        return a == null || b == null ? (a == b ? 0 : -1) : a.compareTo(b);
    }

    // a command label against the expected one
    public static boolean compare(String a, Object b) {
        return a != null && a.equals(b);
    }

    // the action data of a widget
    public static Object getState(Object e) {
        return ((game.Entity2) e).tag;
    }

    // digit keys are held back while the canvas is busy
    public static boolean isBlocked() {
        return game.main.GameCanvas.busy;
    }

    public static boolean isFocused(Object f) {
        return ((game.InputField) f).dirty;
    }

    // the fonts and their glyph images are loaded once the canvas exists
    public static void loadResources() {
        game.BitmapFont.cinitclone();
        for (int i = 0; i < app.main.ResourceLookup.fonts.size(); i++) {
            ((game.BitmapFont) app.main.ResourceLookup.fonts.elementAt(i)).loadImage();
        }
    }

    // the canvas is full screen, so its drawing origin is at the top
    public static int offsetYOf(Object canvas) {
        return 0;
    }

    // drops the cached screen models
    public static void releaseAll() {
        game.main.GameCanvas.menuModel = null; game.main.GameCanvas.effectManager = null; game.main.GameCanvas.itemState = null; game.main.GameCanvas.heroState = null;
    }

    // the menu renderer's colours and row height
    public static void resetAll() {
        game.MenuRenderer.cinitclone();
    }

    // the delete button of a text field
    public static game.Entity2 computeY(Object f) {
        return ((game.InputField) f).timer;
    }

    public static game.Entity2 createQueue(Object f) {
        return ((game.InputField) f).timer;
    }

    public static int fontHeight(Object font) {
        return font == null ? 12 : ((game.BitmapFont) font).getLineHeight();
    }

    public static int lineHeight(Object font) {
        return font == null ? 12 : ((game.BitmapFont) font).getLineHeight();
    }

    public static int measure(String s) {
        return game.BitmapFont.fontSlot1 == null ? 12 : game.BitmapFont.fontSlot1.getLineHeight();
    }

    public static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean textEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // the scroll state of the seven-field screen
    public static game.ScrollPanel stateOf(Object holder) {
        return ((game.MenuScreen4) holder).model;
    }
}
