/*
 * Holds two decoded strings, sv and ten, and the number pr. cinitclone fills them from the packed
 * stringData, each with three keys made by XORing a looked-up int with a constant, and clears
 * resets all three. Either string is null when its guard refuses the decode.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import app.main.ConfigLookup;

import main.SysUtil;
import main.TimeSource;

import ui.GuardedAccessors;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public class StringTable {
	public static String sv = null;
	public static String ten = null;
	public static int pr = 0;

	/**
	 * Packed source for both strings, returned as the shared array itself.
	 */
	private static final short[] stringData = { 1010, 1015, 999, 1013, 1013, 943, 1013, 992, 1004, 1002, 1003, 1005,
			1005, 943, 994, 1006, 1004, 2595, 2622, 2594, 2610, 2603, 2617, 2617 };

	static {
		SysUtil.register(20);
		AlertHelper.setup();
	}

	/**
	 * sv is decoded first and ten second; pr is set to a fixed value that clears resets to 0.
	 */
	public static void cinitclone() {
		short[] data = getStringData();
		int key3 = toInt(GuardedAccessors.getVersionSeed());
		key3 = key3 ^ 0x1aad23;
		int key = toInt(Board.getVersionKey());
		key = key ^ 0x1aa77e;
		int key2 = toInt(ConfigLookup.getVersionOffset());
		key2 = key2 ^ 0x1ab656;
		String version = decodeVersion(data, key, key2, key3);
		sv = version;
		short[] data2 = getStringData();
		int key6 = toInt(Timing.getNameSeed());
		key6 = key6 ^ 0x1ab4c9;
		int key4 = toInt(FieldAccessors.getNameKey());
		key4 = key4 ^ 0x1aab72;
		int key5 = toInt(GameStateHelper.getNameShift());
		key5 = key5 ^ 0xdc9c;
		String name = decodeName(data2, key4, key5, key6);
		ten = name;
		pr = 14444;
	}

	public static void clears() {
		sv = null;
		ten = null;
		pr = 0;
	}

	// Decodes one entry of the packed string table, or null when decoding is not available.
	public static String decodeName(Object data, int key1, int key2, int key3) {
		// Shares its guard with getStringData, so both return null together.
		if (TimeSource.isReady() <= 0) {
			return null;
		}
		return CellTable.decodeCells((short[]) data, key1, key2, key3);
	}

	public static String decodeVersion(Object data, int key1, int key2, int key3) {
		if (Board.getDecodeState() > 0) {
			return null;
		}
		return ConfigLookup.decode((short[]) data, key1, key2, key3);
	}

	public static short[] getStringData() {
		if (TimeSource.isReady() <= 0) {
			return null;
		}
		return stringData;
	}

	public static int toInt(Object source) {
		// Returns 0 while CellTable.hasCells() is not positive, so each key is then its bare XOR
		// constant.
		if (CellTable.hasCells() <= 0) {
			return 0;
		}
		return GuardedAccessors.toInt(source);
	}
}
