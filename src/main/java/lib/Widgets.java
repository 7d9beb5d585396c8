/*
 * Static helpers for widget code: a set of key getters that each return the same one-letter
 * string, a -1 guard, a text builder, and forwarders that cast untyped form and button objects to
 * game types to show text or reach a form's input field.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Widgets {
    public static String clearedPassSettingLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // The table is not read; for offset 16, length 5 and key 3 the result is "10" followed by
        // "6", so "106".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String enabledSettingKey() {
        return "s";
    }

    public static String focusedHintKey() {
        return "s";
    }

    public static String forgetSettingKey() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String musicDefaultOffset() {
        return "s";
    }

    public static String pausedMenuLabelKey() {
        return "s";
    }

    public static String rightChoiceLength() {
        return "s";
    }

    public static String sixthServerOffset() {
        return "s";
    }

    public static void printError(Exception e) {
        e.printStackTrace();
    }

    // the canvas frame counter
    public static int tick() {
        return game.main.GameCanvas.frameCounter;
    }

    public static int waitingState() {
        return 1;
    }

    /**
     * The form must be a game.GameScreen3 and the button a game.Entity2, or the casts throw
     * ClassCastException.
     */
    public static void showTextBox(Object form, String text, Object button, int mode) {
        ((game.GameScreen3) form).showText(text, (game.Entity2) button, mode);
    }

    /**
     * Hands back the form's own menu field.
     */
    public static game.InputField textFieldOf(Object form) {
        return ((game.GameScreen3) form).menu;
    }
}
