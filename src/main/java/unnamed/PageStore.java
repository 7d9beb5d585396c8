/*
 * Holds one paging record parsed from delimited text, plus static helpers that keep bytes and
 * strings in MIDP record stores. load splits the raw text by a separator from a decode helper,
 * fills the count, size and offset fields and then the max, min and limit fields, and drops the
 * result when both page counts are zero. The query methods compare a current page, derived from
 * the page key, against the minimum and maximum. Text constants such as separators, store-name
 * prefixes, charset names and labels come from decodeVia helpers fed by the shared keyTable and
 * three key values. Each helper and store wrapper acts only when another class's check() passes
 * its sign test.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import game.TextDecoderThree;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import game.main.TextResources;

import app.ui.ComparisonUtil;
import app.CoreUtil;
import app.TextCodec;
import app.main2.ConfigValues;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import lib.BufferUtil;
import lib.GraphicsUtil;
import lib.IoUtil;
import lib.StringTable;
import lib.Strings;

import main.Encoding;
import main.TimeSource;

public class PageStore {

    /**
     * Unit this record belongs to, assigned by load before any parsing.
     */
    public Unit owner;
    /**
     * First field of the split text; the page methods derive the current page from it.
     */
    public String pageKey;
    public int pageSize;
    public int pageCount;
    public int pageOffset;
    public int minPage;
    public int maxPage;
    public int pageLimit;

    /**
     * Static fields shared by all instances; clears resets them together.
     */
    public static long lastAccess;
    public static boolean dirty;
    public static int pageIndex;

    static {
        // Runs once when the class is first used, so Strings and ConfigLookup are prepared before
        // any decode or lookup in this class.
        Strings.prepare(28);
        ConfigLookup.prepare();
    }

    /**
     * Restores the shared static state to zero and false; it touches no instance fields.
     */
    public static void clears() {
        pageIndex = 0;
        lastAccess = 0;
        dirty = false;
    }

    public static void cinitclone() {
    }

    /**
     * Builds a PageStore from split text, or returns null when neither ConfigLookup.pageCountOf
     * nor CellTable.pageTotalOf reports any pages for it.
     */
    public static PageStore load(Unit owner, String raw) {
        PageStore size = new PageStore();
        size.owner = owner;
        // The key table and seed are fetched for each decode call; the separator is the decoded
        // result of the three XORed arguments.
        short[] keys = loadKeys();
        int seed = keyOf(Board.seedA());
        String[] half = CoreUtil.splitBy(raw, decodeViaTextDecoderThree(keys, 0x1aa7c2 ^ keyOf(ConfigValues.seedA()), 0x1aa7fe ^ keyOf(BufferUtil.seedA()), 0x1aa64c ^ seed));
        size.pageKey = half[0];
        // A short or bad field list does not abort. With only three fields, reading half[3]
        // throws, so pageCount and pageSize keep their parsed values and pageOffset stays 0.
        try {
            size.pageCount = IoUtil.parseInt(half[1]);
            size.pageSize = IoUtil.parseInt(half[2]);
            size.pageOffset = IoUtil.parseInt(half[3]);
        } catch (Exception lock) {
            size.maxPage = 0;
            size.minPage = 0;
        }
        // Runs even when the first block failed. A missing or non-numeric field zeroes max and
        // min, and pageLimit keeps whatever was parsed before the failure.
        try {
            size.maxPage = IoUtil.parseInt(half[4]);
            size.minPage = IoUtil.parseInt(half[5]);
            size.pageLimit = IoUtil.parseInt(half[6]);
        } catch (Exception skip) {
            size.maxPage = 0;
            size.minPage = 0;
        }
        // Both checks must report zero to reject the record, so a record with pages on only one
        // side is still returned.
        if (ConfigLookup.pageCountOf(size) == 0 && CellTable.pageTotalOf(size) == 0) {
            return null;
        }
        return size;
    }

    /**
     * Opens the named resource relative to a base path that Strings.pathWrap builds from
     * Board.pathA.
     */
    public static InputStream openResource(String path) {
        return IoUtil.openStream(Strings.pathWrap(Board.pathA()), path);
    }

    /**
     * Deletes thirteen record stores whose names are decoded one by one. Each name goes through
     * deleteByName and deleteRecord, which swallows failures, so a missing store does not stop the
     * later deletions. The key table is reloaded and a fresh seed is hashed before every name.
     */
    public static void initialize() {
        short[] keys;
        int seed;
        keys = loadKeys();
        seed = keyOf(TextCodec.seedA());
        deleteByName(decodeViaTimeSource(keys, 0x1ab35a ^ keyOf(ChainHelper.seedA()), 0x1aba2c ^ keyOf(ConfigLookup.seedA()), 0x1ab1a9 ^ seed));
        keys = loadKeys();
        seed = keyOf(Strings.seedA());
        deleteByName(decodeViaFormatUtil(keys, 0x1ab6ed ^ keyOf(CellTable.seedA()), 0x1ab349 ^ keyOf(ConfigValues.seedB()), 0x1aa3c4 ^ seed));
        keys = loadKeys();
        seed = keyOf(CoreUtil.seedA());
        deleteByName(decodeViaPageText(keys, 0x1aa7ec ^ keyOf(ChainHelper.seedB()), 0x1ac161 ^ keyOf(ChainHelper.seedC()), 0x1ab4ac ^ seed));
        keys = loadKeys();
        seed = keyOf(GraphicsUtil.seedA());
        deleteByName(decodeViaEncoding(keys, 0x1ac596 ^ keyOf(IoUtil.seedA()), 0x6e6 ^ keyOf(TextResources.seedA()), 0x1abbd1 ^ seed));
        keys = loadKeys();
        seed = keyOf(AlertHelper.seedA());
        deleteByName(decodeViaBufferUtil(keys, 0x1ab283 ^ keyOf(BufferUtil.seedB()), 0x1ab661 ^ keyOf(ChainHelper.seedD()), 0x1aacea ^ seed));
        keys = loadKeys();
        seed = keyOf(TimeSource.seedA());
        deleteByName(decodeViaConfigValues(keys, 0x1ac58a ^ keyOf(StateHelper.seedA()), 0x1ab35e ^ keyOf(StringTable.seedA()), 0x1ab135 ^ seed));
        keys = loadKeys();
        seed = keyOf(CoreUtil.seedB());
        deleteByName(decodeViaBoard(keys, 0x1ab9eb ^ keyOf(StateHelper.seedB()), 0x1ac1a2 ^ keyOf(ConfigLookup.seedB()), 0x1ab03f ^ seed));
        keys = loadKeys();
        seed = keyOf(Timing.seedA());
        deleteByName(decodeViaFormatUtil(keys, 0x1ac630 ^ keyOf(GraphicsUtil.seedB()), 0x1ac90e ^ keyOf(FormatUtil.seedA()), 0x1acf2f ^ seed));
        keys = loadKeys();
        seed = keyOf(TextCodec.seedB());
        deleteByName(decodeViaAlertHelper(keys, 0x1aaf19 ^ keyOf(StateHelper.seedC()), 0x1aaf37 ^ keyOf(TimeSource.seedB()), 0x1aaf14 ^ seed));
        keys = loadKeys();
        seed = keyOf(FormatUtil.seedB());
        deleteByName(decodeViaEncoding(keys, 0x1aba01 ^ keyOf(ViewPort.seedA()), 0x1ab686 ^ keyOf(Timing.seedB()), 0x1ab381 ^ seed));
        keys = loadKeys();
        seed = keyOf(GraphicsUtil.seedC());
        deleteByName(decodeViaPageText(keys, 0x1abe49 ^ keyOf(ConfigValues.seedC()), 0x1aa72b ^ keyOf(GraphicsUtil.seedD()), 0x1acb34 ^ seed));
        keys = loadKeys();
        seed = keyOf(IoUtil.seedB());
        deleteByName(decodeViaCellTable(keys, 0x1abe32 ^ keyOf(ChainHelper.seedE()), 0x1ac5a7 ^ keyOf(StateHelper.seedA()), 0x1ace6f ^ seed));
        keys = loadKeys();
        seed = keyOf(IoUtil.seedC());
        deleteByName(decodeViaTextDecoderThree(keys, 0x1ac5bd ^ keyOf(AlertHelper.seedC()), 0x1ab9e7 ^ keyOf(ConfigValues.seedD()), 0x1ab30e ^ seed));
    }

    /**
     * Stores raw as one byte, so only the low 8 bits survive (300 becomes 44), and any write error
     * is silently dropped.
     */
    public static void writeRecordKey(String id, int raw) {
        try {
            ComparisonUtil.writeRaw(id, new byte[]{(byte) raw});
        } catch (Exception skip) {
        }
    }

    /**
     * Encodes value with Encoding.encode and a decoded second argument before writing. Errors are
     * logged through StringTable, not thrown to the caller.
     */
    public static void writeString(String name, String value) {
        try {
            short[] keys = loadKeys();
            int seed = keyOf(AlertHelper.seedB());
            ComparisonUtil.writeRaw(name, Encoding.encode(value, decodeViaTimeSource(keys, 0x1ab766 ^ keyOf(FormatUtil.seedC()), 0x1aab44 ^ keyOf(BoardLayout.seedA()), 0x1acef3 ^ seed)));
        } catch (Exception err) {
            StringTable.logError(err);
        }
    }

    /**
     * Keeps data as a single record in a store named by a decoded prefix plus path, creating the
     * store if needed. All exceptions are swallowed, so the caller never learns of a failure.
     */
    public static void writeBytes(String path, byte[] data) {
        try {
            short[] keys = loadKeys();
            int seed = keyOf(GraphicsUtil.seedE());
            RecordStore store = openStore(BoardLayout.toName(BufferUtil.append(new StringBuffer(decodeViaStrings(keys, 0x1abe4c ^ keyOf(ConfigValues.seedE()), 0x1aa706 ^ keyOf(ComparisonUtil.seedA()), 0x1aa9eb ^ seed)), path)), true);
            try {
                // An existing store has record 1 overwritten, and an empty store gets its first
                // record added, which RMS numbers 1. This is the record readBytes reads.
                if (recordCount(store) > 0) {
                    writeRecord(store, 1, data, 0, data.length);
                } else {
                    appendRecord(store, data, 0, data.length);
                }
            } finally {
                // Closes in finally so that a failed write still balances the open.
                closeStore(store);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Opens without creating, so a store that does not exist throws and the method returns null. A
     * store with no record 1 also ends in null.
     */
    public static byte[] readBytes(String name) {
        try {
            short[] keys = loadKeys();
            int seed = keyOf(Strings.seedB());
            RecordStore store = openStore(BoardLayout.toName(BufferUtil.append(new StringBuffer(decodeViaBoardLayout(keys, 0x1aba23 ^ keyOf(Encoding.seedA()), 0x1ab6a1 ^ keyOf(Strings.seedC()), 0x1abc19 ^ seed)), name)), false);
            byte[] out;
            try {
                out = readRecord(store, 1);
            } finally {
                closeStore(store);
            }
            return out;
        } catch (Exception err) {
            return null;
        }
    }

    /**
     * Turns the bytes from ChainHelper.toBytes into text using a decoded charset name. If the
     * charset is unsupported or null, the resulting exception falls back to the platform default
     * charset.
     */
    public static String decodeString(String raw) {
        byte[] parts = ChainHelper.toBytes(raw);
        if (parts == null) {
            return null;
        }
        try {
            short[] keys = loadKeys();
            int seed = keyOf(Timing.seedC());
            return new String(parts, decodeViaBufferUtil(keys, 0x1ab6a9 ^ keyOf(BoardLayout.seedB()), 0x1ab24f ^ keyOf(StringTable.seedB()), 0x1ac714 ^ seed));
        } catch (Exception skip) {
            return new String(parts);
        }
    }

    /**
     * Returns the first byte sign-extended, so 0xC8 yields -56. A null conversion yields -1.
     */
    public static int firstByte(String raw) {
        byte[] parts = ChainHelper.toBytes(raw);
        if (parts == null) {
            return -1;
        }
        return parts[0];
    }

    /**
     * Deletes the store named by a decoded prefix plus name. Errors such as an absent store are
     * ignored.
     */
    private static void deleteRecord(String name) {
        try {
            short[] keys = loadKeys();
            int seed = keyOf(StringTable.seedC());
            GraphicsUtil.deleteStore(BoardLayout.toName(BufferUtil.append(new StringBuffer(decodeViaTextResources(keys, 0x1abad0 ^ keyOf(ConfigValues.seedF()), 0x1ac5e6 ^ keyOf(AlertHelper.seedC()), 0x1ab4a8 ^ seed)), name)));
        } catch (Exception ignore2) {
        }
    }

    /**
     * True when ConfigLookup reports pages and the current page is above Timing.minPage. The
     * current page comes from the page key through Strings.pageKeyOf, Encoding.pageSeq and
     * CoreUtil.pageOf.
     */
    public boolean hasPrevious() {
        return ConfigLookup.pageCountOf(this) > 0 && CoreUtil.pageOf(Encoding.pageSeq(Strings.pageKeyOf(this))) > Timing.minPage(this);
    }

    /**
     * Mirror of hasPrevious, using CellTable's total and GraphicsUtil.maxPage as the upper bound.
     */
    public boolean hasNext() {
        return CellTable.pageTotalOf(this) > 0 && CoreUtil.pageOf(Encoding.pageSeq(Strings.pageKeyOf(this))) < GraphicsUtil.maxPage(this);
    }

    /**
     * Distance from the current page down to the minimum under the same test as hasPrevious, so it
     * is never negative. For example, current 7 and min 3 give 4, and otherwise 0.
     */
    public int pagesBefore() {
        if (ConfigLookup.pageCountOf(this) > 0 && CoreUtil.pageOf(Encoding.pageSeq(Strings.pageKeyOf(this))) > Timing.minPage(this)) {
            return CoreUtil.pageOf(Encoding.pageSeq(Strings.pageKeyOf(this))) - Timing.minPage(this);
        }
        return 0;
    }

    /**
     * Distance up to the maximum. For example, max 10 and current 7 give 3, and a current page at
     * or past the maximum gives 0.
     */
    public int pagesAfter() {
        if (CellTable.pageTotalOf(this) > 0 && CoreUtil.pageOf(Encoding.pageSeq(Strings.pageKeyOf(this))) < GraphicsUtil.maxPage(this)) {
            return GraphicsUtil.maxPage(this) - CoreUtil.pageOf(Encoding.pageSeq(Strings.pageKeyOf(this)));
        }
        return 0;
    }

    /**
     * Builds a readable summary: the label text, then six pairs of decoded separator text and an
     * integer. The integers are ViewPort.labelOf, the page count, min page, page limit, page total
     * and max page, in that order.
     */
    public String describe() {
        StringBuffer total = new StringBuffer(CoreUtil.textOf(AlertHelper.labelOf(this)));
        short[] keys = loadKeys();
        int seed = keyOf(PageText.seed());
        StringBuffer withLabel = FormatUtil.appendInt(BufferUtil.append(total, decodeViaConfigValues(keys, 0x1ac9f0 ^ keyOf(GraphicsUtil.seedF()), 0x6e2 ^ keyOf(FormatUtil.seedD()), 0x1aa7ca ^ seed)), ViewPort.labelOf(this));
        keys = loadKeys();
        seed = keyOf(FormatUtil.seedE());
        StringBuffer withCount = FormatUtil.appendInt(BufferUtil.append(withLabel, decodeViaStringTable(keys, 0x1abad7 ^ keyOf(ConfigValues.seedF()), 0x1ac201 ^ keyOf(ComparisonUtil.seedB()), 0x1aaf76 ^ seed)), ConfigLookup.pageCountOf(this));
        keys = loadKeys();
        seed = keyOf(ResourceLookup.seedA());
        StringBuffer withMin = FormatUtil.appendInt(BufferUtil.append(withCount, decodeViaPageText(keys, 0x1ac5d5 ^ keyOf(StateHelper.seedA()), 0x1abe3e ^ keyOf(TextResources.seedB()), 0x1aadc5 ^ seed)), Timing.minPage(this));
        keys = loadKeys();
        seed = keyOf(FormatUtil.seedF());
        StringBuffer withLimit = FormatUtil.appendInt(BufferUtil.append(withMin, decodeViaTextResources(keys, 0x1ab6aa ^ keyOf(GraphicsUtil.seedG()), 0x1aaec1 ^ keyOf(TimeSource.seedC()), 0x1ac19e ^ seed)), GraphicsUtil.pageLimitOf(this));
        keys = loadKeys();
        seed = keyOf(ConfigValues.seedG());
        StringBuffer withTotal = FormatUtil.appendInt(BufferUtil.append(withLimit, decodeViaComparisonUtil(keys, 0xdc7e ^ keyOf(GraphicsUtil.seedH()), 0x1aa73e ^ keyOf(ViewPort.seedB()), 0xd0e ^ seed)), CellTable.pageTotalOf(this));
        keys = loadKeys();
        seed = keyOf(ResourceLookup.seedB());
        // The final buffer is turned into a String by BoardLayout.toName after the max page is
        // appended.
        return BoardLayout.toName(FormatUtil.appendInt(BufferUtil.append(withTotal, decodeViaTextCodec(keys, 0x1ab23c ^ keyOf(TextCodec.seedC()), 0x1ac623 ^ keyOf(ViewPort.seedC()), 0x1abe83 ^ seed)), GraphicsUtil.maxPage(this)));
    }

    /**
     * Returns the store's record count only when IoUtil.check() is negative, and 0 otherwise. A 0
     * makes writeBytes add a record instead of overwriting record 1.
     */
    public static int recordCount(Object store) throws RecordStoreException {
        return IoUtil.check() < 0 ? ((RecordStore) store).getNumRecords() : 0;
    }

    // Each helper decodes a slice of the key table through another class's decoder
    public static String decodeViaAlertHelper(Object keys, int p1, int p2, int p3) {
        // The other helpers each test a different class's check() with <, <=, > or >=. Any helper
        // whose test fails returns null, and that null then reaches the caller's split, encode or
        // String constructor.
        return BufferUtil.check() < 0 ? AlertHelper.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaConfigValues(Object keys, int p1, int p2, int p3) {
        return ChainHelper.check() < 0 ? ConfigValues.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaTextDecoderThree(Object keys, int p1, int p2, int p3) {
        return Timing.check() >= 0 ? TextDecoderThree.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaTimeSource(Object keys, int p1, int p2, int p3) {
        return ConfigValues.check() < 0 ? TimeSource.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaStrings(Object keys, int p1, int p2, int p3) {
        return Encoding.check() <= 0 ? Strings.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaTextResources(Object keys, int p1, int p2, int p3) {
        return TimeSource.check() > 0 ? TextResources.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaEncoding(Object keys, int p1, int p2, int p3) {
        return ChainHelper.check() <= 0 ? Encoding.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaComparisonUtil(Object keys, int p1, int p2, int p3) {
        return Encoding.check() <= 0 ? ComparisonUtil.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaFormatUtil(Object keys, int p1, int p2, int p3) {
        return FormatUtil.check() > 0 ? FormatUtil.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaBoard(Object keys, int p1, int p2, int p3) {
        return CoreUtil.check() <= 0 ? Board.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaCellTable(Object keys, int p1, int p2, int p3) {
        return TextCodec.check() > 0 ? CellTable.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaStringTable(Object keys, int p1, int p2, int p3) {
        return ViewPort.check() > 0 ? StringTable.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaTextCodec(Object keys, int p1, int p2, int p3) {
        return TextCodec.check() >= 0 ? TextCodec.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaBoardLayout(Object keys, int p1, int p2, int p3) {
        return CellTable.check() > 0 ? BoardLayout.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaPageText(Object keys, int p1, int p2, int p3) {
        return StateHelper.check() < 0 ? PageText.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    public static String decodeViaBufferUtil(Object keys, int p1, int p2, int p3) {
        return Timing.check() >= 0 ? BufferUtil.decodeSlice((short[]) keys, p1, p2, p3) : null;
    }

    /**
     * Returns the shared keyTable array itself, not a new one, when ConfigLookup.check() is
     * positive, and null otherwise. Callers pass it on read-only.
     */
    public static short[] loadKeys() {
        return ConfigLookup.check() > 0 ? keyTable : null;
    }

    /**
     * Hashes id when Encoding.check() is negative, and otherwise returns 0. With 0 the XOR in each
     * decode call leaves the constant unchanged.
     */
    public static int keyOf(Object id) {
        return Encoding.check() < 0 ? CoreUtil.hashOf(id) : 0;
    }

    /**
     * The one table every decodeVia helper reads. Editing any entry changes the text of each
     * decode call that reads that entry.
     */
    private static final short[] keyTable = {
        2190, 807, 803, 790, 808, 827, 827, 806, 830, 3242, 3246,
        3227, 3233, 3234, 3234, 3233, 3239, 3248, 2757, 2753, 2804, 2754, 2758,
        2762, 2764, 2766, 1554, 1558, 1571, 1548, 1565, 1550, 1544, 2816, 2820,
        2865, 2845, 2821, 2823, 2818, 2818, 3057, 3060, 3041, 3060, 1914, 1919, 1898, 1919, 1864, 1915, 1900, 1901, 1911, 1905, 1904, 1768, 1764, 1781,
        1414, 1418, 1435, 1469, 1422, 1433, 1432, 1410, 1412, 1413, 2583,
        2575, 2573, 2568, 2568, 2717, 2719, 2714, 2714, 2720, 2707, 2692,
        2693, 2719, 2713, 2712, 3137, 3164, 3149, 3141, 1442, 1471, 1454, 1446, 1437, 1454, 1465, 1464, 1442,
        1444, 1445, 2017, 2016, 2034,
        1945, 1932, 516, 536, 2633, 2645, 647, 646, 660,
        767, 746, 2812, 2784, 3144, 2120, 697, 1176, 3018, 843, };

    /**
     * Forwards the name and the create flag to lib.RecordStore.apenRecordStore, and returns null
     * without opening anything when CellTable.check() is negative.
     */
    public static RecordStore openStore(Object id, boolean create) throws Exception {
        return CellTable.check() >= 0 ? lib.RecordStore.apenRecordStore((String) id, create) : null;
    }

    /**
     * Deletion happens only when Timing.check() is non-negative; otherwise the call does nothing.
     */
    public static void deleteByName(Object key) {
        if (Timing.check() >= 0) {
            deleteRecord((String) key);
        }
    }

    /**
     * Closes only when ConfigValues.check() is negative, so with any other result an opened store
     * is left open.
     */
    public static void closeStore(Object id) throws RecordStoreException {
        if (ConfigValues.check() < 0) {
            ((RecordStore) id).closeRecordStore();
        }
    }

    /**
     * Replaces the bytes of the existing record index with data[offset] through data[offset +
     * length - 1], gated on IoUtil.check().
     */
    public static void writeRecord(Object id, int index, Object data, int offset, int length) throws RecordStoreException {
        if (IoUtil.check() < 0) {
            ((RecordStore) id).setRecord(index, (byte[]) data, offset, length);
        }
    }

    /**
     * Returns the new record ID from addRecord, or 0 without writing when StateHelper.check() is
     * non-negative.
     */
    public static int appendRecord(Object id, Object data, int offset, int length) throws RecordStoreException {
        return StateHelper.check() < 0 ? ((RecordStore) id).addRecord((byte[]) data, offset, length) : 0;
    }

    /**
     * Reads record index when AlertHelper.check() is non-negative, and returns null otherwise.
     */
    public static byte[] readRecord(Object id, int index) throws RecordStoreException {
        return AlertHelper.check() >= 0 ? ((RecordStore) id).getRecord(index) : null;
    }

}
