/*
 * Gathers static helpers for text, bytes and randomness: digit grouping, substring replacement,
 * splitting, duration formatting, length-prefixed byte reads, a lock-guarded post and a shared
 * Random. Fixed text such as separators and unit labels is built at call time by passing the short
 * table from getCodeTable and three XOR-combined ints from asInt to one of the decodeSlice
 * methods. Each of those helpers, like getRandom, does its work only when a guard level from
 * another class is in a set range, and otherwise gives null or zero. The Random is set only by
 * cinitclone and cleared by clears.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.ElementAccessors;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import app.LockAccessors;
import app.ValueAccessors;
import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.util.Random;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.StringTable;
import lib.Strings;
import lib.TextAccessors;

import main.StringAccessors;
import main.TimeSource;

public final class TextUtil {

	/**
	 * Set by cinitclone and nulled by clears; randomOffset and randomBelow reach it only through
	 * getRandom.
	 */
	private static Random random;
	/**
	 * Key table passed as the first argument of every decodeSlice call here, always fetched
	 * through getCodeTable.
	 */
	private static final short[] codeTable = new short[] { (short) 500, (short) 706, (short) 2495, (short) 2465, (short) 2495, (short) 2550, (short) 2531, (short) 2531, (short) 2998, (short) 2072, (short) 1244, (short) 1701, 1714, 2121, 2843 };

	static {
		// Runs once when the class is loaded, before any method of this class runs.
		Strings.setup(30);
		StringOps.initStatics();
	}

	public static int randomOffset() {
		// Subtracts 7 from a draw with bound 14, so a draw of 0 gives -7 and a draw of 13 gives 6.
		return BoardLayout.nextInt(getRandom(), 14) - 7;
	}

	public static int randomBelow(int max) {
		// Passes max straight through as the bound, using the same shared Random as randomOffset.
		return BoardLayout.nextInt(getRandom(), max);
	}

	// Puts a decoded separator before every third character counted from the right;
	// a leading '-' is replaced by a decoded prefix.
	public static String groupDigits(String number) {
		String result = Board.emptyText();
		String prefix = Board.emptyText();
		// Empty input returns at once, so the charAt(0) check below only sees a non-empty string.
		if (AlertHelper.textEquals(number, Board.emptyText())) {
			return result;
		}
		String remaining = number;
		if (GuardedAccessors.charAt(number, 0) == '-') {
			short[] decoderKey = getCodeTable();
			int keyOffset = asInt(TimeSource.keyToken());
			// Each of the three decode arguments is a constant XORed with an int taken from
			// another class's key token through asInt.
			prefix = decodeSlice7(decoderKey, 0xdcc1 ^ asInt(Timing.keyToken()), 0x1aaf01 ^ asInt(Strings.keyToken()), 0x1abb9c ^ keyOffset);
			remaining = StringAccessors.substring(number, 1);
		}
		// Walks from the last character to the first and prepends each one, so the result grows
		// leftward.
		int i = StringOps.length(remaining) - 1;
		while (i >= 0) {
			// The distance from the right end is length-1-i; for "12345" the separator goes after
			// '2' (distance 3) and the result is "12", separator, "345"; distance 0 is excluded so
			// nothing trails the last digit.
			if ((StringOps.length(remaining) - 1 - i) % 3 == 0 && StringOps.length(remaining) - 1 - i > 0) {
				StringBuffer buf = new StringBuffer(BoardLayout.charToString(GuardedAccessors.charAt(remaining, i)));
				short[] decoderKey = getCodeTable();
				int keyOffset = asInt(ConfigLookup.keyToken());
				result = BoardLayout.bufferToString(GuardedAccessors.append(GuardedAccessors.append(buf, decodeSlice5(decoderKey, 0x1aaf22 ^ asInt(ComparisonUtil.keyToken()), 0xdc3e ^ asInt(ValueAccessors.keyToken()), 0x1aa977 ^ keyOffset)), result));
			} else {
				StringBuffer buf = new StringBuffer(BoardLayout.charToString(GuardedAccessors.charAt(remaining, i)));
				result = BoardLayout.bufferToString(GuardedAccessors.append(buf, result));
			}
			i += -1;
		}
		// The prefix stays empty unless the input began with '-', and it is put in front only
		// after grouping, so the '-' never counts toward the groups of three.
		return BoardLayout.bufferToString(GuardedAccessors.append(new StringBuffer(ValueAccessors.stringOf(prefix)), result));
	}

	public static String replaceAll(String input, String find, String replacement) {
		StringBuffer buf = new StringBuffer();
		while (true) {
			// Copies the text up to each match, then the replacement, and resumes after the match,
			// so matches never overlap and inserted text is never scanned again; "aXbXc" with "X"
			// to "-" gives "a-b-c".
			int idx = AlertHelper.indexOf(input, find);
			if (idx == -1) {
				GuardedAccessors.append(buf, input);
				return BoardLayout.bufferToString(buf);
			}
			GuardedAccessors.append(buf, BoardLayout.bufferToString(GuardedAccessors.append(new StringBuffer(ValueAccessors.stringOf(ConfigValues.substring(input, 0, idx))), replacement)));
			input = StringAccessors.substring(input, idx + StringOps.length(find));
		}
	}

	public static void logEvent(String tag, short id) {
		short[] code = getCodeTable();
		int seed = asInt(GraphicsUtil.keyToken());
		// The message body is decoded text followed by the decimal form of id.
		String result = BoardLayout.bufferToString(AppendAccessors.appendNumber(new StringBuffer(decodeSlice4(code, 0x1ab69d ^ asInt(GameStateHelper.keyToken()), 0x1abda2 ^ asInt(StringAccessors.keyToken()), 0x1aa20c ^ seed)), id));
		// Shows the message under tag with two Widgets that differ only in their number argument.
		ConfigValues.showMessage(tag, result, new Widget(Board.emptyText(), Timing.listener(), 88827, null), new Widget(Board.emptyText(), Timing.listener(), 88828, null));
	}

	public static byte[] toByteArray(ByteStreamPacket stream) {
		try {
			// Reads an int length, then fills an array of exactly that size; a negative length
			// throws NegativeArraySizeException, which the catch turns into null like any read
			// error.
			byte[] data = new byte[GuardedAccessors.readInt(Board.dataStream(stream))];
			ComparisonUtil.readFully(Board.dataStream(stream), data);
			return data;
		} catch (Exception e) {
			StringTable.printError(e);
			return null;
		}
	}

	public static byte[] readByteArray(DataInputStream input) {
		try {
			// Same length-prefixed read as toByteArray, but it works on a DataInputStream given
			// directly.
			byte[] data = new byte[GuardedAccessors.readInt(input)];
			ComparisonUtil.readFully(input, data);
			return data;
		} catch (Exception e) {
			StringTable.printError(e);
			return null;
		}
	}

	public static String[] split(String input, String delimiter) {
		// Collects the pieces in an ItemList and copies them to an array only when no delimiter is
		// left.
		ItemList parts = new ItemList();
		int idx = AlertHelper.indexOf(input, delimiter);
		while (true) {
			if (idx < 0) {
				// The text after the last delimiter is always added, even when empty, so the
				// result has at least one element: "a,,b" gives "a", "", "b" and "a," gives "a",
				// "".
				Board.addItem(parts, input);
				String[] result = new String[GraphicsUtil.size(parts)];
				if (GraphicsUtil.size(parts) > 0) {
					int i = 0;
					while (i < GraphicsUtil.size(parts)) {
						result[i] = (String) ElementAccessors.elementAt(parts, i);
						i += 1;
					}
				}
				return result;
			}
			Board.addItem(parts, ConfigValues.substring(input, 0, idx));
			input = StringAccessors.substring(input, idx + StringOps.length(delimiter));
			idx = AlertHelper.indexOf(input, delimiter);
		}
	}

	// Splits a number of seconds into days, hours, minutes and seconds and formats
	// the two largest non-empty units.
	public static String formatDuration(int totalSeconds) {
		// Each unit is split off only once the value reaches the next unit's size; 3725 gives 1
		// hour, 2 minutes, 5 seconds, and 90061 gives 1 day, 1 hour, 1 minute, 1 second.
		int totalMinutes = 0;
		int seconds = totalSeconds;
		// A negative input skips all three splits and reaches the last branch with minutes 0 and
		// the negative value as seconds.
		if (totalSeconds >= 60) {
			totalMinutes = totalSeconds / 60;
			seconds = totalSeconds % 60;
		}
		int totalHours = 0;
		if (totalMinutes >= 60) {
			totalHours = totalMinutes / 60;
			totalMinutes %= 60;
		}
		int days = 0;
		if (totalHours >= 24) {
			days = totalHours / 24;
			totalHours %= 24;
		}
		String result = Board.emptyText();
		// With at least one day, only days and hours are shown; minutes and seconds are dropped.
		if (days > 0) {
			StringBuffer buf = new StringBuffer(ValueAccessors.stringOf(BoardLayout.bufferToString(AppendAccessors.appendNumber(new StringBuffer(ValueAccessors.stringOf(result)), days))));
			short[] code = getCodeTable();
			int keyOffset = asInt(GuardedAccessors.keyToken());
			StringBuffer buf2 = AppendAccessors.appendNumber(new StringBuffer(ValueAccessors.stringOf(BoardLayout.bufferToString(GuardedAccessors.append(buf, decodeSlice8(code, 0x1ac1ea ^ asInt(Strings.keyMarker()), 0xdd01 ^ asInt(Board.keyToken()), 0x1aa573 ^ keyOffset))))), totalHours);
			short[] code2 = getCodeTable();
			int keyOffset2 = asInt(ComparisonUtil.keyMarker());
			result = BoardLayout.bufferToString(GuardedAccessors.append(buf2, decodeSlice9(code2, 0x1ab6cb ^ asInt(ChainHelper.keyToken()), 0x1ab629 ^ asInt(TextAccessors.keyToken()), 0x1ac1d4 ^ keyOffset2)));
		} else if (totalHours > 0) {
			StringBuffer buf = new StringBuffer(ValueAccessors.stringOf(BoardLayout.bufferToString(AppendAccessors.appendNumber(new StringBuffer(ValueAccessors.stringOf(result)), totalHours))));
			short[] code = getCodeTable();
			int keyOffset = asInt(Board.keyMarker());
			StringBuffer buf2 = AppendAccessors.appendNumber(new StringBuffer(ValueAccessors.stringOf(BoardLayout.bufferToString(GuardedAccessors.append(buf, decodeSlice3(code, 0x1abdc6 ^ asInt(ConfigValues.keyToken()), 0x1aabbb ^ asInt(CheckAccessors.keyToken()), 0x1ab91c ^ keyOffset))))), totalMinutes);
			short[] code2 = getCodeTable();
			int keyOffset2 = asInt(GameStateHelper.keyMarker());
			result = BoardLayout.bufferToString(GuardedAccessors.append(buf2, decodeSlice10(code2, 0x1aaf4b ^ asInt(GraphicsUtil.keyMarker()), 0xdc9e ^ asInt(TextAccessors.keyMarker()), 0x1aa822 ^ keyOffset2)));
		} else {
			String prefix;
			// Values of 10 and above are appended as they are; 0 to 9 get a decoded piece placed
			// before the number, and seconds below get the same rule.
			if (totalMinutes > 9) {
				prefix = BoardLayout.bufferToString(AppendAccessors.appendNumber(new StringBuffer(ValueAccessors.stringOf(result)), totalMinutes));
			} else {
				StringBuffer buf = new StringBuffer(ValueAccessors.stringOf(result));
				short[] code = getCodeTable();
				int keyOffset = asInt(TimeSource.keyMarker());
				prefix = BoardLayout.bufferToString(AppendAccessors.appendNumber(GuardedAccessors.append(buf, decodeSlice6(code, 0xdc91 ^ asInt(ComparisonUtil.keyStamp()), 0x1ac9c5 ^ asInt(CellTable.keyToken()), 0x1aca3b ^ keyOffset)), totalMinutes));
			}
			StringBuffer buf = new StringBuffer(ValueAccessors.stringOf(prefix));
			short[] code = getCodeTable();
			int keyOffset = asInt(GameStateHelper.keyToken());
			String result2 = BoardLayout.bufferToString(GuardedAccessors.append(buf, decodeSlice2(code, 0x1abaac ^ asInt(TimeSource.keyStamp()), 0xdcfe ^ asInt(CheckAccessors.keyMarker()), 0x1ab017 ^ keyOffset)));
			if (seconds > 9) {
				result = BoardLayout.bufferToString(AppendAccessors.appendNumber(new StringBuffer(ValueAccessors.stringOf(result2)), seconds));
			} else {
				StringBuffer buf2 = new StringBuffer(ValueAccessors.stringOf(result2));
				short[] code2 = getCodeTable();
				int keyOffset2 = asInt(GraphicsUtil.keyStamp());
				result = BoardLayout.bufferToString(AppendAccessors.appendNumber(GuardedAccessors.append(buf2, decodeSlice1(code2, 0x1ac229 ^ asInt(AlertHelper.keyToken()), 0x1aa6fe ^ asInt(Board.keyStamp()), 0x1aa452 ^ keyOffset2)), seconds));
			}
		}
		return result;
	}

	public static void storeValue(String value) {
		try {
			try {
				// Posts the value under the lock object returned by LockAccessors; a failure is
				// only printed, not thrown on.
				AlertHelper.post(LockAccessors.lock(), value);
			} catch (Exception e) {
				StringTable.printError(e);
			}
		} finally {
			// The release sits in finally, so it runs whether or not the post threw.
			Board.release(LockAccessors.lock());
		}
	}

	public static byte[] copyToByteArray(ByteStreamPacket data) {
		try {
			// The same length-prefixed read as toByteArray, returning null after printing any
			// error.
			byte[] dest = new byte[GuardedAccessors.readInt(Board.dataStream(data))];
			ComparisonUtil.readFully(Board.dataStream(data), dest);
			return dest;
		} catch (Exception e) {
			StringTable.printError(e);
			return null;
		}
	}

	public static void cinitclone() {
		// Makes a new Random on each call, replacing any earlier one.
		random = new Random();
	}

	public static void clears() {
		// From here until cinitclone runs again, the field is null and the random helpers have no
		// generator.
		random = null;
	}

	// The decodeSlice methods return the decoded text, or null when their guard fails.
	public static String decodeSlice1(Object key, int seed, int offset, int scale) {
		// Each decodeSlice casts key to short[] and passes the three ints to a decoder in another
		// class; they differ only in which guard level they read and how they compare it, here
		// greater than zero.
		String result = AlertHelper.guardLevel() > 0 ? GuardedAccessors.decode((short[]) key, seed, offset, scale) : null;
		return result;
	}

	public static String decodeSlice2(Object key, int seed, int offset, int scale) {
		String result = ConfigValues.guardLevel() <= 0 ? ValueAccessors.decode((short[]) key, seed, offset, scale) : null;
		return result;
	}

	public static String decodeSlice3(Object key, int seed, int offset, int scale) {
		String result = GuardedAccessors.guardLevel() < 0 ? CellTable.decode((short[]) key, seed, offset, scale) : null;
		return result;
	}

	public static String decodeSlice4(Object key, int seed, int offset, int scale) {
		String result = null;
		if (LockAccessors.guardLevel() > 0) {
			// Same pattern written with an early return; result stays null, and that is what
			// callers get when the level is zero or below.
			return ComparisonUtil.decode((short[]) key, seed, offset, scale);
		}
		return result;
	}

	public static String decodeSlice5(Object key, int seed, int offset, int scale) {
		String result = null;
		if (GameStateHelper.guardLevel() > 0) {
			return ChainHelper.decode((short[]) key, seed, offset, scale);
		}
		return result;
	}

	public static String decodeSlice6(Object key, int seed, int offset, int scale) {
		String result = null;
		if (ElementAccessors.guardLevel() < 0) {
			// Unlike most of the others, this one decodes only for a negative level.
			return AppendAccessors.decode((short[]) key, seed, offset, scale);
		}
		return result;
	}

	public static short[] getCodeTable() {
		short[] result = null;
		if (ConfigLookup.guardLevel() > 0) {
			// Returns the shared array itself, so every decoder gets the same table; the result is
			// null when the level is zero or below.
			return codeTable;
		}
		return result;
	}

	public static String decodeSlice7(Object key, int seed, int offset, int scale) {
		String result = null;
		if (CellTable.guardLevel() >= 0) {
			return ConfigValues.decode((short[]) key, seed, offset, scale);
		}
		return result;
	}

	public static Random getRandom() {
		// Gives the field only for a negative level; otherwise callers get null in place of a
		// generator.
		return GraphicsUtil.guardLevel() < 0 ? random : null;
	}

	public static int asInt(Object value) {
		// Converts the token through ValueAccessors when the level is non-negative and gives 0
		// otherwise; since callers XOR this with a constant, a 0 leaves that constant unchanged.
		return ResourceLookup.guardLevel() >= 0 ? ValueAccessors.toInt(value) : 0;
	}

	public static String decodeSlice8(Object key, int seed, int offset, int scale) {
		String result = null;
		if (CellTable.guardLevel() >= 0) {
			// Same check as decodeSlice7, but the text comes from the Strings decoder.
			return Strings.decode((short[]) key, seed, offset, scale);
		}
		return result;
	}

	public static String decodeSlice9(Object key, int seed, int offset, int scale) {
		String result = null;
		if (GraphicsUtil.guardLevel() <= 0) {
			// Decodes for a level of zero or below, read from GraphicsUtil, the same class
			// getRandom reads.
			return BoardLayout.decode((short[]) key, seed, offset, scale);
		}
		return result;
	}

	public static String decodeSlice10(Object key, int seed, int offset, int scale) {
		String result = null;
		if (ElementAccessors.guardLevel() <= 0) {
			// Reads the same ElementAccessors level as decodeSlice6 but also decodes when it is
			// zero.
			return TextAccessors.decode((short[]) key, seed, offset, scale);
		}
		return result;
	}

}
