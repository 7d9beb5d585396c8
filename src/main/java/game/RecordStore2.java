/*
 * Keeps a set of strings in a static vector and saves it as one record whenever it changes.
 * cinitclone creates the vector and fills it from the stored record. add, remove and reset change
 * the vector and call writeToFileIfAllowed, which rewrites the whole record as an int count
 * followed by that many UTF strings. copyAll returns labelled copies of the entries, and clears
 * drops the vector.
 */
package game;

import CyroRia.Timing;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import core.GuardedAccessors;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.TextUtil;
import lib.GuardedCalls;

import main.TimeSource;
import main.StreamUtil;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.FlagSource;

public final class RecordStore2 {
    /**
     * Null until cinitclone runs, and null again after clears; every other method reads it through
     * getCache.
     */
    private static SyncVector cache;
    private static final short[] encodedNames = {2265, 2263, 1719, 1751, 1713, 1706, 1714, 2653, 2621, 2651, 2624, 2648};

    static {
        // Runs once when the class loads, before any method here.
        StreamUtil.init(50);
        ResourceLookup.init();
    }

    /**
     * Builds a new vector in which each entry is ConfigLookup.fromIndex(i), then a decoded piece,
     * then the stored string at i; the cache itself is left unchanged.
     */
    public static SyncVector copyAll() {
        SyncVector e1 = new SyncVector();
        for (int i = 0; i < Strings.size(getCache()); i++) {
            StringBuffer buffer = new StringBuffer(ConfigLookup.fromIndex(i));
            short[] ss = getEncodedNames();
            int i1 = getSeedInt(CellTable.keySeed());
            Board.addElement(e1,
                    LogUtil.asString(GraphicsUtil.append(GraphicsUtil.append(buffer,
                    decodeLabel(ss, 0x1ac90c ^ getSeedInt(Timing.startSeed()),
                    0x1abe80 ^ getSeedInt(GuardedCalls.lengthSeed()), 0x1aba28 ^ i1)),
                    (String) GraphicsUtil.elementAt(getCache(), i))));
        }
        return e1;
    }

    /**
     * A duplicate is ignored and causes no write; a new string is appended and the full record is
     * rewritten.
     */
    public static void add(String s) {
        if (!GuardedAccessors.contains(getCache(), s)) {
            Board.addElement(getCache(), s);
            writeToFileIfAllowed();
        }
    }

    /**
     * Empties the vector and saves it, so the stored record then holds a count of zero.
     */
    public static void reset() {
        StreamUtil.removeAllElements(getCache());
        writeToFileIfAllowed();
    }

    /**
     * Removing a string that is not present does nothing and skips the write.
     */
    public static void remove(String s) {
        if (GuardedAccessors.contains(getCache(), s)) {
            ConfigLookup.removeElement(getCache(), s);
            writeToFileIfAllowed();
        }
    }

    /**
     * Writes the count first so that cinitclone knows how many strings to read back; any exception
     * is passed to TextUtil.report and no record is saved.
     */
    private static void writeToFile() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream stream1 = new DataOutputStream(stream);
        try {
            ResourceLookup.writeInt(stream1, Strings.size(getCache()));
            int i = 0;
            while (true) {
                if (i >= Strings.size(getCache())) {
                    // The record is saved only after every string has been written.
                    FieldAccessors.close(stream1);
                    StreamUtil.close(stream);
                    short[] ss = getEncodedNames();
                    int i1 = getSeedInt(ResourceLookup.storeKeySeed());
                    ConfigValues.saveRecord(decodeNames(ss, 0x1aaf39 ^ getSeedInt(Board.startSeed()),
                            0x1ac542 ^ getSeedInt(LogUtil.lengthSeed()), 0x1ab020 ^ i1),
                            Board.toByteArray(stream));
                    return;
                }
                StringTable.writeUtf(stream1, (String) GraphicsUtil.elementAt(getCache(), i));
                i++;
            }
        } catch (Exception e1) {
            TextUtil.report(e1);
        }
    }

    public static boolean contains(String s) {
        return GuardedAccessors.contains(getCache(), s);
    }

    /**
     * First replaces the vector with a new empty one, then reads an int count and that many UTF
     * strings from the loaded record; a record holding 2, "a", "b" gives a vector of two. If
     * loading or reading fails, the error is reported and the vector keeps whatever strings were
     * read so far, which may be none.
     */
    public static void cinitclone() {
        SyncVector e1 = new SyncVector();
        cache = e1;
        StreamUtil.removeAllElements(e1);
        try {
            short[] ss = getEncodedNames();
            int i = getSeedInt(Timing.keySeed());
            ByteArrayInputStream stream = new ByteArrayInputStream(GuardedCalls.loadRecord(decodeStoreKey(ss,
                    0x1ab62e ^ getSeedInt(TimeSource.startSeed()),
                    0x1abe5b ^ getSeedInt(ResourceLookup.lengthSeed()), 0x1ab7ef ^ i)));
            DataInputStream stream1 = new DataInputStream(stream);
            int i1 = GraphicsUtil.readInt(stream1);
            int i2 = 0;
            while (true) {
                if (i2 >= i1) {
                    TextUtil.close(stream1);
                    TimeSource.close(stream);
                    return;
                }
                Board.addElement(getCache(), ConfigLookup.readUtf(stream1));
                i2++;
            }
        } catch (Exception e2) {
            TextUtil.report(e2);
        }
    }

    /**
     * After this call, getCache returns null until cinitclone runs again.
     */
    public static void clears() {
        cache = null;
    }

    // Every accessor below is gated by a check in another class and falls back to a default value.
    public static String decodeStoreKey(Object o, int i, int i1, int i2) {
        String s;
        if (StringTable.guard() < 0) {
            s = CellTable.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    public static int getSeedInt(Object o) {
        int i;
        if (GameStateHelper.guard() < 0) {
            i = GuardedAccessors.hashOf(o);
        } else {
            i = 0;
        }
        return i;
    }

    /**
     * Gate for writeToFile; when the guard check is positive, nothing is written and the change
     * exists only in memory.
     */
    public static void writeToFileIfAllowed() {
        if (ConfigValues.guard() <= 0) {
            writeToFile();
        }
    }

    public static String decodeLabel(Object o, int i, int i1, int i2) {
        String s;
        if (ConfigLookup.guard() >= 0) {
            s = Board.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns null when the guard fails, just as before cinitclone has run.
     */
    public static SyncVector getCache() {
        SyncVector cache;
        if (ComparisonUtil.guard() < 0) {
            cache = RecordStore2.cache;
        } else {
            cache = null;
        }
        return cache;
    }

    public static short[] getEncodedNames() {
        short[] encodedNames;
        if (FlagSource.guard() > 0) {
            encodedNames = RecordStore2.encodedNames;
        } else {
            encodedNames = null;
        }
        return encodedNames;
    }

    public static String decodeNames(Object o, int i, int i1, int i2) {
        String s;
        if (StringTable.guard() < 0) {
            s = LogUtil.decode((short[]) o, i, i1, i2);
        } else {
            s = null;
        }
        return s;
    }
}
