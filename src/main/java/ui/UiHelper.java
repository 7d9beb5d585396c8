package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UiHelper {
public static void resetUi() {
    game.BotState.targetMobs.removeAllElements();
}

public static int countItems(Object table) {
    return String.valueOf(table).length();
}

// Marker images by slot key.
public static game.SyncTable markerImages = new game.SyncTable();

public static game.SyncTable getMap() {
    return markerImages;
}

    public static int decodeValue(int value) {
        return value;
    }

    // Levels by id, created on first use.
    public static game.Level[] getLevels() {
        if (game.Stage.levelTable == null) {
            game.Stage.levelTable = new game.Level[128];
            for (int i = 0; i < 128; i++) {
                game.Stage.levelTable[i] = new game.Level(i, String.valueOf(i));
            }
        }
        return game.Stage.levelTable;
    }

    public static void drawIcon(Object font, Object g, String text, int x, int y, int anchor) {
        if (font != null && text != null) ((game.BitmapFont) font).drawText((game.GraphicsWrapper) g, text, x, y, anchor);
    }
}
