package game;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * A store of entries, kept in a record store of the device.
 */
public class Store {

    public static boolean dirty;
    public static long savedAt;
    public static int size;
    public int count;
    private final Vector entries = new Vector();

    /**
     * True when a record store of that name exists.
     */
    public static boolean exists(String name) {
        String[] names = RecordStore.listRecordStores();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes an entry of the given type.
     */
    public void handle(int type, Object entry) {
        entries.addElement(entry);
        count = entries.size();
        dirty = true;
    }

    public void addEntries(SyncVector list) {
        for (int i = 0; i < list.size(); i++) {
            entries.addElement(list.elementAt(i));
        }
        count = entries.size();
        dirty = true;
    }

    /**
     * Writes the entries one per line.
     */
    public void paint(GraphicsWrapper g) {
        if (g.graphics == null) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            g.graphics.drawString(String.valueOf(entries.elementAt(i)), 0, i * 16, 0);
        }
    }
}
