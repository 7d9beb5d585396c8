package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeyAccessors {
    public static int getCountF() {
        return -1;
    }

    public static void write(Object stream, int value) {
        ((java.io.ByteArrayOutputStream) stream).write(value);
    }

    public static int lookup(Object text) {
        return text.toString().hashCode();
    }
}
