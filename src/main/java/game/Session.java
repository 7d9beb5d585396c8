package game;

import java.util.Hashtable;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Session {
    public static String backgroundPathLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String enabledSettingOffset() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String logLineOffset() {
        return "s";
    }

    public static String menuOnSettingLength() {
        return "s";
    }

    public static String promptSuffixOffset() {
        return "s";
    }

    public static String questionButtonLength() {
        return "s";
    }

    public static boolean flagA;

    private static Session shared;

    public static Session instance() {
        if (shared == null) {
            shared = new Session();
        }
        return shared;
    }

    // Instance side, used by the hubs: the values of one session and when it last ended.
    public long lastTime;

    private Hashtable values = new Hashtable();

    public void put(String key, int value) {
        values.put(key, new Integer(value));
    }

    public void stop() {
        values = new Hashtable();
        lastTime = System.currentTimeMillis();
    }

    public static Object activePopup() {
        return game.main.GameCanvas.pendingDialog;
    }

    public static Object backgroundCache() {
        return game.GameScreen2.overlay;
    }

    public static game.MessageBox dialog() {
        return game.main.GameCanvas.battleState;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String emptyNameMessage() {
        return Integer.toHexString(0xa10f);
    }

    // The title's register path: a new account with its referral.
    public static void login(Object r, String user, String password, String extra) {
        ((game.PacketSender) r).register(user, password, extra);
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    public static int length(String s) {
        return s == null ? 0 : s.length();
    }
}
