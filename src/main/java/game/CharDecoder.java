package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CharDecoder {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }
}
