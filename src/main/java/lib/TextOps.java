package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextOps {
    public static int state() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    // A negative index counts from the end: -1 is the last character.
    public static char charAt(String text, int index) {
        return text.charAt(index < 0 ? text.length() + index : index);
    }

    public static char charAtKey(String text, int index) {
        return text.charAt(index);
    }
}
