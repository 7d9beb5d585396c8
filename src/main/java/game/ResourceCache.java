/*
 * Caches items and image records by short id. loadItem returns the item already in the item table,
 * or creates one and registers its id. storeRecord saves a decoded image into the store, or only a
 * request time when the data is empty. fetchRecord returns a cached record that already has
 * content. Otherwise it tries to load the image from a location built from the scrambled table and
 * the id, and retries at most every 10 seconds. The static block runs setup calls before any
 * method is used.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.KeySource;

import app.ui.ComparisonUtil;
import core.ObjectUtil;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.Containers;
import lib.GraphicsUtil;
import lib.ResourceReader;
import lib.Strings;
import lib.StringTable;

import main.GameSupport;
import main.TimeSource;

import unnamed.BufferUtil;
import unnamed.FieldAccessors;
import unnamed.Lookups;

public final class ResourceCache {
	public static SyncTable itemCache;
	public static SyncTable recordCache;
	private static final short[] scrambled = {
		0x0430, 0x0433, 0x0433, 0x0430, 0x0436, 0x0421, 0x0475,
		0xB7E, 0xB34, 0xB37, 0xB37, 0xB0E, 0xB30, 0xB24, 0xB25,
		0xB3E, 0xB7E, 0xB5C, 0xB02, 0xB1C, 0xB15
		};

	static {
		GameSupport.setup(62);
		Lookups.setup();
	}

	public static CachedItem loadItem(short id) {
		CachedItem item = (CachedItem)Lookups.lookup(StringTable.itemTable(), ConfigLookup.keyOf(id));

		if (item == null) {
			item = new CachedItem();
			Board.put(StringTable.itemTable(), ConfigLookup.keyOf(id), item);
			// Registration happens only on the first lookup of an id, when its entry is created.
			ChainHelper.register(ResourceLookup.keyId(), id);
		}

		return item;
	}

	public static void storeRecord(short id, byte[] data) {
		try {
			Record record = (Record)Lookups.lookup(Containers.getStore(), ConfigLookup.keyOf(id));

			if (record == null) {
				record = new Record();
			}

			// The record is put back even when it already existed, so the entry maps to this
			// object afterwards.
			Board.put(Containers.getStore(), ConfigLookup.keyOf(id), record);

			// The (data, 0, length) overload decodes the whole array; empty data instead stamps
			// the request time in seconds, which fetchRecord later uses for its retry interval.
			if (data.length > 0) {
				record.image = decodeImage(data, 0, data.length);
			} else {
				record.requestTime = (int)(TimeSource.now() / 1000);
			}

			TimeSource.now();
		} catch (Exception ignored) {
		}
	}

	public static Record fetchRecord(short id) {
		try {
			Record existing = (Record)Lookups.lookup(Containers.getStore(), ConfigLookup.keyOf(id));

			if (existing != null && TimeSource.lookupRecord(existing) != null) {
				return existing;
			}

			Record record = existing;

			if (record == null) {
				record = new Record();
				Board.put(Containers.getStore(), ConfigLookup.keyOf(id), record);
			}

			short[] table = scrambledTable();
			int localVal = keyCode(AlertHelper.getSeed());
			// First attempt: bytes are read from a location decoded from the table with three
			// hash-derived keys, with the id appended, and then decoded into the image.
			record.image = decodeImage(ResourceReader.readBytes(MiscHelper.toBytes(BufferUtil.appendKey(new StringBuffer(decodeString(table, keyCode(GraphicsUtil.getSeedA()) ^ 0x1AB6a7, keyCode(ConfigValues.getSeedC()) ^ 0x1AC8ea, localVal ^ 0x1ABAF0)), id))));

			// Retry at most every 10 seconds while the record has no content
			if (TimeSource.lookupRecord(record) == null && TimeSource.now() / 1000 - StringTable.timeRef(record) > 10) {
				// With the request stamped at 100 s, a retry happens at 111 s but not at 110 s,
				// because the difference must exceed 10.
				record.requestTime = (int)(TimeSource.now() / 1000);

				// The second load, using another decoded prefix and suffix around the id, is tried
				// only for non-negative ids.
				if (id >= 0) {
					short[] charTable = scrambledTable();
					int charKey = keyCode(KeySource.getSeed());
					StringBuffer buffer = BufferUtil.appendKey(new StringBuffer(decodeChars(charTable, keyCode(GraphicsUtil.getSeedB()) ^ 0x1AAF47, keyCode(TimeSource.getTimeRef()) ^ 0x1AAB6B, charKey ^ 0x1ACD51)), id);
					short[] suffixTable = scrambledTable();
					int key = keyCode(BufferUtil.getSeed());
					record.image = loadImage(MiscHelper.toBytes(Containers.append(buffer, decodeShorts(suffixTable, keyCode(TimeSource.tokenKey()) ^ 0x1AAB8C, keyCode(FieldAccessors.getIndexB()) ^ 0x1AC967, key ^ 0x1AA42D))));
				}

				// If there is still no image and the flag is set, the id is registered and the
				// stamp renewed, which starts a new 10-second wait.
				if (TimeSource.lookupRecord(record) == null && ConfigValues.checkFlag(Guards.cacheKey())) {
					StringTable.registerAsset(ResourceLookup.keyId(), id);
					record.requestTime = (int)(TimeSource.now() / 1000);
				}

				TimeSource.now();
			}

			return record;
		} catch (Exception ignored) {
			// Any exception makes the caller receive null instead of a record.
			return null;
		}
	}

	/**
	 * Creates both tables; after clears they are null until this runs again.
	 */
	public static void cinitclone() {
		itemCache = new SyncTable();
		recordCache = new SyncTable();
	}

	public static void clears() {
		itemCache = null;
		recordCache = null;
	}

	public static int keyCode(Object obj) {
		// Yields the object's hash only when the guard is at most 0, otherwise 0, which then makes
		// each XOR key the bare constant.
		return (Board.guardSize() <= 0 ? ObjectUtil.hashOf(obj) : 0);
	}

	public static Image decodeImage(Object data) {
		return (GameSupport.checkA() < 0 ? ImageLoader.decode((byte[])data) : null);
	}

	public static String decodeString(Object data, int offset, int mod, int length) {
		return (ChainHelper.guardLength() <= 0 ? GameSupport.buildString((short[])data, offset, mod, length) : null);
	}

	public static String decodeChars(Object data, int offset, int mod, int length) {
		return (Strings.guardA() <= 0 ? FieldAccessors.buildChars((short[])data, offset, mod, length) : null);
	}

	public static short[] scrambledTable() {
		return (ConfigLookup.guardTable() > 0 ? scrambled : null);
	}

	public static Image decodeImage(Object data, int modifier1, int modifier2) {
		// Wraps Image.createImage(byte[], offset, length), so the two ints are a start index and a
		// byte count.
		return (ConfigLookup.guardTable() >= 0 ? Image.createImage((byte[])data, modifier1, modifier2) : null);
	}

	public static Image loadImage(Object path) {
		return (GraphicsUtil.guardB() <= 0 ? game.main.GameCanvas.loadImage((String)path) : null);
	}

	public static String decodeShorts(Object data, int index, int limit, int length) {
		return (ComparisonUtil.guardCompare() < 0 ? Board.decodeRange((short[])data, index, limit, length) : null);
	}
}
