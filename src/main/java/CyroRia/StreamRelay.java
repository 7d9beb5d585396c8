package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StreamRelay {
    // Closes a hosted MIDlet: destroyApp, then the launcher takes it off its list.
    public static void destroyMidlet(Object midlet) {
        ((lib.MIDlet) midlet).destroy();
    }

    public static String emptyText() {
        return "";
    }

    public static Object nextElement(Object keys) {
        return ((java.util.Enumeration) keys).nextElement();
    }

    public static void readFully(Object input, byte[] data) throws java.io.IOException {
        ((java.io.DataInputStream) input).readFully(data);
    }

    public static byte[] toByteArray(Object bytes) {
        return ((java.io.ByteArrayOutputStream) bytes).toByteArray();
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultBackgroundOffset() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    public static String infoLabelLength() {
        return "s";
    }

    public static String infoLabelOffset() {
        return "s";
    }

    public static String lightBackLabelKey() {
        return "s";
    }

    public static String lightLabelLength() {
        return "s";
    }

    public static String passwordExitOffset() {
        return "s";
    }

    public static String resourcePrefixOffset() {
        return "s";
    }

    public static String thousandSuffixKey() {
        return "s";
    }
}
