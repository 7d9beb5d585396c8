package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2 {
    public static int count() {
        return 1;
    }

    public static String countB() {
        return "s";
    }

    public static String countE() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fontSlot12DataLength() {
        return "s";
    }

    public static String fontSlot13DataLength() {
        return "s";
    }

    public static String fontSlot17ImageKey() {
        return "s";
    }

    public static String fontSlot17NameStart() {
        return "s";
    }

    public static String fontSlot19NameStart() {
        return "s";
    }

    public static String fontSlot2ImageStart() {
        return "s";
    }

    public static int getCountC() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardRoundRect() {
        return 1;
    }

    public static int uiFlag() {
        return 1;
    }

public static game.Filter getType(game.Effect2 skill) {
    return skill.owner;
}

public static int getX(game.ByteTables mob) {
    return mob.count;
}

public static int getMaxSlots(game.Effect2 skill) {
    return skill.speed;
}

public static game.SkillTemplate[] typeTable() {
    return game.BotState.skillTable;
}

public static int absOf(int value) {
    return value < 0 ? -value : value;
}

public static int getKind(int classId) {
    return classId;
}

public static Object current() {
    return game.BotState.running;
}

public static void sendPacket(game.PacketSender sender, String to, String text, String key) {
    sender.sendPrivate(to, text);
}

public static void drawText(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int align) {
    font.drawText(g, text, x, y, align);
}

// Static hook: nothing to set up.
public static void initialize() {
        new game.Static().cinitLast();
}

// Seed of a key: a fixed value.
public static String keyJ() {
    return "s";
}

// The figures of the other players in view.
public static game.SyncVector getEntries() {
    return game.Player.players;
}

// Static hook: nothing to set up.
public static void init() {
        new game.Static().cinitLast();
}

// Draws a figure's title text.
public static void drawImageAt(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int align) {
    font.drawText(g, text, x, y, align);
}

public static void drawString(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int align) {
    font.drawText(g, text, x, y, align);
}

// The image id of a template page.
public static int toBitmap(short[] page) {
    return page[0];
}

    public static String getNameOffset() {
        return "s";
    }

    public static String getSaveKey() {
        return "s";
    }

    // The filter list, set up on first use when the class hook has not run yet.
    public static short[] getItems() {
        if (game.ItemManager.itembo == null) {
            game.ItemManager.cinitclone();
        }
        return game.ItemManager.itembo;
    }

    // registry hook: static init of the class registered under 14
    public static void initMenus() {
        game.ReadyFlag.cinitclone();
    }

    // registry hook: static init of the class registered under 16
    public static void initToolbars() {
        game.TileSprite.cinitclone();
    }

    // registry hook: static init of the class registered under 34
    public static void initTabs() {
        game.BitmapFont.cinitclone();
    }

    // registry hook: static init of the class registered under 55
    public static void initGadgets() {
        game.GameState.cinitclone();
    }

    // registry hook: no class is registered under 23
    public static void clearMenus() {
    }

    // registry hook: no class is registered under 31
    public static void clearTabs() {
    }

    // registry hook: static cleanup of the class registered under 56
    public static void clearGadgets() {
        game.TimeOffsetForm.clears();
    }

    public static Object getDisplayKey() {
        return app.main.GameMidlet.INSTANCE;
    }

    public static boolean[] getScreenFlags() {
        return game.main.GameCanvas.keyHeld;
    }
}
