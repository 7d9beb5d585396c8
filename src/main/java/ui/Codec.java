package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Codec {
    public static byte[] toBytes(Object text) {
        return ((String) text).getBytes();
    }
}
