/*
 * Keeps a static list of strings without duplicates and stores it: addEntry and removeEntry change
 * the list only when the entry is absent or present, and each change, like clearAll, calls
 * persist, which runs save. save writes a count and then each string to a byte buffer and emits it
 * under a decoded name; load builds a fresh list by inflating stored bytes and reading the same
 * layout back. Reads and writes go through getEntries, which yields null while
 * GameStateHelper.stateCount() is 0 or less, and clears drops the list until load runs again.
 */
package app.ui;

import CyroRia.Board;
import CyroRia.ChainHelper;

import game.BoardLayout;
import game.CellTable;
import game.TextDecoderThree;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class EntryStore {
    /**
     * Shared by all methods; load replaces it and clears sets it to null.
     */
    private static SyncVector entries;
    // Encoded text, read back through the decode helpers below.
    private static final short[] ENCODED = {
        2846,
        2832,
        1025,
        1121,
        1031,
        1052,
        1028,
        2695,
        2791,
        2689,
        2714,
        2690
    };

    /**
     * Returns a new vector with one string per entry: the name from ConfigLookup.nameAt at that
     * index, a decoded slice of ENCODED, then the entry itself; two entries give two lines in the
     * same order.
     */
    public static SyncVector buildEntries() {
        SyncVector list = new SyncVector();

        for(int i = 0; i < GraphicsUtil.sizeOf(getEntries()); ++i) {
            StringBuffer line = new StringBuffer(ConfigLookup.nameAt(i));
            short[] encoded = encodedArray();
            int key = intOf(BoardLayout.keyM());
            game.main.GuardedAccessors.addTo(list, BoardLayout.wrap(lib.GuardedAccessors.append(lib.GuardedAccessors.append(line, decodeKey(encoded, 0x1aab21 ^ intOf(ChainHelper.chainKeyA()), 0x1ab66b ^ intOf(ChainHelper.chainKeyB()), 0x1ac239 ^ key)), (String)BoardLayout.get(getEntries(), i))));
        }

        return list;
    }

    /**
     * Adding an entry that is already present does nothing and skips the save.
     */
    public static void addEntry(String entry) {
        if (!GuardedAccessors.containsIn(getEntries(), entry)) {
            game.main.GuardedAccessors.addTo(getEntries(), entry);
            persist();
        }

    }

    public static void clearAll() {
        StringTable.clear(getEntries());
        persist();
    }

    /**
     * Removing an absent entry does nothing and skips the save.
     */
    public static void removeEntry(String entry) {
        if (GuardedAccessors.containsIn(getEntries(), entry)) {
            TimeSource.removeItem(getEntries(), entry);
            persist();
        }

    }

    // Writes the entry count followed by each entry, then stores the bytes.
    private static void save() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);

        try {
            ResourceLookup.writeHeader(out, GraphicsUtil.sizeOf(getEntries()));

            for(int i = 0; i < GraphicsUtil.sizeOf(getEntries()); ++i) {
                Strings.writeString(out, (String)BoardLayout.get(getEntries(), i));
            }

            FieldAccessors.flushTo(out);
            main.GuardedAccessors.closeBuffer(buffer);
            short[] encoded = encodedArray();
            int key = intOf(FieldAccessors.keyH());
            // The storage name comes from a slice of ENCODED whose offset, length and key are each
            // derived by XOR; the bytes follow the layout load expects: the count first, then that
            // many strings.
            lib.GuardedAccessors.emit(decodeRawText(encoded, 0xdc82 ^ intOf(ConfigValues.keyT()), 0x1aba0c ^ intOf(StringTable.keyS()), 0x1ab2d7 ^ key), Board.bytesOf(buffer));
        } catch (Exception e) {
            // Failures while writing or emitting are logged and swallowed, so callers of persist
            // see no error.
            StringTable.logError(e);
        }

    }

    public static boolean containsEntry(String entry) {
        return GuardedAccessors.containsIn(getEntries(), entry);
    }

    public static void load() {
        // The list is replaced before reading, so a failed or partial read leaves only the entries
        // read so far.
        entries = new SyncVector();
        StringTable.clear(entries);

        try {
            short[] encoded = encodedArray();
            int key = intOf(FieldAccessors.keyI());
            ByteArrayInputStream input = new ByteArrayInputStream(ConfigValues.inflate(decodeThree(encoded, 0x1ac9e6 ^ intOf(BoardLayout.keyL()), 0x1aa75b ^ intOf(game.main.GuardedAccessors.keyR()), 0x1aa458 ^ key)));
            DataInputStream in = new DataInputStream(input);
            // The count read first bounds the loop; a stream shorter than it promises throws, and
            // the error is only logged.
            int count = lib.GuardedAccessors.readCount(in);

            for(int i = 0; i < count; ++i) {
                game.main.GuardedAccessors.addTo(getEntries(), ConfigLookup.readEntry(in));
            }

            StringTable.closeReader(in);
            TimeSource.closeStream(input);
        } catch (Exception e) {
            StringTable.logError(e);
        }

    }

    static {
        // Runs once, when the class is first initialized.
        main.GuardedAccessors.init(50);
        game.main.GuardedAccessors.setup();
    }

    /**
     * After this, methods see a null list until load is called.
     */
    public static void clears() {
        entries = null;
    }

    public static String decodeKey(Object data, int offset, int length, int key) { return GuardedAccessors.probeStrings() < 0 ? unnamed.GuardedAccessors.decodeIt((short[])data, offset, length, key) : null; }
    public static int intOf(Object o) { return CellTable.probeSign() > 0 ? GuardedAccessors.toInt(o) : 0; }
    public static short[] encodedArray() { return GuardedAccessors2.probeKeys() >= 0 ? ENCODED : null; }
    /**
     * save runs only when TimeSource.probeTime() is 0 or above.
     */
    public static void persist() {
        if (TimeSource.probeTime() >= 0) {
            save();
        }

    }
    public static String decodeThree(Object data, int offset, int length, int key) { return FieldAccessors.probeFields() >= 0 ? TextDecoderThree.decode((short[])data, offset, length, key) : null; }
    public static String decodeRawText(Object data, int offset, int length, int key) { return GraphicsUtil.probeGraphics() <= 0 ? lib.GuardedAccessors.decodeRaw((short[])data, offset, length, key) : null; }
    /**
     * Gated on stateCount(): with 0 or less it returns null, even after load.
     */
    public static SyncVector getEntries() { return GameStateHelper.stateCount() > 0 ? entries : null; }
}
