package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CoreUtil {
    public static Class forName(Object name) throws ClassNotFoundException {
        return Class.forName((String) name);
    }

    public static int hashOf(Object seed) {
        return seed.toString().hashCode();
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChunk(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int stateFlag() {
        return -1;
    }
}
