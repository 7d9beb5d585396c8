package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LogUtil {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String lengthSeed() {
        return "s";
    }

    public static String startSeed() {
        return "s";
    }

    public static String asString(StringBuffer buffer) {
        return buffer.toString();
    }
}
