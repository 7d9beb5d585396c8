package game;

/**
 * RecordIO record used by the accessor hubs.
 */
public class RecordIO {

    public static byte[] readRecord(String a) {
        byte[] data = null;
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(a, false);
            if (store.getNumRecords() > 0) {
                data = store.getRecord(1);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // A missing store reads as no data.
        }
        return data;
    }
}
