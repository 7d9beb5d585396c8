package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Accounts {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String disabledSettingOffset() {
        return "s";
    }

    public static String fifthServerLength() {
        return "s";
    }

    public static String firstServerLength() {
        return "s";
    }

    public static String fourthServerLength() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String logLineLength() {
        return "s";
    }

    public static String promptPrefixKey() {
        return "s";
    }

    public static String rightChoiceKey() {
        return "s";
    }

    public static String soundSettingNameOffset() {
        return "s";
    }

    public static int getWidth(Object f) {
        return ((game.InputField) f).lineCount;
    }

    // the title indicator runs on the shared background tick
    public static int indicatorFrame() {
        return game.GameScreen2.currentIndex2;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String mismatchMessage() {
        return Integer.toHexString(0xa525);
    }

    public static int statusValue() {
        return game.GameScreen2.progress;
    }

    public static void saveAccount(Object requests, String user, String password, String extra) {
        ((game.PacketSender) requests).login(user, password, extra);
    }

    public static void connect(Object r, String name) {
        ((game.PacketSender) r).selectCharacter(name);
    }
}
