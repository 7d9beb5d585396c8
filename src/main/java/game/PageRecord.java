/*
 * Holds one page-range entry parsed from a delimited text line, and also serves as a static helper
 * for record-store persistence. getItemOf splits a line into named integer fields. describe
 * renders those fields back with labels, and the page checks compare a page index looked up for
 * the entry's source against bounds read through accessor classes. Separators, labels, store names
 * and charset names are produced at call time from the shared SHORT_DATA table, with offsets and
 * keys mixed by XOR with seedOf values. Each RecordStore and decoder call goes through a small
 * guard wrapper that yields null, zero or nothing when its guard check falls out of range.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.PageAccessors;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import core.KeyInstance;
import core.main.RecordBridge;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;
import lib.StringTable;
import lib.Strings;

import main.MediaBox;
import main.TimeSource;

import unnamed.ClockSource;
import unnamed.FrameTimer;
import unnamed.GameStateHelper;
import unnamed.TextDecoderSeven;

/**
 * Instances come only from getItemOf, which fills the fields from split tokens: index 0 is name,
 * then 1 startPage, 2 id, 3 endPage, 4 scale, 5 offset and 6 limit.
 */
public class PageRecord {
	public String     name;
	public Item3 source;
	public int        id;
	public int        startPage;
	public int        endPage;
	public int        offset;
	public int        scale;
	public int        limit;
	// set while a retry waits
	public static boolean pending;
	
	/**
	 * These three statics are written only by clears here, which zeroes them together.
	 */
	public  static long     lastTime;
	public  static boolean  ready;
	public  static int      count;
	
	// Encoded character data used by the string decoders below.
	private static final short[] SHORT_DATA = {2565, 2423, 2419, 2374, 2424, 2411, 2411, 2422, 2414, 2123, 2127, 2170, 2112,
			2115, 2115, 2112, 2118, 2129, 994, 998, 979, 997, 993, 1005, 1003, 1001, 1286, 1282, 1335, 1304, 1289, 1306,
			1308, 1924, 1920, 1973, 1945, 1921, 1923, 1926, 1926, 1597, 1592, 1581, 1592, 561, 564, 545, 564, 515, 560,
			551, 550, 572, 570, 571, 1173, 1177, 1160, 662, 666, 651, 685, 670, 649, 648, 658, 660, 661, 1834, 1842,
			1840, 1845, 1845, 3091, 3089, 3092, 3092, 3118, 3101, 3082, 3083, 3089, 3095, 3094, 2171, 2150, 2167, 2175,
			3323, 3302, 3319, 3327, 3268, 3319, 3296, 3297, 3323, 3325, 3324, 924, 925, 911, 996, 1009, 2661, 2681,
			2757, 2777, 2985, 2984, 3002, 3025, 3012, 1824, 1852, 1256, 2587, 1979, 2498, 3146, 3224};
	
	static {
		// Runs once when the class is first loaded, so these preparations happen before any static
		// helper below is used.
		MediaBox.prepare(28);
		Strings.bootstrap();
	}
	
	public static PageRecord getItemOf(Item3 source, String text) {
		PageRecord item = new PageRecord();
		item.source = source;
		short[] shortTable = getShortTable();
		// The key seed is taken before the split so that all three decode arguments are ready when
		// TextSplitter.split receives the separator.
		int key = seedOf(GuardedAccessors.separatorKey());
		// tokens[0] is read outside any try, so a split result with no elements makes the method
		// throw instead of returning an entry.
		String[] tokens = TextSplitter.split(text,
				decodeViaTiming(shortTable, 0x1ac92b ^ seedOf(ChainHelper.separatorStart()),
				0xdc61 ^ seedOf(ConfigValues.separatorLength()), 0x1ab8d9 ^ key));
		item.name  = tokens[0];
		// A missing or non-numeric token stops this block at that field; fields parsed before the
		// failure keep their values and later ones stay 0.
		try {
			item.startPage = GuardedAccessors2.parseInt(tokens[1]);
			item.id  = GuardedAccessors2.parseInt(tokens[2]);
			item.endPage = GuardedAccessors2.parseInt(tokens[3]);
		} catch (Exception ex) {
			item.scale = 0;
			item.offset = 0;
		}
		// The optional trailing fields parse independently, so a line with only four tokens still
		// yields an entry with scale and offset at 0.
		try {
			item.scale   = GuardedAccessors2.parseInt(tokens[4]);
			item.offset        = GuardedAccessors2.parseInt(tokens[5]);
			item.limit = GuardedAccessors2.parseInt(tokens[6]);
		} catch (Exception ex) {
			item.scale = 0;
			item.offset = 0;
		}
		// Entries for which both start accessors report 0 are rejected with null, so callers of
		// getItemOf must handle a null result.
		if (Timing.startOf(item) == 0 && PageAccessors.nextStartOf(item) == 0) {
			return null;
		}
		return item;
	}
	
	public boolean hasPrevPage() {
		// The page index is looked up from the key built out of this entry's source, and it must
		// be strictly above limitOf for a previous page to exist.
		return (Timing.startOf(this) > 0 && Timing.pageIndex(Strings.asKey(AlertHelper.sourceOf(this))) > GuardedAccessors.limitOf(this));
	}
	
	public boolean hasNextPage() {
		// This mirrors hasPrevPage: it needs a positive next start and a page index strictly below
		// endOf.
		return (PageAccessors.nextStartOf(this) > 0 && Timing.pageIndex(Strings.asKey(AlertHelper.sourceOf(this))) < PageAccessors.endOf(this)); 
	}
	
	public int prevPageCount() {
		// It uses the same condition as hasPrevPage and returns the gap. For example, a page index
		// of 7 with a limit of 3 gives 4, and an index of 3 gives 0.
		return (Timing.startOf(this) > 0 
					&& Timing.pageIndex(Strings.asKey(AlertHelper.sourceOf(this))) > GuardedAccessors.limitOf(this)) 
			 ? Timing.pageIndex(Strings.asKey(AlertHelper.sourceOf(this))) - GuardedAccessors.limitOf(this) : 0;		
	}
	
	public int nextPageCount() {
		// For example, an endOf of 10 with a page index of 6 gives 4. When nextStartOf is 0 the
		// result is 0 whatever the index is.
		return (PageAccessors.nextStartOf(this) > 0 
					&& Timing.pageIndex(Strings.asKey(AlertHelper.sourceOf(this))) < PageAccessors.endOf(this)) 
				? PageAccessors.endOf(this) - Timing.pageIndex(Strings.asKey(AlertHelper.sourceOf(this))) : 0;		
	}
	
	public String describe() {
		// The text starts with the entry's name and grows by six label and number pairs: offset,
		// start, limit, id, next start and end, in that order.
		StringBuffer buffer = new StringBuffer(ComparisonUtil.textOf(TextDecoderSeven.nameOf(this)));
		short[] shortTable = getShortTable();
		int key = seedOf(GraphicsUtil.firstLabelKey());
		// Each step decodes one label, appends it, then appends the integer, and returns the
		// buffer so the next step can chain onto it.
		StringBuffer buffer1 = FrameTimer.appendInt(GuardedAccessors.append(buffer,
				decodeViaCompare(shortTable, 0x1ac13d ^ seedOf(GuardedAccessors.firstLabelStart()),
				0x1ac600 ^ seedOf(TimeSource.firstLabelLength()), 0x1ab26f ^ key)),
				GuardedAccessors.offsetOf(this));
		short[] shortTable1 = getShortTable();
		int key1 = seedOf(GameStateHelper.secondLabelKey());
		StringBuffer buffer2 = FrameTimer.appendInt(GuardedAccessors.append(buffer1,
				decodeViaConfig(shortTable1, 0x1abe34 ^ seedOf(FrameTimer.secondLabelStart()),
				0x1aaac0 ^ seedOf(TextSplitter.secondLabelLength()), 0x1ab078 ^ key1)),
				Timing.startOf(this));
		short[] shortTable2 = getShortTable();
		int key2 = seedOf(TextSplitter.commonSeed());
		StringBuffer buffer3 = FrameTimer.appendInt(GuardedAccessors.append(buffer2,
				decodeViaSplit(shortTable2, 0x1abdd1 ^ seedOf(ConfigLookup.thirdLabelStart()),
				0x1ab2a3 ^ seedOf(GuardedAccessors.thirdLabelLength()), 0x1ab4d8 ^ key2)),
				GuardedAccessors.limitOf(this));
		short[] shortTable3 = getShortTable();
		int key3 = seedOf(Timing.fourthLabelKey());
		StringBuffer buffer4 = FrameTimer.appendInt(GuardedAccessors.append(buffer3,
				decodeViaKey(shortTable3, 0xdc54 ^ seedOf(ConfigValues.fourthLabelStart()),
				0x1aab21 ^ seedOf(GuardedAccessors.fourthLabelLength()), 0x1ac0a6 ^ key3)),
				TextDecoderSeven.idOf(this));
		short[] shortTable4 = getShortTable();
		int key4 = seedOf(TextSplitter.fifthLabelKey());
		StringBuffer buffer5 = FrameTimer.appendInt(GuardedAccessors.append(buffer4,
				decodeViaKey(shortTable4, 0x1aab44 ^ seedOf(StringBuffers.fifthLabelStart()),
				0x1abae1 ^ seedOf(GuardedAccessors2.fifthLabelLength()), 0x1ac9e2 ^ key4)),
				PageAccessors.nextStartOf(this));
		short[] shortTable5 = getShortTable();
		int key5 = seedOf(RecordBridge.sixthLabelKey());
		// The last pair is appended inline and the whole buffer is converted to text for the
		// return.
		return StringBuffers.toText(FrameTimer.appendInt(GuardedAccessors.append(buffer5,
				decodeViaGuarded(shortTable5, 0x1aba7f ^ seedOf(MediaBox.sixthLabelStart()),
				0x1ac982 ^ seedOf(GraphicsUtil.sixthLabelLength()), 0x1ab69e ^ key5)),
				PageAccessors.endOf(this)));
	}
	
	//------------------------------------------------------------------
	// Persist Store
	//------------------------------------------------------------------
	
	public static InputStream openResource(String filePath) {
		// The base path is resolved from a fixed anchor, and filePath is passed alongside it to
		// openStream.
		return GuardedAccessors2.openStream(Strings.lookupPath(ChainHelper.resourceAnchor()), filePath);
	}
	
	public static void init() {
		// Thirteen stores are deleted by name, one per block. Each name is decoded just before its
		// removeStore call.
		short[] shortTable = getShortTable();
		int key = seedOf(Board.firstStoreKey());
		// removeStore deletes only when the resource guard is non-negative, and deleteStore
		// swallows errors, so a store that does not exist does not stop the later deletions.
		removeStore(decodeViaBuffer(shortTable, 0x1ab60d ^ seedOf(Board.firstStoreStart()),
				0xdcb1 ^ seedOf(GuardedAccessors.firstStoreLength()), 0x1aa798 ^ key));

		short[] shortTable1 = getShortTable();
		int key1 = seedOf(AlertHelper.secondStoreKey());
		removeStore(decodeViaRecord(shortTable1, 0x1ac1cd ^ seedOf(GameStateHelper.secondStoreStart()),
				0x1aabb3 ^ seedOf(ClockSource.secondStoreLength()), 0x1aaf18 ^ key1));

		short[] shortTable2 = getShortTable();
		int key2 = seedOf(GraphicsUtil.thirdStoreKey());
		removeStore(decodeViaBoard(shortTable2, 0xdc4f ^ seedOf(Timing.thirdStoreStart()),
				0x1ac98f ^ seedOf(TextDecoderSeven.thirdStoreLength()), 0x1acac5 ^ key2));

		short[] shortTable3 = getShortTable();
		int key3 = seedOf(GameStateHelper.fourthStoreKey());
		removeStore(decodeViaLookup(shortTable3, 0x1ab9d3 ^ seedOf(TimeSource.fourthStoreStart()),
				0x1aa779 ^ seedOf(ChainHelper.fourthStoreLength()), 0x1aaa33 ^ key3));

		short[] shortTable4 = getShortTable();
		int key4 = seedOf(TextSplitter.fifthStoreKey());
		removeStore(decodeViaClock(shortTable4, 0x1aaefe ^ seedOf(TimeSource.fifthStoreStart()),
				0x1aabb0 ^ seedOf(ClockSource.sharedLengthSeed()), 0x1ab588 ^ key4));

		short[] shortTable5 = getShortTable();
		int key5 = seedOf(Timing.sixthStoreKey());
		removeStore(decodeViaTime(shortTable5, 0x1aab48 ^ seedOf(TimeSource.sixthStoreStart()),
				0x1ab320 ^ seedOf(TextDecoderSeven.sixthStoreLength()), 0x1abcc6 ^ key5));

		short[] shortTable6 = getShortTable();
		int key6 = seedOf(GuardedAccessors2.seventhStoreKey());
		removeStore(decodeViaCompare(shortTable6, 0x1ac567 ^ seedOf(RecordBridge.seventhStoreStart()),
				0x1ab2cc ^ seedOf(GuardedAccessors.seventhStoreLength()), 0xdeca ^ key6));

		short[] shortTable7 = getShortTable();
		int key7 = seedOf(StringBuffers.eighthStoreKey());
		removeStore(decodeViaBuffer(shortTable7, 0x1aa7a5 ^ seedOf(StringBuffers.eighthStoreStart()),
				0x1ac8ee ^ seedOf(RecordBridge.eighthStoreLength()), 0x1aae3e ^ key7));

		short[] shortTable8 = getShortTable();
		int key8 = seedOf(PageAccessors.ninthStoreKey());
		removeStore(decodeViaCipher(shortTable8, 0x1ab298 ^ seedOf(GameStateHelper.ninthStoreStart()),
				0x1ac1ee ^ seedOf(StringTable.ninthStoreLength()), 0x1ac099 ^ key8));

		short[] shortTable9 = getShortTable();
		int key9 = seedOf(AlertHelper.tenthStoreKey());
		removeStore(decodeViaTiming(shortTable9, 0x1aa747 ^ seedOf(TimeSource.tenthStoreStart()),
				0x1ac9e5 ^ seedOf(TextDecoderSeven.tenthStoreLength()), 0x1ace57 ^ key9));

		short[] shortTable10 = getShortTable();
		int key10 = seedOf(ComparisonUtil.eleventhStoreKey());
		removeStore(decodeViaResource(shortTable10, 0x1aa72b ^ seedOf(GameStateHelper.eleventhStoreStart()),
				0x1abae9 ^ seedOf(ComparisonUtil.eleventhStoreLength()), 0x1aa322 ^ key10));

		short[] shortTable11 = getShortTable();
		int key11 = seedOf(Board.sharedSeed());
		removeStore(decodeViaConfig(shortTable11, 0x1ab294 ^ seedOf(GameStateHelper.twelfthStoreStart()),
				0x1aa7bd ^ seedOf(ResourceLookup.twelfthStoreLength()), 0x1ac197 ^ key11));

		short[] shortTable12 = getShortTable();
		int key12 = seedOf(TextDecoderSeven.thirteenthStoreKey());
		removeStore(decodeViaLookup(shortTable12, 0x1aab1c ^ seedOf(Strings.thirteenthStoreStart()),
				0x1ac60c ^ seedOf(GuardedAccessors.thirteenthStoreLength()), 0x1abefa ^ key12));
	}
	
	public static void writeByte(String storeName, int byteVal) {
		try {
			// Only the low eight bits of byteVal are kept by the cast; for example 300 is stored
			// as 44. Any failure is ignored.
			RecordBridge.saveRecord(storeName, new byte[] { (byte)byteVal });
		} catch (Exception ex) { }
	}
	
	public static void writeString(String storeName, String text) {
		try {
			short[] shortTable = getShortTable();
			int key = seedOf(TextDecoderSeven.charsetKey());
			// The text is encoded with a charset name decoded just before the call. Failures are
			// printed rather than rethrown.
			RecordBridge.saveRecord(storeName,
					MediaBox.getBytes(text,
					decodeViaBuffer(shortTable, 0x1aabfa ^ seedOf(ClockSource.charsetStart()),
					0x1ac266 ^ seedOf(StringTable.commonLengthSeed()), 0x1aba01 ^ key)));
		} catch (Exception ex) {
			StringTable.printTrace(ex);
		}
	}
	
	public static void saveRecord(String storeName, byte[] data) {
		try {
			short[] shortTable = getShortTable();
			int key = seedOf(AlertHelper.prefixKey());
			// The store name is a decoded prefix followed by storeName, and the store is opened
			// with create set to true.
			RecordStore store = openStore(StringBuffers.toText(GuardedAccessors.append(new StringBuffer(decodeViaFrame(shortTable,
					0x1aba61 ^ seedOf(ClockSource.prefixStart()),
					0x1aab99 ^ seedOf(PageAccessors.prefixLength()), 0x1abcee ^ key)), storeName)), true);
			// keepOne closes the store in all cases, and any exception, including one from
			// opening, is dropped silently.
			keepOne(store, data);
		} catch (Exception ex) { }
	}

	// Record 1 is overwritten when any record exists; otherwise the first record is added.
	private static void keepOne(RecordStore store, byte[] data) throws Exception {
		// When getNumRecords is skipped by its guard it reports 0, which sends this down the
		// addRecord path.
		try {
			if (getNumRecords(store) > 0) {
				setRecord(store, 1, data, 0, data.length);
			} else {
				addRecord(store, data, 0, data.length);
			}
		} finally {
			closeStore(store);
		}
	}
	
	public static byte[] readRecord(String storeName) {
		try {
			short[] shortTable = getShortTable();
			int key = seedOf(Timing.readPrefixKey());
			// The prefix here is built from different seeds than saveRecord's, so readRecord and
			// saveRecord address different store names for the same storeName. The store is opened
			// without create, so a missing store throws and leads to null.
			RecordStore store = openStore(StringBuffers.toText(GuardedAccessors.append(new StringBuffer(decodeViaKey(shortTable,
					0x1ab328 ^ seedOf(TextSplitter.commonSeed()),
					0x1aabba ^ seedOf(ClockSource.sharedLengthSeed()), 0x1abc32 ^ key)), storeName)), false);
			byte[] data;
			try {
				data = getRecord(store, 1);
			} finally {
				closeStore(store);
			}
			return data;
		} catch (Exception ex) { }
		return null;
	}
	
	/**
	 * Writes record 1 of the store that readRecord opens for storeName, creating it: a resource
	 * the server sends comes where its reader loads it.
	 */
	public static void storeRecord(String storeName, byte[] data) {
		try {
			short[] shortTable = getShortTable();
			int key = seedOf(Timing.readPrefixKey());
			// The decode constants and seeds match readRecord's exactly; only the create flag
			// differs.
			RecordStore store = openStore(StringBuffers.toText(GuardedAccessors.append(new StringBuffer(decodeViaKey(shortTable,
					0x1ab328 ^ seedOf(TextSplitter.commonSeed()),
					0x1aabba ^ seedOf(ClockSource.sharedLengthSeed()), 0x1abc32 ^ key)), storeName)), true);
			keepOne(store, data);
		} catch (Exception ex) { }
	}
	
	public static String decodeText(String storeName) {
		// A null byte array is passed straight through as a null result.
		byte[] data = GuardedAccessors2.decodeBytes(storeName);
		if (data == null) return null;
		try {
			short[] shortTable = getShortTable();
			int key = seedOf(PageAccessors.encodingKey());
			return new String(data,
					decodeViaTime(shortTable, 0x1ac1e4 ^ seedOf(MediaBox.encodingStart()),
					0x1ac528 ^ seedOf(MediaBox.encodingLength()), 0x1aac41 ^ key));
		} catch (Exception ex) { return new String(data); }
	}
	
	public static void cinitclone() {}
	
	/**
	 * Resets the shared counters and flag to their starting values.
	 */
	public static void clears() {
		count = 0;
		lastTime = 0;
		ready = false;
	}
	
	public static int firstByte(String storeName) {
		byte[] data = GuardedAccessors2.decodeBytes(storeName);
		if (data == null) return -1;
		// Java bytes are signed, so a stored 200 is returned as -56. Callers distinguish "no data"
		// only by -1.
		return data[0];
	}
	
	private static void deleteStore(String storeName) {
		try {
			short[] shortTable = getShortTable();
			int key = seedOf(TextSplitter.deletePrefixKey());
			// The prefix is decoded with its own seeds, and failures such as a missing store are
			// ignored.
			GuardedAccessors.deleteRecordStore(StringBuffers.toText(GuardedAccessors.append(new StringBuffer(decodeViaCipher(shortTable,
					0x1ac9f7 ^ seedOf(Board.sharedSeed()),
					0x1ac261 ^ seedOf(StringTable.commonLengthSeed()), 0x1ab5a9 ^ key)), storeName)));
		} catch (Exception ex) { }
	}
	
	//------------------------------------------------------------------
	// Guarded wrappers around the string decoders and record store calls
	//------------------------------------------------------------------
	
	public static String decodeViaBuffer(Object table, int from, int count, int key) {
		String text;
		// Each decodeVia method follows the same pattern: it decodes only when its guard returns a
		// value in the stated range, and otherwise returns null.
		if (ClockSource.clockGuard() < 0) {
			text = StringBuffers.decodeBuffer((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaClock(Object table, int from, int count, int key) {
		String text;
		if (MediaBox.mediaGuard() <= 0) {
			text = ClockSource.decodeClock((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaResource(Object table, int from, int count, int key) {
		String text;
		if (AlertHelper.alertGuard() >= 0) {
			text = ResourceLookup.decodeResource((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static void removeStore(Object storeName) {
		// The delete is skipped entirely when the resource guard is negative.
		if (ResourceLookup.resourceGuard() >= 0) {
			deleteStore((String) storeName);
		}
	}
	
	public static int seedOf(Object source) {
		int seed;
		// A guard of 0 or less gives seed 0, which leaves the XORed constants it is combined with
		// unchanged.
		if (ResourceLookup.resourceGuard() > 0) {
			seed = ComparisonUtil.hashOf(source);
		} else {
			seed = 0;
		}
		return seed;
	}
	
	public static int addRecord(Object store, Object data, int from, int length) throws Exception {
		int recordId;
		// Returns 0 when skipped. The RecordStore itself never hands out 0 as a record id, so 0
		// can only mean the add did not run.
		if (TextSplitter.splitterGuard() < 0) {
			recordId = ((RecordStore) store).addRecord((byte[]) data, from, length);
		} else {
			recordId = 0;
		}
		return recordId;
	}
	
	public static String decodeViaSplit(Object table, int from, int count, int key) {
		String text;
		if (ConfigValues.configGuard() < 0) {
			text = TextSplitter.decodeSplit((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaTime(Object table, int from, int count, int key) {
		String text;
		if (PageAccessors.pageGuard() >= 0) {
			text = TimeSource.decodeTime((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaBoard(Object table, int from, int count, int key) {
		String text;
		if (ConfigValues.configGuard() <= 0) {
			text = Board.decodeBoard((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static void setRecord(Object store, int recordId, Object data, int from, int length) throws Exception {
		// When the guard is positive the write is silently skipped, and keepOne gets no error.
		if (StringTable.tableGuard() <= 0) {
			((RecordStore) store).setRecord(recordId, (byte[]) data, from, length);
		}
	}
	
	public static String decodeViaGuarded(Object table, int from, int count, int key) {
		String text;
		if (ConfigValues.configGuard() <= 0) {
			text = GuardedAccessors.decodeGuarded((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static short[] getShortTable() {
		short[] shortTable;
		if (StringTable.tableGuard() <= 0) {
			// The shared array itself is returned, not a copy, so callers must not modify it or
			// every later decode would change.
			shortTable = SHORT_DATA;
		} else {
			shortTable = null;
		}
		return shortTable;
	}
	
	public static String decodeViaTiming(Object table, int from, int count, int key) {
		String text;
		if (AlertHelper.alertGuard() >= 0) {
			text = Timing.decodeTiming((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaFrame(Object table, int from, int count, int key) {
		String text;
		if (ChainHelper.chainGuard() < 0) {
			text = FrameTimer.decodeFrame((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaCompare(Object table, int from, int count, int key) {
		String text;
		if (ChainHelper.chainGuard() <= 0) {
			text = ComparisonUtil.decodeCompare((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaLookup(Object table, int from, int count, int key) {
		String text;
		if (ResourceLookup.resourceGuard() >= 0) {
			text = ConfigLookup.decodeLookup((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaConfig(Object table, int from, int count, int key) {
		String text;
		if (ChainHelper.chainGuard() < 0) {
			text = ConfigValues.decodeConfig((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static int getNumRecords(Object store) throws Exception {
		int numRecords;
		if (ConfigLookup.lookupGuard() < 0) {
			// Reporting 0 when the guard is not negative makes keepOne add a record instead of
			// overwriting record 1.
			numRecords = ((RecordStore) store).getNumRecords();
		} else {
			numRecords = 0;
		}
		return numRecords;
	}
	
	public static void closeStore(Object store) throws Exception {
		// The close is skipped unless the config guard is negative, and in that case the store
		// stays open.
		if (ConfigValues.configGuard() < 0) {
			((RecordStore) store).closeRecordStore();
		}
	}
	
	public static String decodeViaKey(Object table, int from, int count, int key) {
		String text;
		if (Timing.timingGuard() >= 0) {
			text = KeyInstance.decodeKey((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static String decodeViaRecord(Object table, int from, int count, int key) {
		String text;
		if (Board.boardGuard() < 0) {
			text = RecordBridge.decodeRecord((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static RecordStore openStore(Object storeName, boolean create) throws Exception {
		RecordStore store;
		// A negative guard returns null. The later wrapper calls then fail on the null store, and
		// those failures are caught by the callers' outer handlers.
		if (KeyInstance.keyGuard() >= 0) {
			store = lib.RecordStore.bpenRecordStore((String) storeName, create);
		} else {
			store = null;
		}
		return store;
	}
	
	public static String decodeViaCipher(Object table, int from, int count, int key) {
		String text;
		if (GameStateHelper.stateGuard() >= 0) {
			text = CipherTable.decodeCipher((short[]) table, from, count, key);
		} else {
			text = null;
		}
		return text;
	}
	
	public static byte[] getRecord(Object store, int recordId) throws Exception {
		byte[] record;
		if (RecordBridge.recordGuard() <= 0) {
			// Record 1 is the only id requested in this class, matching keepOne, which writes just
			// that record.
			record = ((RecordStore) store).getRecord(recordId);
		} else {
			record = null;
		}
		return record;
	}
}
