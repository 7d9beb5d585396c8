package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors {
    public static int check() {
        return -1;
    }

    public static String confirmUserOffset() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String decodeKey() {
        return "s";
    }

    public static String fontSlot10DataKey() {
        return "s";
    }

    public static String fontSlot19ImageStart() {
        return "s";
    }

    public static String fontSlot8ImageLength() {
        return "s";
    }

    public static String fontSlot9ImageLength() {
        return "s";
    }

    public static int gateValue() {
        return -1;
    }

    public static int getThreadState() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardState() {
        return -1;
    }

    public static String keyD() {
        return "s";
    }

    public static String presetUserLength() {
        return "s";
    }

    public static String serverSixLength() {
        return "s";
    }

    public static int state() {
        return -1;
    }

    public static int xorKey() {
        return -1;
    }

public static int getDepth(game.ByteTables mob) {
    return mob.mode2;
}

public static long now() {
    return System.currentTimeMillis();
}

public static game.SyncVector targetPlayers() {
    return game.BotState.targetPlayers;
}

// Shows the text in a bubble over the own character.
public static void showMessage(String text) {
    game.ServerPanel.open(text, game.Player.current());
}

public static int xOf(game.Npc npc) {
    return npc.x;
}

public static int xOf(game.Player player) {
    return player.x;
}

public static boolean isSlowed(game.ByteTables mob) {
    return mob.slowed;
}

public static boolean isBound(game.ByteTables mob) {
    return mob.blinded;
}

public static int pickMode() {
    return game.BotState.pickMode;
}

public static int directionOf(game.Player player) {
    return player.direction;
}

public static int levelOf(game.Player player) {
    return player.level;
}

// The time a bot starts at (Actor2.reset; the grinder's hour counts from it).
public static long expOf(game.Player player) {
    return System.currentTimeMillis();
}

public static int typeMask(game.Actor2 actor, boolean normal, boolean elite, boolean boss, boolean special) {
    return actor.typeMask(normal, elite, boss, special);
}

public static void pickItem(game.PacketSender sender, int itemId) {
    game.BotState.itemPicked = false;
    sender.pickItem(itemId);
}

// Read guard of the Monster accessors (they need <= 0); game.Actor2.callCanAttack wants > 0.
public static int guardValue() {
    return -1;
}

// Seed of a key: a fixed value.
public static String farFromTargetOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String openTimeoutLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notEnoughOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String fourthUnavailableLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOwnedSuffixKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondOverLimitSuffixKeySeed() {
    return "s";
}

public static int slotIndex(game.Unit item) {
    return item.index;
}

// Waits for the bag update that follows a bag request.
public static void waitUpdate() throws InterruptedException {
    Thread.sleep(500L);
}

public static String normalize(String text) {
    return text.trim().toLowerCase();
}

public static boolean isAlive(game.ByteTables mob) {
    return mob.mode2 != 0 && mob.mode2 != 1;
}

public static int getHp(game.ByteTables mob) {
    return mob.cursor;
}

public static int getOwnerCode(game.ByteTables mob) {
    return mob.monsterType;
}

public static int getCellType(game.Player player) {
    return player.classId;
}

public static int capacity(game.Player player) {
    return player.maxHp;
}

public static void record(game.SyncVector list) {
    list.removeAllElements();
}

public static int getCommand(game.Unit item) {
    return item.index;
}

public static void send(String text) {
    game.PacketSender sender = game.PacketSender.getInstance();
    if (sender != null) {
        sender.send(text);
    }
}

    public static String substringFrom(Object text, int begin) {
        return ((String) text).substring(begin);
    }

    public static game.GameCanvas getCanvas() {
        return game.GameCanvas.instance;
    }

    // Registers a class's static hooks under its number.
    public static void setup(int n) {
        game.Static.regClass(n);
    }

// True while a game is running (the in-game screen is active).
public static boolean isEnabled() {
    return game.main.GameCanvas.running;
}

// Registers a class's static hooks under its number.
public static void configure(int n) {
    game.Static.regClass(n);
}

// Frames are decorated once the decoration images are loaded.
public static boolean useAltLayout() {
    javax.microedition.lcdui.Image[] images = game.main.GameCanvas.tileImages;
    return images != null && images[0] != null;
}

// The vertical position of a button that has one of its own.
public static int getStateCount(game.Entity2 button) {
    return button.posY;
}

// Registers a class's static hooks under its number.
public static void initialize(int n) {
    game.Static.regClass(n);
}

// Seed of a key: a fixed value.
public static String keyG() {
    return "s";
}

public static int getType(game.SpriteSlot slot) {
    return slot.type;
}

public static game.BitmapFont getScreen() {
    return game.BitmapFont.fontSlot1;
}

// A random byte in 0..15.
public static byte nextByte() {
    return (byte) (System.currentTimeMillis() & 0xf);
}

// The monster the player is moving to.
public static game.ByteTables getBody(game.Player player) {
    return player.mobTarget;
}

// Static hook: nothing to set up.
public static void initialize() {
}

// The mover has arrived: the player takes its next step.
public static void refresh(game.Player player) {
    player.update();
}

// The map image being rendered.
public static javax.microedition.lcdui.Image drawTarget() {
    return game.GameState.backgroundImage;
}

// Weather particles of the map.
public static game.SyncVector effects() {
    return game.GameScreen2.particles;
}

public static int panelWidth() {
    return main.GuardedAccessors.getMinimapWidth();
}

public static int getMinimapWidth() {
    return 64;
}

// The minimap frame is drawn while the map is shown.
public static boolean isOverlayVisible() {
    return lib.StringTable.panelImage != null;
}

// The bottom border band is drawn once the view reaches the last rows.
public static boolean isBottomRowVisible() {
    return game.GameState.getComboCount() + game.GameCanvas.getInstance().getScaledHeight() >= game.GameState.speedX * 24;
}

    public static String confirmSavePasswordKey() {
        return "s";
    }

    public static String savedTitleKey() {
        return "s";
    }

    public static String userPrefixKey() {
        return "s";
    }

    public static void clear(game.SyncVector vector) {
        vector.removeAllElements();
    }

    // Registers a class's static hooks under its number.
    public static void initClass(int n) {
        game.Static.regClass(n);
    }

    // Height of the visible map area.
    public static int getRange() {
        return game.GameCanvas.getInstance().getScaledHeight();
    }

    // Registers a class's static hooks under its number.
    public static void initKey(int n) {
        game.Static.regClass(n);
    }

    // Screen width the bar's field is measured from.
    public static int getLabel() {
        return game.GameCanvas.getInstance().getScaledWidth();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String accountLabel() {
        return Integer.toHexString(0xd0a);
    }

    // The popup list the server choice is shown in.
    public static game.BoardScreen boardScreen() {
        if (game.main.GameCanvas.listStore == null) {
            game.main.GameCanvas.listStore = new game.BoardScreen();
        }
        return game.main.GameCanvas.listStore;
    }

    // Registers a class's static hooks under its number.
    public static void initStatic(int n) {
        game.Static.regClass(n);
    }

    // Touch screen: the menu rows are tapped, not labelled soft keys.
    public static boolean isFlagged() {
        return game.main.GameCanvas.touchDevice;
    }

    public static game.BitmapFont getHighlightFont() {
        return game.BitmapFont.fontSlot3;
    }

    // Small screens leave out the strip's header.
    public static boolean isCompactLayout() {
        return game.GameCanvas.getInstance().getScaledWidth() < 176;
    }

    public static void removeAll(game.SyncVector list) {
        list.removeAllElements();
    }

    // Registers a class's static hooks under its number.
    public static void init(int seed) {
        game.Static.regClass(seed);
    }

    public static int randomRange(int min, int max) {
        return game.TrigMath.randomRange(min, max);
    }

    public static int laneOf(game.Sprite2 sprite) {
        return sprite.lane;
    }

    public static int yOf(game.ByteTables mob) {
        return mob.attackPower;
    }

    // registry hook: no class is registered under 31
    public static void initFlags() {
    }

    // registry hook: static init of the class registered under 33
    public static void initRoutes() {
        game.BaseScreen.initStatics();
    }

    // registry hook: static init of the class registered under 51
    public static void initStates() {
        game.Monster.cinitclone();
    }

    // registry hook: static init of the class registered under 61
    public static void initHandlers() {
        game.GraphicsWrapper.cinitclone();
    }

    public static int decodeGate() {
        return -1;
    }

    // the canvas the text box hands the display back to
    public static game.GameCanvas getDisplayable() {
        return game.GameCanvas.getInstance();
    }

    public static Object getRoot() {
        return null;
    }

    public static boolean isCompact() {
        return game.main.GameCanvas.tall;
    }

    // a widget placed at a point is hit-tested by its own box
    public static int itemCode(Object e) {
        return ((game.Entity2) e).posY;
    }

    // the static initial values of game.BaseScreen
    public static void prepare() {
        new game.Static().cinitLast();
    }
}
