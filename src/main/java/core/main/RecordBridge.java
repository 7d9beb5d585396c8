package core.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RecordBridge {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeRecord(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String eighthStoreLength() {
        return "s";
    }

    public static int recordGuard() {
        return -1;
    }

    public static String seventhStoreStart() {
        return "s";
    }

    public static String sixthLabelKey() {
        return "s";
    }

    public static void saveRecord(String storeName, byte[] data) {
        game.PageRecord.saveRecord(storeName, data);
    }
}
