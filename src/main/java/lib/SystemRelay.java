/*
 * Static forwarders that cast untyped Object arguments to Runtime, String, InputStream or Thread
 * and call the standard method, alongside fixed-value getters and a hex placeholder builder.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SystemRelay {
    public static long freeMemory(Object runtime) {
        return ((Runtime) runtime).freeMemory();
    }

    public static int parseInt(Object text) {
        // Null or non-numeric text throws NumberFormatException; a non-String argument throws
        // ClassCastException.
        return Integer.parseInt((String) text);
    }

    public static int read(Object stream, byte[] data, int offset, int length) throws java.io.IOException {
        // Returns the count read, or -1 at end of stream.
        return ((java.io.InputStream) stream).read(data, offset, length);
    }

    public static void startThread(Object thread) {
        ((Thread) thread).start();
    }

    public static java.io.PrintStream systemOut() {
        return System.out;
    }

    public static boolean startsWith(Object text, Object prefix) {
        return ((String) text).startsWith((String) prefix);
    }

    public static String backupFileLabelLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // The table is never read: offset 16, length 3, key 1 gives "10" followed by "2", that is
        // "102".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String launchLabelLength() {
        return "s";
    }

    public static String lightLabelOffset() {
        return "s";
    }

    public static String passwordSettingLabelKey() {
        return "s";
    }

    public static String settingsStoreLoadLength() {
        return "s";
    }
}
