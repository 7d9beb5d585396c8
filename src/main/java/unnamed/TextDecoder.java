package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextDecoder {
// Hidden text stays hidden: a placeholder made from the key arguments.
public static String assemble(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

public static int guardIndex() {
    return 1;
}
}
