package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SearchOps {
    public static int guardState() {
        return -1;
    }

    public static int indexOf(Object text, char ch) {
        return ((String) text).indexOf(ch);
    }
}
