package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextHelper {
public static void drawText(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int align) {
    font.drawText(g, text, x, y, align);
}

// The title shown when nothing else is; set by the screen that owns it.
public static String defaultTitle;

public static String getDefaultTitle() {
    return defaultTitle;
}

// Direction keys the drag control holds; it clears them as a key release does.
public static boolean[] getFlags() {
    return game.main.GameCanvas.keyHeld;
}

public static int abs(int value) {
    return value < 0 ? -value : value;
}
}
