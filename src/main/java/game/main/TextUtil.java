package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextUtil {
    public static String substring(Object text, int begin, int end) {
        return ((String) text).substring(begin, end);
    }

    public static String toText(Object text) {
        return text.toString();
    }

    public static String seed() {
        return "s";
    }

    public static int stateFlag() {
        return -1;
    }
}
