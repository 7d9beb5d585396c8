package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CoreUtil {
    public static String cancelOffsetSeed() {
        return "s";
    }

    public static String flagLengthSeed() {
        return "s";
    }

    public static game.BitmapFont defaultFont() {
        return game.BitmapFont.fontSlot1;
    }

    public static int hashOf(Object o) {
        return o == null ? 0 : o.toString().hashCode();
    }

    public static String valueOf(String s) {
        return String.valueOf(s);
    }
}
