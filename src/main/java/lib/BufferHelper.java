package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int gate() {
        return -1;
    }

    public static String wideDaysAloneLength() {
        return "s";
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    public static int originY(game.GraphicsWrapper g) {
        return g.getOriginY();
    }
}
