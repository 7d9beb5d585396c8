/*
 * Holds a paged cursor over a named range of lines, built from one delimited string, plus static
 * helpers that store and load bytes and strings in MIDP record stores. Each helper that needs text
 * first fetches the shared short table through tableOrNull. It then derives three integers by
 * XORing fixed constants with values passed through intOrZero, and hands all four to one of the
 * decodeVia helpers to get a separator, store-name prefix, charset or label. The record-store
 * helpers open a store, work on record 1 and close it in a finally block. The static counters are
 * shared state that clears resets.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.MediaBox;

import app.main2.ConfigValues;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

import lib.StorageUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.StreamUtil;

import main.TimeSource;
import main.GuardedAccessors;

import unnamed.FieldAccessors;
import unnamed.FrameTimer;
import unnamed.GameStateHelper;
import app.ui.ComparisonUtil;

public class PageCursor {

    /**
     * Set from the first argument of create; nothing else here assigns it.
     */
    public ItemInfo owner;

    /**
     * First token of the string split in create.
     */
    public String name;

    /**
     * Third token of the split string; stays zero if that token is missing or does not parse.
     */
    public int lineCount;

    /**
     * Second token of the split string; it is the first numeric field parsed.
     */
    public int startIndex;

    /**
     * Fourth token of the split string, parsed after startIndex and lineCount in the same try
     * block.
     */
    public int endIndex;

    /**
     * Sixth token of the split string; reset to zero if any of tokens five to seven fail to parse.
     */
    public int offset;

    /**
     * Fifth token of the split string; reset to zero together with offset on a parse failure.
     */
    public int limit;

    /**
     * Seventh token of the split string; on a failure it keeps the default zero of a new instance.
     */
    public int total;

    /**
     * Shared by every instance; clears sets it back to zero.
     */
    public static int staticCount;

    /**
     * Shared by every instance; clears sets it back to zero.
     */
    public static long staticTime;

    /**
     * Shared by every instance; clears sets it back to false.
     */
    public static boolean staticFlag;
    static {
        // Runs once when the class loads, so these two calls happen before any static method here
        // is used.
        GuardedAccessors.init(28);
        GraphicsUtil.init();
    }

    // Encoded string data read by the decode helpers below
    private static final short[] encodedTable = new short[]{3191,617,621,600,614,629
,629,616,624,1686,1682,1703,1693,1694,1694,1693,1691,1676
,1821,1817,1836,1818,1822,1810,1812,1814,1909,1905,1860,1899
,1914,1897,1903,639,635,590,610,634,632,637,637,2651
,2654,2635,2654,394,399,410,399,440,395,412,413,391,385
,384,1060,1064,1081,2201,2197,2180,2210,2193,2182,2183,2205
,2203,2202,2505,2513,2515,2518,2518,396,398,395,395,433
,386,405,404,398,392,393,3011,3038,3023,3015,1822
,1795,1810,1818,1825,1810,1797,1796,1822,1816,1817,654
,655,669,758,739,1789,1761,3105,3133,3108,3109,3127
,3164,3145,1002,1014,755,2954,2884,1020,1945,2851};

    /**
     * Parses s in two stages so a short string still yields a cursor. For example, with four
     * tokens, startIndex, lineCount and endIndex are set, then reading str[4] throws and limit,
     * offset and total stay zero. Fields parsed before a failure in the first stage keep their
     * values. Returns null when neither page count is nonzero.
     */
    public static PageCursor create(ItemInfo i,String s) {
        PageCursor c = new PageCursor();
        c.owner = i;
        short[] tbl = tableOrNull();
        int k1 = intOrZero(TimeSource.separatorKey());
        int k2 = intOrZero(TimeSource.separatorOffset());
        int k3 = intOrZero(FrameTimer.separatorLength());
        // Each argument is a constant XORed with a key; when intOrZero yields zero, the bare
        // constant is used.
        String[] str = TextUtil.split(s,decodeViaGuardedAccessors(tbl,0x1abe66 ^ k2,0xdbe8 ^ k3,0x1aa297 ^ k1));
        c.name = str[0];
        try {
            c.startIndex = StreamUtil.parseInt(str[1]);
            c.lineCount = StreamUtil.parseInt(str[2]);
            c.endIndex = StreamUtil.parseInt(str[3]);
        } catch (Exception e) {
            c.limit = 0;
            c.offset = 0;
        }
        try {
            c.limit = StreamUtil.parseInt(str[4]);
            c.offset = StreamUtil.parseInt(str[5]);
            c.total = StreamUtil.parseInt(str[6]);
        } catch (Exception e2) {
            c.limit = 0;
            c.offset = 0;
        }
        // The cursor is kept only when ChainHelper.pagesAfter or Board.pagesBefore reports a
        // nonzero count for it.
        if (ChainHelper.pagesAfter(c) != 0 || Board.pagesBefore(c) != 0) {
            return c;
        }
        return null;
    }

    /**
     * Opens s relative to the root path that Strings.resource builds from Board.root.
     */
    public static InputStream openResource(String s) {
        return StreamUtil.openStream(Strings.resource(Board.root()),s);
    }

    // Deletes a fixed set of record stores whose names are decoded from the table
    public static void initTables() {
        short[] tbl = tableOrNull();
        int k1 = intOrZero(Flags.firstStoreKey());
        int k2 = intOrZero(TimeSource.firstStoreOffset());
        int k3 = intOrZero(BoardLayout.firstStoreLength());
        deleteGuarded(decodeViaGuardedAccessors(tbl,0x1ac243 ^ k2,0x1abe20 ^ k3,0x4e5 ^ k1));
        short[] tbl4 = tableOrNull();
        int k4 = intOrZero(ChainHelper.secondStoreKey());
        int k5 = intOrZero(Timing.secondStoreOffset());
        int k6 = intOrZero(GraphicsUtil.secondStoreLength());
        deleteGuarded(decodeViaStorageUtil(tbl4,0x1ab68a ^ k5,0x1ab2cd ^ k6,0x1ac35d ^ k4));
        short[] tbl7 = tableOrNull();
        int k7 = intOrZero(FieldAccessors.thirdStoreKey());
        int k8 = intOrZero(GameStateHelper.thirdStoreOffset());
        int k9 = intOrZero(ChainHelper.thirdStoreLength());
        deleteGuarded(decodeViaGameStateHelper(tbl7,0xdc8c ^ k8,0xdcd6 ^ k9,0x1ab1f3 ^ k7));
        short[] tbl10 = tableOrNull();
        int k10 = intOrZero(TextUtil.fourthStoreKey());
        int k11 = intOrZero(Timing.fourthStoreOffset());
        int k12 = intOrZero(Flags.fourthStoreLength());
        deleteGuarded(decodeViaTiming(tbl10,0xdc3a ^ k11,0x1aba61 ^ k12,0x1ab111 ^ k10));
        short[] tbl13 = tableOrNull();
        int k13 = intOrZero(Strings.fifthStoreKey());
        int k14 = intOrZero(FrameTimer.fifthStoreOffset());
        int k15 = intOrZero(Board.fifthStoreLength());
        deleteGuarded(decodeViaTextUtil(tbl13,0x1aba2a ^ k14,0x1ac8e1 ^ k15,0x1ac379 ^ k13));
        short[] tbl16 = tableOrNull();
        int k16 = intOrZero(ConfigLookup.sixthStoreKey());
        int k17 = intOrZero(FieldAccessors.sixthStoreOffset());
        int k18 = intOrZero(BoardLayout.sixthStoreLength());
        deleteGuarded(decodeViaBoardLayout(tbl16,0x1ac228 ^ k17,0x1aaf47 ^ k18,0x1aa226 ^ k16));
        short[] tbl19 = tableOrNull();
        int k19 = intOrZero(BoardLayout.seventhStoreKey());
        int k20 = intOrZero(ComparisonUtil.seventhStoreOffset());
        int k21 = intOrZero(TimeSource.seventhStoreLength());
        deleteGuarded(decodeViaStreamUtil(tbl19,0x1abeb1 ^ k20,0x1ac92c ^ k21,0x1ab6ea ^ k19));
        short[] tbl22 = tableOrNull();
        int k22 = intOrZero(TextUtil.eighthStoreKey());
        int k23 = intOrZero(GraphicsUtil.eighthStoreOffset());
        int k24 = intOrZero(ChainHelper.eighthStoreLength());
        deleteGuarded(decodeViaGuardedAccessors(tbl22,0x1ac9bb ^ k23,0x1abae7 ^ k24,0x1ac656 ^ k22));
        short[] tbl25 = tableOrNull();
        int k25 = intOrZero(StoreUtil.ninthStoreKey());
        int k26 = intOrZero(ConfigLookup.ninthStoreOffset());
        int k27 = intOrZero(GraphicsUtil.ninthStoreLength());
        deleteGuarded(decodeViaBoardLayout(tbl25,0x1ac5bc ^ k26,0x1aab2c ^ k27,0x1ac150 ^ k25));
        short[] tbl28 = tableOrNull();
        int k28 = intOrZero(StreamUtil.tenthStoreKey());
        int k29 = intOrZero(GuardedAccessors.tenthStoreOffset());
        int k30 = intOrZero(TextUtil.tenthStoreLength());
        deleteGuarded(decodeViaMediaBox(tbl28,0x1ab319 ^ k29,0x1ab60d ^ k30,0x1aaefa ^ k28));
        short[] tbl31 = tableOrNull();
        int k31 = intOrZero(TimeSource.eleventhStoreKey());
        int k32 = intOrZero(FrameTimer.eleventhStoreOffset());
        int k33 = intOrZero(BoardLayout.eleventhStoreLength());
        deleteGuarded(decodeViaResourceLookup(tbl31,0x1aa754 ^ k32,0x1ac54c ^ k33,0x1ab82e ^ k31));
        short[] tbl34 = tableOrNull();
        int k34 = intOrZero(StorageUtil.twelfthStoreKey());
        int k35 = intOrZero(TimeSource.twelfthStoreOffset());
        int k36 = intOrZero(TimeSource.twelfthStoreLength());
        deleteGuarded(decodeViaStoreUtil(tbl34,0x1aa78b ^ k35,0x1ac601 ^ k36,0x1abd88 ^ k34));
        short[] tbl37 = tableOrNull();
        int k37 = intOrZero(Board.thirteenthStoreKey());
        int k38 = intOrZero(GameStateHelper.thirteenthStoreOffset());
        int k39 = intOrZero(StringTable.thirteenthStoreLength());
        deleteGuarded(decodeViaConfigLookup(tbl37,0x1ac5fa ^ k38,0x1ac5c3 ^ k39,0x1aa017 ^ k37));
    }

    /**
     * Only the low eight bits of i are stored. For example, 300 becomes the single byte 44, and
     * 255 is stored as byte -1. Any failure is silently ignored.
     */
    public static void writeByte(String s,int i) {
        try {
            byte[] buffer = new byte[1];
            buffer[0] = (byte) i;
            StorageUtil.writeRecordBytes(s,buffer);
        } catch (Exception e) {
        }
    }

    /**
     * Encodes s2 using an encoding name decoded from the table and writes the result under key s.
     * Unlike writeByte, failures are passed to StringTable.logError.
     */
    public static void writeString(String s,String s2) {
        try {
            short[] tbl = tableOrNull();
            int k1 = intOrZero(TimeSource.seventhStoreLength());
            int k2 = intOrZero(StorageUtil.encodingOffset());
            int k3 = intOrZero(GameStateHelper.encodingLength());
            StorageUtil.writeRecordBytes(s,GuardedAccessors.encodeText(s2,decodeViaChainHelper(tbl,0x1aab3f ^ k2,0x1ab9cf ^ k3,0x1acbfc ^ k1)));
        } catch (Exception e2) {
            StringTable.logError(e2);
        }
    }

    /**
     * The store name is a decoded prefix followed by s, and the store is created if absent. If the
     * store already has records, record 1 is overwritten; otherwise a new record is added, which
     * in a fresh store gets id 1. Errors are swallowed.
     */
    public static void saveBytes(String s,byte[] aba) {
        try {
            short[] tbl = tableOrNull();
            int k1 = intOrZero(GraphicsUtil.savePrefixKey());
            int k2 = intOrZero(MediaBox.savePrefixOffset());
            int k3 = intOrZero(StoreUtil.savePrefixLength());
            RecordStore deadlockGuard = openStore(BoardLayout.asString(StorageUtil.concat(new StringBuffer(decodeViaFrameTimer(tbl,0x1ac12f ^ k2,0x1ac984 ^ k3,0x1aae96 ^ k1)),s)),true);
            try {
                if (recordCount(deadlockGuard) > 0) {
                    setRecord(deadlockGuard,1,aba,0,aba.length);
                } else {
                    addRecord(deadlockGuard,aba,0,aba.length);
                }
            } finally {
                // Closing in finally releases the store even when the write throws.
                closeStore(deadlockGuard);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens with create set to false, so an absent store throws and the method returns null
     * instead of creating an empty store. It returns the bytes of record 1.
     */
    public static byte[] loadBytes(String s) {
        try {
            short[] tbl = tableOrNull();
            int k1 = intOrZero(StringTable.loadPrefixKey());
            int k2 = intOrZero(AlertHelper.loadPrefixOffset());
            int k3 = intOrZero(TextUtil.tenthStoreLength());
            RecordStore deadlockGuard2 = openStore(BoardLayout.asString(StorageUtil.concat(new StringBuffer(decodeViaAlertHelper(tbl,0x1ac24c ^ k2,0x1ab60a ^ k3,0x1aa7eb ^ k1)),s)),false);
            try {
                return recordAt(deadlockGuard2,1);
            } finally {
                // Runs after recordAt has produced its value, so the store is closed before the
                // method returns.
                closeStore(deadlockGuard2);
            }
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Returns null when ConfigValues.readBytes finds no data. Otherwise it converts the bytes
     * using a charset name decoded from the table.
     */
    public static String decodeText(String s) {
        byte[] aba = ConfigValues.readBytes(s);
        if (aba == null) {
            return null;
        }
        try {
            short[] tbl = tableOrNull();
            int k1 = intOrZero(ChainHelper.secondStoreKey());
            int k2 = intOrZero(Board.charsetOffset());
            int k3 = intOrZero(Flags.charsetLength());
            return new String(aba,decodeViaConfigValues(tbl,0x1ab28f ^ k2,0x1ac5ad ^ k3,0x1ac9d4 ^ k1));
        } catch (Exception e) {
            // Any exception from the named conversion, such as an unsupported charset name, falls
            // back to the platform default charset.
            return new String(aba);
        }
    }

    public static void cinitclone() {
    }

    /**
     * Resets the shared counters to the values a freshly loaded class has.
     */
    public static void clears() {
        staticCount = 0;
        staticTime = 0;
        staticFlag = false;
    }

    /**
     * Returns the first stored byte as a signed value from -128 to 127. A stored byte of 255 also
     * comes back as -1, the same result as no data.
     */
    public static int firstByte(String s) {
        byte[] aba = ConfigValues.readBytes(s);
        return aba == null ? -1 : aba[0];
    }

    /**
     * Builds the full store name from a decoded prefix plus s. Any exception, including one for a
     * store that does not exist, is ignored.
     */
    private static void deleteStore(String s) {
        try {
            short[] tbl = tableOrNull();
            int k1 = intOrZero(GameStateHelper.deletePrefixKey());
            int k2 = intOrZero(ConfigLookup.deletePrefixOffset());
            int k3 = intOrZero(ConfigLookup.deletePrefixLength());
            StoreUtil.deleteRecordStore(BoardLayout.asString(StorageUtil.concat(new StringBuffer(decodeViaStoreUtil(tbl,0x1aafec ^ k2,0x1ac92e ^ k3,0x1ac237 ^ k1)),s)));
        } catch (Exception e) {
        }
    }

    // Each helper below runs its call only when its guard check passes
    public static String decodeViaBoardLayout(Object o,int i,int i2,int i3) {
        // Skips the call when the guard result is zero or positive. The comparison differs from
        // helper to helper, so each one's skip condition must be read on its own line.
        if (GuardedAccessors.guard() >= 0) return null;
        return BoardLayout.decodeRange((short[]) o,i,i2,i3);
    }

    public static void closeStore(Object o) {
        // When the guard skips, the store is left open.
        if (Strings.guard() >= 0) return;
        ((RecordStore) o).closeRecordStore();
    }

    public static RecordStore openStore(Object o,boolean lb) {
        // Returns null when CellTable.guard() is zero or negative. saveBytes and loadBytes pass
        // the result straight on, and the exceptions that follow are absorbed by their outer
        // catch.
        if (CellTable.guard() <= 0) return null;
        return lib.RecordStore.cpenRecordStore((String) o,lb);
    }

    public static String decodeViaTiming(Object o,int i,int i2,int i3) {
        if (MediaBox.guard() >= 0) return null;
        return Timing.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaStorageUtil(Object o,int i,int i2,int i3) {
        if (FrameTimer.guard() <= 0) return null;
        return StorageUtil.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaStoreUtil(Object o,int i,int i2,int i3) {
        if (Flags.guard() <= 0) return null;
        return StoreUtil.decodeRange((short[]) o,i,i2,i3);
    }

    public static int recordCount(Object o) {
        // A negative guard reports zero records, which makes saveBytes take the addRecord branch.
        if (Flags.guard() < 0) return 0;
        return ((RecordStore) o).getNumRecords();
    }

    /**
     * Record ids in a record store start at 1, so callers here ask for id 1 to get the first
     * record.
     */
    public static byte[] recordAt(Object o,int i) {
        if (ComparisonUtil.guard() < 0) return null;
        return ((RecordStore) o).getRecord(i);
    }

    public static String decodeViaChainHelper(Object o,int i,int i2,int i3) {
        if (Board.guard() >= 0) return null;
        return ChainHelper.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaStreamUtil(Object o,int i,int i2,int i3) {
        if (ConfigLookup.guard() < 0) return null;
        return StreamUtil.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaAlertHelper(Object o,int i,int i2,int i3) {
        if (StorageUtil.guard() >= 0) return null;
        return AlertHelper.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaFrameTimer(Object o,int i,int i2,int i3) {
        if (ChainHelper.guard() > 0) return null;
        return FrameTimer.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaTextUtil(Object o,int i,int i2,int i3) {
        if (ComparisonUtil.guard() <= 0) return null;
        return TextUtil.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaStrings(Object o,int i,int i2,int i3) {
        if (MediaBox.guard() > 0) return null;
        return Strings.decodeRange((short[]) o,i,i2,i3);
    }

    /**
     * Returns the id of the new record, or 0 when the guard skips the add.
     */
    public static int addRecord(Object o,Object o2,int i,int i2) {
        if (GuardedAccessors.guard() >= 0) return 0;
        return ((RecordStore) o).addRecord((byte[]) o2,i,i2);
    }

    public static String decodeViaGuardedAccessors(Object o,int i,int i2,int i3) {
        if (ComparisonUtil.guard() < 0) return null;
        return GuardedAccessors.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaResourceLookup(Object o,int i,int i2,int i3) {
        if (Flags.guard() <= 0) return null;
        return ResourceLookup.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaMediaBox(Object o,int i,int i2,int i3) {
        if (ChainHelper.guard() > 0) return null;
        return MediaBox.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaConfigValues(Object o,int i,int i2,int i3) {
        if (ComparisonUtil.guard() <= 0) return null;
        return ConfigValues.decodeRange((short[]) o,i,i2,i3);
    }

    public static String decodeViaCellTable(Object o,int i,int i2,int i3) {
        if (GraphicsUtil.guard() > 0) return null;
        return CellTable.decodeRange((short[]) o,i,i2,i3);
    }

    /**
     * Casts o to String and delegates to deleteStore, which ignores its own failures.
     */
    public static void deleteGuarded(Object o) {
        if (Flags.guard() < 0) return;
        deleteStore((String) o);
    }

    /**
     * Replaces record i with i3 bytes of o2, starting at index i2.
     */
    public static void setRecord(Object o,int i,Object o2,int i2,int i3) {
        if (MediaBox.guard() > 0) return;
        ((RecordStore) o).setRecord(i,(byte[]) o2,i2,i3);
    }

    public static String decodeViaConfigLookup(Object o,int i,int i2,int i3) {
        if (TextUtil.guard() > 0) return null;
        return ConfigLookup.decodeRange((short[]) o,i,i2,i3);
    }

    /**
     * Hands out the shared static array itself, not a copy, or null when StringTable.guard() is
     * positive.
     */
    public static short[] tableOrNull() {
        if (StringTable.guard() > 0) return null;
        return encodedTable;
    }

    public static String decodeViaGameStateHelper(Object o,int i,int i2,int i3) {
        if (ConfigLookup.guard() < 0) return null;
        return GameStateHelper.decodeRange((short[]) o,i,i2,i3);
    }

    /**
     * A positive guard gives zero, which makes every XORed key above equal its constant.
     */
    public static int intOrZero(Object o) {
        if (GameStateHelper.guard() > 0) return 0;
        return TextUtil.intValue(o);
    }

    /**
     * True only when ChainHelper reports a positive count and the current line, looked up through
     * the cursor key, is past limitOf.
     */
    public boolean hasMoreAfter() {
        return ChainHelper.pagesAfter(this) > 0 && Timing.lineOf(StoreUtil.cursorKey(GameStateHelper.keyOf(this))) > ComparisonUtil.limitOf(this);
    }

    /**
     * True only when Board reports a positive count and the current line is below totalOf.
     */
    public boolean hasMoreBefore() {
        return Board.pagesBefore(this) > 0 && Timing.lineOf(StoreUtil.cursorKey(GameStateHelper.keyOf(this))) < StoreUtil.totalOf(this);
    }

    public int pagesAfter() {
        return ChainHelper.pagesAfter(this) > 0 && Timing.lineOf(StoreUtil.cursorKey(GameStateHelper.keyOf(this))) > ComparisonUtil.limitOf(this) ? Timing.lineOf(StoreUtil.cursorKey(GameStateHelper.keyOf(this))) - ComparisonUtil.limitOf(this) : 0;
    }

    public int pagesBefore() {
        return Board.pagesBefore(this) > 0 && Timing.lineOf(StoreUtil.cursorKey(GameStateHelper.keyOf(this))) < StoreUtil.totalOf(this) ? StoreUtil.totalOf(this) - Timing.lineOf(StoreUtil.cursorKey(GameStateHelper.keyOf(this))) : 0;
    }

    /**
     * Starts from the state value, then appends six pairs, each a decoded label followed by one
     * value. The values, in order, are labelOf, the ChainHelper page count, limitOf, ownerOf, the
     * Board page count and totalOf.
     */
    public String formatState() {
        StringBuffer strbuf = new StringBuffer(TextUtil.valueOf(StoreUtil.stateOf(this)));
        short[] tbl = tableOrNull();
        int k1 = intOrZero(StorageUtil.firstLabelKey());
        int k2 = intOrZero(GraphicsUtil.firstLabelOffset());
        int k3 = intOrZero(ChainHelper.firstLabelLength());
        strbuf = FrameTimer.append(StorageUtil.concat(strbuf,decodeViaGameStateHelper(tbl,0x1ab6a9 ^ k2,0x1aaf7b ^ k3,0x1ab456 ^ k1)),FieldAccessors.labelOf(this));
        short[] tbl4 = tableOrNull();
        int k4 = intOrZero(ResourceLookup.secondLabelKey());
        int k5 = intOrZero(FieldAccessors.secondLabelOffset());
        int k6 = intOrZero(Strings.secondLabelLength());
        strbuf = FrameTimer.append(StorageUtil.concat(strbuf,decodeViaConfigValues(tbl4,0x1ab2d2 ^ k5,0x1ac8e6 ^ k6,0x1ab18d ^ k4)),ChainHelper.pagesAfter(this));
        short[] tbl7 = tableOrNull();
        int k7 = intOrZero(GuardedAccessors.thirdLabelKey());
        int k8 = intOrZero(StoreUtil.thirdLabelOffset());
        int k9 = intOrZero(AlertHelper.thirdLabelLength());
        strbuf = FrameTimer.append(StorageUtil.concat(strbuf,decodeViaBoardLayout(tbl7,0xdb90 ^ k8,0x1ac5a6 ^ k9,0x1ace02 ^ k7)),ComparisonUtil.limitOf(this));
        short[] tbl10 = tableOrNull();
        int k10 = intOrZero(FieldAccessors.fourthLabelKey());
        int k11 = intOrZero(ChainHelper.fourthLabelOffset());
        int k12 = intOrZero(TimeSource.fourthLabelLength());
        strbuf = FrameTimer.append(StorageUtil.concat(strbuf,decodeViaCellTable(tbl10,0x1ac1d4 ^ k11,0x1aaf3c ^ k12,0x1ac27a ^ k10)),ResourceLookup.ownerOf(this));
        short[] tbl13 = tableOrNull();
        int k13 = intOrZero(GuardedAccessors.fifthLabelKey());
        int k14 = intOrZero(GraphicsUtil.fifthLabelOffset());
        int k15 = intOrZero(ChainHelper.fifthLabelLength());
        strbuf = FrameTimer.append(StorageUtil.concat(strbuf,decodeViaStrings(tbl13,0x1ac931 ^ k14,0x1aaf3d ^ k15,0x1ab57c ^ k13)),Board.pagesBefore(this));
        short[] tbl16 = tableOrNull();
        int k16 = intOrZero(Timing.sixthLabelKey());
        int k17 = intOrZero(ResourceLookup.sixthLabelOffset());
        int k18 = intOrZero(StoreUtil.savePrefixLength());
        return BoardLayout.asString(FrameTimer.append(StorageUtil.concat(strbuf,decodeViaStrings(tbl16,0x1ac1f1 ^ k17,0x1ac987 ^ k18,0x1aa006 ^ k16)),StoreUtil.totalOf(this)));
    }
}
