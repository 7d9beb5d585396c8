package relay;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TableRelay {
    public static Object get(Object table, Object key) {
        return ((java.util.Hashtable) table).get(key);
    }

    public static int readInt(Object input) throws java.io.IOException {
        return ((java.io.DataInputStream) input).readInt();
    }

    // The hosted MIDlets started and not yet destroyed.
    private static final java.util.Hashtable runningMidlets = new java.util.Hashtable();

    public static java.util.Hashtable runningTable() {
        return runningMidlets;
    }

    public static Object put(Object table, Object key, Object value) {
        return ((java.util.Hashtable) table).put(key, value);
    }

    public static String asString(Object buffer) {
        return buffer.toString();
    }

    public static String backupLabelKey() {
        return "s";
    }

    public static String backupPropertyKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return 1;
    }

    public static String iconSizeLabelLength() {
        return "s";
    }

    public static String settingsSaveLabelLength() {
        return "s";
    }

    public static String settingsStoreOffset() {
        return "s";
    }

    public static String threadsLabelKey() {
        return "s";
    }
}
