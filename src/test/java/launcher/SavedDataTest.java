/*
 * Checks how PageRecord and RecordStore2 persist data through the emulator's record stores. saved
 * runs an action on the event thread and finds the store name that was not listed before it. It
 * then requires that store to hold exactly one record and returns that record's bytes. The test
 * uses a key that is new to the run for each save.
 */
package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import game.PageRecord;
import game.RecordStore2;

/** One record store per key (record 1), and the saved string list. */
public class SavedDataTest {
    // What the action saves: the one record of the one store it adds or rewrites.
    static byte[] saved(Runnable action) throws Exception {
        // Names that already existed are never picked, so an action that writes only to an earlier
        // store leaves written null.
        List<String> before = Arrays.asList(RecordStore.listRecordStores());
        Emulator.onEventThread(action);
        String written = null;
        // If several stores appear, the last one listed is used.
        for (String name : RecordStore.listRecordStores()) {
            if (!before.contains(name)) {
                written = name;
            }
        }
        RecordStore store = RecordStore.openRecordStore(written, false);
        assertEquals(1, store.getNumRecords());
        byte[] record = store.getRecord(1);
        store.closeRecordStore();
        return record;
    }

    @Test
    public void bytesStringsAndTheListAreSavedOneRecordPerStore() throws Exception {
        Emulator.start();
        Play.title();

        // Only the low eight bits are kept: 300 - 256 = 44.
        assertArrayEquals(new byte[] {44}, saved(() -> PageRecord.writeByte("a", 300)));
        assertArrayEquals("text".getBytes(), saved(() -> PageRecord.writeString("b", "text")));
        // The second save replaces record 1 instead of adding a record, so the store still holds
        // one record, {2}.
        assertArrayEquals(new byte[] {2}, saved(() -> {
            PageRecord.saveRecord("c", new byte[] {1});
            PageRecord.saveRecord("c", new byte[] {2});
        }));
        // A store never written reads as nothing.
        assertNull(PageRecord.readRecord("d"));
        // A missing store gives -1 here, not null.
        assertEquals(-1, PageRecord.firstByte("d"));
        assertNull(PageRecord.decodeText("d"));

        // The list: an int count, then each entry once.
        byte[] list = saved(() -> {
            RecordStore2.add("one");
            RecordStore2.add("two");
            RecordStore2.add("one");
        });
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(list));
        assertEquals(2, in.readInt());
        assertEquals("one", in.readUTF());
        assertEquals("two", in.readUTF());
        assertTrue(RecordStore2.contains("two"));
        assertEquals(2, RecordStore2.copyAll().size());

        // reset runs on the event thread like the saves. Afterwards nothing reads back.
        Emulator.onEventThread(RecordStore2::reset);
        assertFalse(RecordStore2.contains("one"));
        assertEquals(0, RecordStore2.copyAll().size());
    }
}
