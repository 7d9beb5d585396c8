package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Renderer {
public static void drawBox(int x, int y, int width, int height, game.GraphicsWrapper g) {
    game.MenuRenderer.drawBox(x, y, width, height, g);
}

public static String toChars(String text) {
    return text;
}

public static int hash(Object value) {
    return String.valueOf(value).hashCode();
}
}
