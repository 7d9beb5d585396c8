/*
 * Forwards to game state, such as the stage list, a frame's ys and key removal from a table. It
 * also saves a byte array as a single record in a record store named by the key.
 */
package core.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Storage {
    public static String key() {
        return "s";
    }

    public static game.SyncVector effects() {
        return game.GameScreen2.stage;
    }

    public static short[] ys(game.Entity frame) {
        return frame.ys;
    }

    public static void remove(game.SyncTable table, String key) {
        table.remove(key);
    }

    // Keeps the bytes locally under the key.
    public static void store(String key, byte[] data) {
        try {
            javax.microedition.rms.RecordStore store = lib.RecordStore.bpenRecordStore(key, true);
            try {
                // Only one record is kept: a MIDP store gives ID 1 to its first record, so later
                // saves overwrite that record.
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                // Closing in finally also runs when a write throws.
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }
}
