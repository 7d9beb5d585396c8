package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextOps {
    public static int guard() {
        return -1;
    }

    public static String marker() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static void attach(game.ServerLink link) {
        game.ServerLink.instance = link;
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    // A new session drops the packets still queued on the old one.
    public static void prepare() {
        if (game.ServerLink.instance != null) {
            game.ServerLink.instance.disconnect();
        }
    }

    public static String valueOf(String text) {
        return String.valueOf(text);
    }
}
