package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Input {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String firstUserMatchLength() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String menuSettingLength() {
        return "s";
    }

    public static String musicSettingLength() {
        return "s";
    }

    public static String secondPassMatchKey() {
        return "s";
    }

    public static String soundSettingNameKey() {
        return "s";
    }

    public static int[] codes;

    public static int offsetY;

    public static int nextKeyCode(int key) {
        return game.GameState.nextKeyCode(key);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmShortHint() {
        return Integer.toHexString(0xaa1a);
    }

    // the one-field form
    public static game.GameScreen3 infoBox() {
        return game.main.GameCanvas.itemState;
    }

    public static boolean[] keys() {
        return game.main.GameCanvas.keyDown;
    }

    public static game.BitmapFont normalFont() {
        return game.BitmapFont.fontSlot1;
    }

    public static int[] serverPorts() {
        return new int[]{game.StringTable.pr, game.StringTable.pr, game.StringTable.pr, game.StringTable.pr, game.StringTable.pr, game.StringTable.pr, game.StringTable.pr};
    }

    public static void update(Object f) {
        ((game.InputField) f).tick();
    }
}
