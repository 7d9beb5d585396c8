package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LoginHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return 1;
    }

    public static String savedBodyLength() {
        return "s";
    }

    public static String serverFiveLength() {
        return "s";
    }

    public static String serverLookupLength() {
        return "s";
    }

    public static String serverSixOffset() {
        return "s";
    }

    public static String confirmTagKey() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String confirmMessage() {
        return Integer.toHexString(0xd07);
    }

    public static void login(game.PacketSender sender, String user, String password, String tag) {
        sender.login(user, password, tag);
    }

    public static game.ServerLink session() {
        return game.ServerLink.instance;
    }

    public static int tickValue() {
        return game.GameScreen2.progress;
    }
}
