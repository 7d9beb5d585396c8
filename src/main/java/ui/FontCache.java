/*
 * Gives the first font slot, a fixed seed text and a hash key, and draws text in a chosen color.
 */
package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FontCache {
    public static String getSeed() {
        return "s";
    }

    public static game.BitmapFont getFont() {
        return game.BitmapFont.fontSlot1;
    }

    public static int toInt(String value) {
        return value == null ? 0 : value.hashCode();
    }

    public static String getText(String key) {
        return String.valueOf(key);
    }

    /**
     * The color is set on g before drawText runs with that same g.
     */
    public static void drawColored(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor, int color) {
        g.setColor4(color);
        font.drawText(g, text, x, y, anchor);
    }
}
