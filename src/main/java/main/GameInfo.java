package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameInfo {
    public static String accountExtraLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String leftChoiceLength() {
        return "s";
    }

    public static String optionMessageKey() {
        return "s";
    }

    public static String secondServerKey() {
        return "s";
    }

    public static String secondUserMatchOffset() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String acceptLabel() {
        return Integer.toHexString(0xa3d4);
    }

    // the popup strip of the canvas
    public static game.BoardScreen canvas() {
        return game.main.GameCanvas.listStore;
    }

    public static void configure(int n) {
        game.Static.regClass(n);
    }

    public static boolean isTouchScreen() {
        return game.main.GameCanvas.touchDevice;
    }

    public static game.BitmapFont smallFont() {
        return game.BitmapFont.fontSlot3;
    }

    public static String[] tips() {
        return new String[]{Integer.toHexString(0xa51), Integer.toHexString(0xa52), Integer.toHexString(0xa53)};
    }

    public static void open(Object s) {
        if (s != null) ((game.BaseScreen) s).activate();
    }

    public static String normalize(String s) {
        return s;
    }
}
