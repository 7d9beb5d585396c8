package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SearchUtil {
    public static int indexOf(Object text, char ch, int from) {
        return ((String) text).indexOf(ch, from);
    }

    public static String seed() {
        return "s";
    }

    public static int stateFlag() {
        return -1;
    }
}
