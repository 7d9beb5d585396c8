/*
 * Draws text and boxed input fields through the bitmap fonts and reads screen and field state from
 * the canvas and game classes, while the seed and guard getters return fixed values. The decode
 * helper builds a hex string from its number arguments alone.
 */
package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextRenderer {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // The hex of the offset comes first, then the hex of length XOR key; for example, offset
        // 16, length 5 and key 3 give "10" then "6", so "106".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String getSeed() {
        return "s";
    }

    public static int guardValue() {
        return 1;
    }

    public static String keyTable2OffsetSeed() {
        return "s";
    }

    public static String keyTable6OffsetSeed() {
        return "s";
    }

    public static String keyTable7OffsetSeed() {
        return "s";
    }

    public static String symbolTable7LengthSeed() {
        return "s";
    }

public static void drawLabel(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int align, int flags) {
    font.drawText(g, text, x, y, align);
}

    public static int getLoadState() {
        return game.GameScreen.STATE_LOADING;
    }

    public static void draw(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static game.BaseScreen currentHolder() {
        return game.main.GameCanvas.stateManager;
    }

    public static String titleOf(Object f) {
        return ((game.InputField) f).label;
    }

    // a text field drawn one text line high
    public static void drawFieldText(Object g, boolean active, int x, int y, int w, int tx, int ty, String text) {
        // The box is as tall as the slot-1 font's line height plus 2, or 14 when that font is not
        // loaded. It fills white when active and grey otherwise, and gets a black outline. The
        // text is drawn at tx, ty only when both the font and the text are present.
        game.GraphicsWrapper gw = (game.GraphicsWrapper) g; int h = game.BitmapFont.fontSlot1 == null ? 14 : game.BitmapFont.fontSlot1.getLineHeight() + 2; gw.setColor4(active ? 0xffffff : 0xaaaaaa); gw.fillRect4(x, y, w, h); gw.setColor4(0); gw.drawRect4(x, y, w, h); if (game.BitmapFont.fontSlot1 != null && text != null) game.BitmapFont.fontSlot1.drawText(gw, text, tx, ty, 0);
    }
}
