package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors {
    public static String charsetLength() {
        return "s";
    }

    public static int check() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeShortsAlt(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fontSlot15ImageLength() {
        return "s";
    }

    public static String fontSlot18DataKey() {
        return "s";
    }

    public static String fontSlot1ImageStart() {
        return "s";
    }

    public static String fontSlot20DataStart() {
        return "s";
    }

    public static String fontSlot3DataKey() {
        return "s";
    }

    public static String fontSlot7ImageStart() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyThree() {
        return "s";
    }

public static int getKey(Object value) {
    return String.valueOf(value).hashCode();
}

public static int getPhase(game.PollingWorker worker) {
    return worker.targetIndex;
}

public static boolean isReady(game.Effect2 skill) {
    return System.currentTimeMillis() - skill.startTime < skill.duration;
}

public static int getY(game.Player player) {
    return player.y;
}

public static game.PacketSender getCurrentId() {
    return game.PacketSender.getInstance();
}

public static int guardedInt(Object value) {
    return String.valueOf(value).hashCode();
}

public static game.Player targetOf(game.Player player) {
    return player.playerTarget;
}

public static int actorY(game.ByteTables mob) {
    return mob.attackPower;
}

public static boolean isEnabled() {
    return game.BotState.skillPaused;
}

public static void resetState() {
    game.BotState.targetMobs.removeAllElements();
}

public static int lengthOf(Object value) {
    return String.valueOf(value).length();
}

public static game.PacketSender getSender() {
    return game.PacketSender.getInstance();
}

public static void dispatch(game.PacketSender sender, int menu, int row, int option) {
    sender.menuRequest(menu, row, option);
}

    public static boolean containsKey(Object table, Object key) {
        return ((java.util.Hashtable) table).containsKey(key);
    }

    public static int hashOf(Object seed) {
        return seed.toString().hashCode();
    }

public static void drawBorder(int x, int y, int width, int height, game.GraphicsWrapper g) {
    game.MenuRenderer.drawFrame(x, y, width, height, g);
}

public static String toText(String text) {
    return text;
}

public static String valueOf(String text) {
    return text;
}

public static void drawPanelBox(int x, int y, int width, int height, game.GraphicsWrapper g) {
    game.MenuRenderer.drawFrame(x, y, width, height, g);
}

public static int getBorderColor() {
    return game.MenuRenderer.colorBorder;
}

// The sheet the slider bars are cut from; set by the screen that loads it.
public static javax.microedition.lcdui.Image spriteSheet;

public static javax.microedition.lcdui.Image getSpriteSheet() {
    return spriteSheet;
}

// Key of a seed: the hash of its text.
public static int intValue(Object seed) {
    return String.valueOf(seed).hashCode();
}

// Frame cache mode; 1 keeps fetched frames out of the record store.
public static int cacheMode;

public static int mode() {
    return cacheMode;
}

public static int getLastVisibleRow() {
    return Math.min(game.GameState.speedX, (game.GameState.getComboCount() + game.GameCanvas.getInstance().getScaledHeight()) / 24 + 1);
}

public static int getMapType() {
    return ui.LevelView.mapTheme;
}

public static int getY(game.ByteTables mob) {
    return mob.depth;
}

public static Object newArray(Class type, int[] dimensions) {
    return java.lang.reflect.Array.newInstance(type, dimensions);
}

// Key of a seed: the hash of its text.
public static int unwrapInt(Object seed) {
    return String.valueOf(seed).hashCode();
}

    public static int getLabelState() {
        return -1;
    }

    public static String getLogSeed() {
        return "s";
    }

    public static String getTitleBase() {
        return "s";
    }

    public static String getVersionSeed() {
        return "s";
    }

    public static int toInt(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static String getTarget(game.InputField field) {
        return field.getText();
    }

    public static int asInt(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    // Item menu: 0 lists the filter ids, 1 the bag.
    public static int itemMenuMode;

    public static int getMode() {
        return itemMenuMode;
    }

    public static short idOf(game.Unit unit) {
        return unit.skills.itemId;
    }

    public static void push(game.BoardScreen strip, game.SyncVector items) {
        strip.setItems(items);
    }

    public static int toKey(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    // Other entries act on the strip itself.
    public static void dispatchAction(game.BoardScreen strip, int action, Object data) {
        strip.onEvent(action, data);
    }

    // registry hook: no class is registered under 27
    public static void initPanels() {
    }

    // registry hook: static cleanup of the class registered under 28
    public static void clearPanels() {
        game.PageRecord.clears();
    }

    // registry hook: static cleanup of the class registered under 32
    public static void clearFooters() {
        game.ItemManager.clears();
    }

    public static game.BitmapFont getFont() {
        return game.BitmapFont.fontSlot1;
    }

    public static int readSeed(Object o) {
        return o == null ? 0 : o.toString().hashCode();
    }

    public static String textOf(Object o) {
        return o == null ? "" : o.toString();
    }
}
