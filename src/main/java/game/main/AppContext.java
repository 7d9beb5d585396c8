package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AppContext {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fifthServerOffset() {
        return "s";
    }

    public static String optionMessageOffset() {
        return "s";
    }

    public static String pageTextLength() {
        return "s";
    }

    public static String resetSettingKey() {
        return "s";
    }

    public static String secondServerOffset() {
        return "s";
    }

    public static String soundSettingLength() {
        return "s";
    }

    public static String userSettingKey() {
        return "s";
    }

    public static int connectingState() {
        return 2;
    }

    public static game.PacketSender connection() {
        return game.PacketSender.getInstance();
    }

    public static String defaultValue() {
        return "";
    }

    // the cancel button of a question closes it through the in-game screen
    public static game.Drawable dialogListener() {
        return game.main.GameCanvas.instance;
    }

    public static int halfWidth() {
        return game.GameCanvas.getInstance().getWidth() / 2;
    }

    public static boolean isPointerPressed() {
        return game.main.GameCanvas.repaintPending;
    }

    // the menu theme: the stored display mode
    public static int prepareTheme() {
        return game.GameScreen2.mode;
    }

    public static void showConfirm(Object d, String text, Object left, Object middle, Object right) {
        ((game.MessageBox) d).setMessage(text, (game.Entity2) left, (game.Entity2) middle, (game.Entity2) right);
    }
}
