package relay.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InputRelay {
    public static long readLong(Object input) throws java.io.IOException {
        return ((java.io.DataInputStream) input).readLong();
    }

    public static String readUTF(Object input) throws java.io.IOException {
        return ((java.io.DataInputStream) input).readUTF();
    }

    public static Runtime runtime() {
        return Runtime.getRuntime();
    }

    // Also the names of the numbered application properties: 0, 1, 2...
    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    public static String alphaLabelOffset() {
        return "s";
    }

    public static String backupDoneOffset() {
        return "s";
    }

    public static String backupPrefixKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return 1;
    }

    public static String mapStoreNameLength() {
        return "s";
    }

    public static String passwordLabelOffset() {
        return "s";
    }

    public static String repaintIntervalLabelOffset() {
        return "s";
    }
}
