package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MenuHelpers {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keyMarker() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String keyToken() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String codePrompt() {
        return Integer.toHexString(0xacde);
    }

    public static Object getOverlay() {
        return game.GameScreen2.overlay;
    }

    // the two-field form
    public static game.BattleScreen getPairForm() {
        return game.main.GameCanvas.heroState;
    }

    public static game.InputField getFirstField(Object form) {
        return ((game.BattleScreen) form).leftHud;
    }

    public static int toastStyle() {
        return 0;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String tooShortText() {
        return Integer.toHexString(0xa676);
    }

    public static void showProgress(String text) {
        game.main.GameCanvas.battleState.setMessage(text, null, null, null); game.main.GameCanvas.pendingDialog = game.main.GameCanvas.battleState;
    }

    public static void tickMenu(Object m) {
        ((game.BoardScreen) m).animate();
    }

    public static void selectOption(Object r, int option) {
        ((game.PacketSender) r).sendValue(option);
    }

    public static void sendName(Object r, String name) {
        ((game.PacketSender) r).sendName(name);
    }
}
