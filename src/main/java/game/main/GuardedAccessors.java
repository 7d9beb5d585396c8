package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors {
    public static int check() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int flagE() {
        return -1;
    }

    public static String fontSlot13ImageStart() {
        return "s";
    }

    public static String fontSlot18NameLength() {
        return "s";
    }

    public static String fontSlot3DataStart() {
        return "s";
    }

    public static String fontSlot5ImageKey() {
        return "s";
    }

    public static String fontSlot5ImageStart() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int guardTitle() {
        return -1;
    }

    public static String keySeven() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static int levelF() {
        return -1;
    }

    public static int xorKey() {
        return -1;
    }

    public static int level() {
        return -1;
    }

public static Object getAt(game.SyncVector list, int index) {
    return list.elementAt(index);
}

public static void clearAll() {
    game.BotState.dangerousMobs.removeAllElements();
}

public static boolean isRunning() {
    return game.BotState.partyRevive;
}

public static boolean isUnitLocked(game.ByteTables mob) {
    return mob.blinded;
}

public static game.Effect2 defaultCard() {
    return game.main.TargetAccess.selectedSkill();
}

public static int getTypeCode(game.Filter template) {
    return template.code;
}

public static int absValue(int value) {
    return value < 0 ? -value : value;
}

// Integer square root.
public static int distanceFrom(int square) {
    if (square <= 0) {
        return 0;
    }
    int r = (int) Math.sqrt(square);
    while (r * r > square) {
        r--;
    }
    while ((r + 1) * (r + 1) <= square) {
        r++;
    }
    return r;
}

// Element type of the frame rows.
public static Class arrayClass() {
    return int.class;
}

// Seed of a key: a fixed value.
public static String keyC() {
    return "s";
}

// Seed of a key: a fixed value.
public static String keyD() {
    return "s";
}

public static int getIndex(game.SpriteSlot slot) {
    return slot.hitTemplate;
}

public static game.BitmapFont getFont() {
    return game.BitmapFont.fontSlot1;
}

// The target key of a player is the player; its class picks the upgrade.
public static game.Player getTargetKey(game.Player player) {
    return player;
}

// Monsters marked on the minimap.
public static game.SyncVector getEntities() {
    return game.Player.mobs;
}

    public static String minuteSepFirstSeed() {
        return "s";
    }

    public static boolean getActive(game.Unit unit) {
        return unit.active;
    }

    public static int getCost(game.Unit unit) {
        return unit.cost;
    }

    public static int getAction(game.Entity2 entry) {
        return entry.kind;
    }

    public static game.BitmapFont getDefaultFont() {
        return game.BitmapFont.fontSlot1;
    }

    // The static initial values of game.BoardScreen.
    public static void initialize() {
        new game.Static().cinitLast();
    }

    // The strip was handled: the canvas is drawn again.
    public static void refresh() {
        game.GameCanvas.getInstance().repaint();
    }

    public static boolean isAnimating(game.ByteTables mob) {
        return mob.active;
    }

    public static boolean isFlagged(game.ByteTables mob) {
        return mob.boss;
    }

    public static javax.microedition.lcdui.Image getStatusImage() {
        return null;
    }

    public static game.Entity[] getFrameList(game.SpriteData template) {
        return template.sprites;
    }

    // registry hook: static init of the class registered under 5
    public static void initGrid() {
        game.BoardScreen.cinitclone();
    }

    // registry hook: static init of the class registered under 19
    public static void initRows() {
        game.TaskRunner.cinitclone();
    }

    // registry hook: static init of the class registered under 42
    public static void initColumns() {
        game.InputField.cinitclone();
    }

    // registry hook: static cleanup of the class registered under 5
    public static void clearGrid() {
        game.BoardScreen.clears();
    }

    public static game.InputField getLeftLabel(Object s) {
        return ((game.BattleScreen) s).leftHud;
    }

    public static String getLabelText(Object f) {
        return ((game.InputField) f).label;
    }

    // the field's input mode; its button keeps event 1000, which opens the native editor
    public static void setLabelIndex(Object f, int mode) {
        ((game.InputField) f).setInputMode(mode);
    }

    public static void setValue(Object f, int mode) {
        ((game.InputField) f).setInputMode(mode);
    }
}
