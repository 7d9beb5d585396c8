package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DialogHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String extraServerOneLength() {
        return "s";
    }

    public static String firstExtraLabelLength() {
        return "s";
    }

    // Code of the quick-play account, kept with the login.
    public static String accountId() {
        return game.LoginInfo.accountId;
    }

    public static void drawString(game.BitmapFont font, game.GraphicsWrapper g, String text, int x, int y, int anchor) {
        font.drawText(g, text, x, y, anchor);
    }

    public static void showConfirm(String text, game.Entity2 ok, game.Entity2 cancel) {
        game.main.GameCanvas.showDialogPair(text, ok, cancel);
    }
}
