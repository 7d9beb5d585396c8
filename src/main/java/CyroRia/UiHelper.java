package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UiHelper {
    public static String compactHintKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String disabledSettingKey() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String leftChoiceKey() {
        return "s";
    }

    public static String pausedButtonLabelOffset() {
        return "s";
    }

    public static String requestTextKey() {
        return "s";
    }

    public static String sixthServerKey() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String backLabel() {
        return Integer.toHexString(0xacb9);
    }

    public static void closeDialog() {
        game.main.GameCanvas.pendingDialog = null;
    }

    public static int getX(Object f) {
        return ((game.InputField) f).anchorX;
    }

    public static javax.microedition.lcdui.Image logoImage() {
        return game.MainMenu.background;
    }

    public static game.BitmapFont mainFont() {
        return game.BitmapFont.fontSlot2;
    }

    // the settings screen
    public static Object optionScreen() {
        return game.main.GameCanvas.effectManager;
    }

    public static void println(Object out, String s) {
        ((java.io.PrintStream) out).println(s);
    }

    public static game.Entity2 rememberButton(Object m) {
        return game.MainMenu.getMenuTwo(m);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String titleDialogMessage() {
        return Integer.toHexString(0xace5);
    }

    public static void showScreen(Object s) {
        if (s != null) ((game.BaseScreen) s).activate();
    }
}
