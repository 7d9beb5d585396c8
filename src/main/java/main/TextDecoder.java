package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextDecoder {
    public static String tail(Object text, int begin) {
        return ((String) text).substring(begin);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeRange(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }
}
