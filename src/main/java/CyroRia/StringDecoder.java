package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StringDecoder {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeBlock(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int stateFlag() {
        return -1;
    }
}
