package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeyInstance {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeKey(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int keyGuard() {
        return 1;
    }
}
