package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SessionAccessors {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String loginTagLength() {
        return "s";
    }

    public static String serverTwoLength() {
        return "s";
    }

    public static String serverTwoOffset() {
        return "s";
    }

    public static String defaultHost() {
        return game.StringTable.sv;
    }

    public static String password() {
        return game.MenuScreen3.bodyText;
    }

    // The keys of this frame are used up.
    public static void resetFrame() {
        boolean[] keys = game.main.GameCanvas.getKeyLatches();
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }
}
