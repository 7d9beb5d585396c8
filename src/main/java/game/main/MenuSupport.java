package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MenuSupport {
    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static boolean isValid(game.MenuCard card) {
        return card != null && card.changed;
    }

    public static game.BitmapFont labelFont() {
        return game.BitmapFont.fontSlot1;
    }

    // The key presses of this frame are used up.
    public static void resetKeys() {
        boolean[] keys = game.main.GameCanvas.getKeyLatches();
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

    public static void setMode(game.InputField field, int mode) {
        field.setInputMode(mode);
    }
}
