/*
 * Listing holds one game item's state in public fields: a template, a board of cells that each
 * carry a kind code and an offset, numeric stats, an expiry time and flags. Most methods read that
 * state through static helpers in other classes rather than through the fields, and use it to copy
 * the item, copy it with cell offsets re-scaled to a new tier, search or count cells by code,
 * classify the item by type code, and format its expiry as a date or as a remaining duration. The
 * format methods assemble text from numbers plus fragments obtained by passing keyData and three
 * XOR-derived keys to the decode* gates. Each gate returns null unless its helper's state check
 * passes.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;

import app.main2.ConfigValues;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

public final class Listing {
    /**
     * Shared table returned by getKeyData and passed as the data argument to every decode* call in
     * formatExpiryDate and formatRemaining.
     */
    private static final short[] keyData = {3080, 3074, 3099, 3172, 3192, 420, 603, 1485, 492, 535, 1613, 2675, 336, 2840, 1816 };
    public Unit template;
	public Board entries;
    public int kind;
    public int level;
	public int slot;
    /**
     * resetIfInactive sets this to zero, and copy fills it from CyroRia.Board.expiryOf rather than
     * from this field.
     */
    public long  expiryMillis;
    public boolean active;
	public int quality;  
    public int tier;
	public int rank;
	public int score;
	public int power;
    public int cost;
    public int bonus;
    public boolean locked;
    public Config owner;
    public int flags;
	public Image icon;
     /**
      * copy does not set owner, flags, icon or any field from here down, so a copy starts with
      * these defaults.
      */
     public boolean paused = false;
    public long  startMillis = 0;
    public long  lastTickMillis = 0;
    public boolean ready = false;
    public boolean sold = false;
    public int  attempts = 0;  
    public long  lastSeenMillis = 0; 

    // Các hàm decode* giải mã một đoạn của bảng khoá khi điều kiện kiểm tra thỏa, ngược lại trả về null.
    public static String decodeA(final Object data, final int key1, final int key2, final int key3) {
		// The gate passes only for a strictly negative state. The data argument must be a short[]
		// or null, otherwise the cast throws ClassCastException.
		if (ui.GuardedAccessors.state() < 0) return FieldAccessors.decode((short[]) data, key1, key2, key3);
		return null;
	}


    public static String decodeB(final Object data, final int key1, final int key2, final int key3) {
		// Unlike decodeA, a state of zero also passes here.
		if (main.GuardedAccessors.state() <= 0) return game.main.GuardedAccessors.decode((short[]) data, key1, key2, key3);
		return null;
	}


    public static String decodeC(final Object data, final int key1, final int key2, final int key3) {
		// Only a strictly positive BoardLayout state lets this gate decode.
		if (BoardLayout.state() > 0 ) return TimeSource.decode((short[]) data, key1, key2, key3);
		return null;
	}


    public static int valueOrZero(final Object data) {
		// Key mixing relies on this method: when the gate fails the result is 0, and since x ^ 0 =
		// x, each key constant is then used unchanged. For example, 1747930 ^ 0 stays 1747930.
		if (GuardedAccessors.state() > 0) return ui.GuardedAccessors.intValue(data);
		return 0;
	}


    public static short[] getKeyData() {
		// Returns null when the state is negative. That null is then passed on as the data
		// argument of the decode call that follows.
		if (GuardedAccessors.state() >= 0) return keyData;
		return null;
	}


    public static String decodeD(final Object data, final int key1, final int key2, final int key3) {
		// Zero or negative signs pass this gate.
		if (ChainHelper.sign() <= 0) return CellTable.decode((short[]) data, key1, key2, key3);
		return null;
	}


    public static String decodeE(final Object data, final int key1, final int key2, final int key3) {
		if (StringTable.state() < 0) return AlertHelper.decode((short[]) data, key1, key2, key3);
		return null;
	}


    public static String decodeF(final Object data, final int key1, final int key2, final int key3) {
		// Uses the same gate as decodeB but a different decoder, so both gates open or close
		// together.
		if (main.GuardedAccessors.state() <= 0) return ComparisonUtil.decode((short[]) data, key1, key2, key3);
		return null;
	}


    public static String decodeG(final Object data, final int key1, final int key2, final int key3) {
		// Both the gate and the decoder come from CyroRia.Board, and only a negative state passes.
		if (CyroRia.Board.state() < 0) return CyroRia.Board.decode((short[]) data, key1, key2, key3);
		return null;
	}

    
     /**
    * Tạo bản sao của listing hiện tại, kèm bản sao từng cell.
    **/
    public final Listing copy() {
        // Fields are read through the helper accessors, so the copy reflects what those accessors
        // return, not necessarily the raw fields.
        final Listing dst = new Listing();
        dst.template = BoardLayout.kindOf(this);
        // When there is no cell board, dst.entries stays null and no cells are copied.
        if (ChainHelper.cells(this) != null) {
            // The new cells are added through ChainHelper.cells(dst), so this board must already
            // be assigned before the loop runs.
            dst.entries = new Board();
				// The size is re-read on each pass. Every element must be a StringDecoder, or the
				// cast throws ClassCastException.
				for (int i = 0; i < GraphicsUtil.sizeOf(ChainHelper.cells(this)); i++) {
					final StringDecoder src = (StringDecoder) game.main.GuardedAccessors.elementAt(ChainHelper.cells(this), i);
					// Each cell is a fresh object holding only kind and offset, so a later change
					// to a copied cell's offset leaves the source cell untouched.
					final StringDecoder cell = new StringDecoder();
					cell.kind = lib.GuardedAccessors2.codeOf(src);
					cell.offset = GraphicsUtil.getOffset(src);
					CyroRia.Board.addCell(ChainHelper.cells(dst), cell);
			}
        }
        dst.kind = GraphicsUtil.kindOf(this);
        dst.level = lib.GuardedAccessors2.levelOf(this);
        dst.slot = game.main.GuardedAccessors.slotOf(this);
        dst.expiryMillis = CyroRia.Board.expiryOf(this);
        dst.active = TimeSource.isActive(this);
        dst.quality = ConfigLookup.qualityOf(this);
        dst.tier = ComparisonUtil.tierOf(this);
        dst.rank = Strings.rankOf(this);
        dst.score = CellTable.scoreOf(this);
        dst.power = GameStateHelper.powerOf(this);
        dst.cost = AlertHelper.costOf(this);
        // bonus takes AlertHelper.typeOf, the same value that the isType* checks below compare.
        dst.bonus = AlertHelper.typeOf(this);
        dst.locked = FieldAccessors.lockedOf(this);
        return dst;
    }

    /**
     * Nhân bản listing và điều chỉnh toàn bộ dòng trợ chỉ dựa trên mức chênh lệch cấp.
     *
     * @param level cấp cần áp dụng cho listing mới
     */
    public final Listing copyWithShift(final int level) {
        // The duplicate is always marked active, even when shift turns out to be zero.
        final Listing c = CellTable.duplicate(this);
        c.active = true;
        // shift is the tier difference and may be negative. For example, a tier of 3 with level 5
        // gives shift 2, and level 1 gives shift -2.
        final int shift = level - ComparisonUtil.tierOf(c);
        // When the level equals the current tier, the tier and all offsets are left as they are.
        if (shift != 0) {
            c.tier = level;
            if (ChainHelper.cells(c) != null) {
                for (int i = 0; i < GraphicsUtil.sizeOf(ChainHelper.cells(c)); ++i) {
					final StringDecoder entry = (StringDecoder)game.main.GuardedAccessors.elementAt(ChainHelper.cells(c), i);
					// Per-code step multiplied by shift: codes 6 and 7 add 15, codes 8, 9 and 19
					// add 10, codes 10 to 15, 17, 18 and 20 add 5, codes 21 to 26 add 150, code 16
					// adds 3, and every other code is left unchanged. For example, code 22 with
					// offset 100 and shift 2 becomes 400.
					if (GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) == 6 || GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) == 7) {
						entry.offset = GraphicsUtil.getOffset(entry) + 15 * shift;
					} else if (GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 8 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 9 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 19) {
						// This branch is reached only for codes other than 6, 7, 8, 9 and 19.
						if (GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 10 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 11 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 12 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 13 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 14 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 15 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 17 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 18 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 20) {
							// Codes 21 to 26 skip this test and fall to the else branch that adds
							// 150 per tier.
							if (GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 21 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 22 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 23 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 24 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 25 && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) != 26) {
								// Of the codes left at this point, only 16 is adjusted.
								if (GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) == 16) {
									// Example: shift -1 lowers a code-16 offset from 12 to 9.
									entry.offset = GraphicsUtil.getOffset(entry) + 3 * shift;
								}
							} else {
								// Example: shift 1 raises a code-23 offset from 50 to 200.
								entry.offset = GraphicsUtil.getOffset(entry) + 150 * shift;
							}
						} else {
							// Example: shift 3 raises a code-12 offset from 10 to 25.
							entry.offset = GraphicsUtil.getOffset(entry) + 5 * shift;
						}
					} else {
						// Example: shift 2 raises a code-8 offset from 0 to 20.
						entry.offset = GraphicsUtil.getOffset(entry) + 10 * shift;
					}
                }
            }
        }
        return c;
    }

    /**
     * Trả về offset của dòng trợ chỉ đầu tiên có type 85; tham số {@code kind} không được dùng.
     *
     * @return offset của dòng hoặc -1 nếu không tìm thấy
     */
    public final int findValueOfKind(final int kind) {
        // The first matching cell wins. A -1 result cannot be told apart from a matching cell
        // whose offset is itself -1.
        if (ChainHelper.cells(this) != null) {
            for (int i = 0; i < GraphicsUtil.sizeOf(ChainHelper.cells(this)); ++i) {
				final StringDecoder entry = (StringDecoder)game.main.GuardedAccessors.elementAt(ChainHelper.cells(this), i);
				if (entry != null && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(entry)) == 85) {
					return GraphicsUtil.getOffset(entry);
				}
            }
        }
        return -1;
    }

    /**
     * True nếu type listing nằm trong khoảng 0-15.
     */
    public final boolean isInRange0To15() {
        // Both bounds are inclusive, so normalized kinds 0 and 15 both return true.
        return main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) >= 0 && main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) <= 15;
    }

    /**
     * True nếu type listing nằm trong khoảng 29-33.
     */
    public final boolean isInRange29To33() {
        // Inclusive on both ends, so 29 and 33 both return true.
        return 29 <= main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) && main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) <= 33;
    }

    /**
     * Xác định listing có chứa bất kỳ dòng trợ nào có type {@code kind} hay không.
     */
    public final boolean hasKind(final int kind) {
        // Null cells are skipped, and the loop stops at the first match.
        boolean flag = false;

        if (ChainHelper.cells(this) == null) {
            return flag;
        }

        for (int i = 0; i < GraphicsUtil.sizeOf(ChainHelper.cells(this)); ++i) {
            final StringDecoder cell = (StringDecoder)game.main.GuardedAccessors.elementAt(ChainHelper.cells(this), i);

            // Matches on codeOfKind, while countKind uses mapKind, so hasKind(k) and countKind(k)
            // > 0 need not agree.
            if (cell != null && GameStateHelper.codeOfKind(lib.GuardedAccessors2.codeOf(cell)) == kind) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Đếm số dòng trợ chỉ có type {@code kind}.
     */
    public final int countKind(final int kind) {
       // Despite its name, flag is a running count. It returns 0 when there is no board.
       int flag = 0;

        if (ChainHelper.cells(this) == null) {
            return flag;
        }

        for (int i = 0; i < GraphicsUtil.sizeOf(ChainHelper.cells(this)); ++i)
        {
            final StringDecoder cell = (StringDecoder)game.main.GuardedAccessors.elementAt(ChainHelper.cells(this), i);

            // Each non-null cell whose mapKind code equals kind adds one. Duplicates count
            // separately.
            if (cell != null && main.GuardedAccessors.mapKind(lib.GuardedAccessors2.codeOf(cell)) == kind) {
                ++flag;
            }
        }
        return flag;
    }

    /**
     * True nếu listing có type 34.
     */
    public final boolean isType34() {
        // Tests the template's normalized kind. isType34Flag tests AlertHelper.typeOf instead.
        return main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 34;
    }

	/**
     * Tạo chuỗi hiển thị thời điểm hết hạn, được hỗ trợ bởi {@link BoardLayout#finish(StringBuffer)}.
     *
     * @return chuỗi mô tả thời gian hết hạn hoặc chuỗi tương đương "trống" khi không có hạn sử dụng
     */
    public final String formatExpiryDate() {
		// A zero or negative expiry returns the empty text, so no calendar is built.
		if (CyroRia.Board.expiryOf(this) <= 0L) {
            return BoardLayout.emptyText();
        }
		final Calendar calendar = Timing.newCalendar();
        final short[] keys = getKeyData();
        int seed = valueOrZero(ResourceLookup.key1());
        // The calendar first goes through ConfigLookup.setTime with a value parsed from a decoded
        // fragment, and only then receives the expiry instant.
        ConfigLookup.setTime(calendar, Timing.parse(decodeA(keys, 1747930 ^ valueOrZero(TimeSource.key1()), 1747781 ^ valueOrZero(StringTable.key1()), 1751789 ^ seed)));
        CellTable.setDate(calendar, new Date(CyroRia.Board.expiryOf(this)));
        // The field numbers 11, 12, 5, 2 and 1 match the java.util.Calendar constants HOUR_OF_DAY,
        // MINUTE, DAY_OF_MONTH, MONTH and YEAR.
        final int hour = CyroRia.Board.getField(calendar, 11);
        final int minute = CyroRia.Board.getField(calendar, 12);
        final int day = CyroRia.Board.getField(calendar, 5);
        final int month = CyroRia.Board.getField(calendar, 2);
        final int year = CyroRia.Board.getField(calendar, 1);
        // The text is built as day, fragment, month, fragment, year, fragment, hour, fragment,
        // minute, fragment, and each fragment comes from its own decode gate and keys.
        StringBuffer buf = new StringBuffer(ConfigLookup.toText(day));
        final short[] keys1 = getKeyData();
        int seed1 = valueOrZero(FieldAccessors.key1());
        buf = lib.GuardedAccessors.append(buf, decodeB(keys1, 1755348 ^ valueOrZero(ResourceLookup.key2()), 1749735 ^ valueOrZero(BoardLayout.key1()), 1751019 ^ seed1));
        // Calendar months start at 0, so one is added. March, for example, is read as 2 and shown
        // as 3.
        buf = GuardedAccessors.padTo(buf, month + 1);
        final short[] keys2 = getKeyData();
        int seed2 = valueOrZero(GuardedAccessors2.key1());
        buf = lib.GuardedAccessors.append(buf, decodeC(keys2, 1750811 ^ valueOrZero(BoardLayout.key2()), 1750693 ^ valueOrZero(FieldAccessors.key2()), 1755061 ^ seed2));
        buf = GuardedAccessors.padTo(buf, year);
        final short[] keys3 = getKeyData();
        int seed3 = valueOrZero(ComparisonUtil.key1());
        buf = lib.GuardedAccessors.append(buf, decodeE(keys3, 1748803 ^ valueOrZero(CyroRia.Board.key1()), 1746818 ^ valueOrZero(GuardedAccessors2.key2()), 1753290 ^ seed3));
        buf = GuardedAccessors.padTo(buf, hour);
        final short[] keys4 = getKeyData();
        int seed4 = valueOrZero(FieldAccessors.key3());
        buf = lib.GuardedAccessors.append(buf, decodeC(keys4, 1746933 ^ valueOrZero(ConfigValues.key1()), 1751646 ^ valueOrZero(GuardedAccessors.key1()), 1746661 ^ seed4));
        buf = GuardedAccessors.padTo(buf, minute);
        final short[] keys5 = getKeyData();
        int seed5 = valueOrZero(CellTable.key1());
        buf = lib.GuardedAccessors.append(buf, decodeD(keys5, 1754671 ^ valueOrZero(GraphicsUtil.key1()), 1747656 ^ valueOrZero(ConfigValues.key2()), 1750229 ^ seed5));
        // BoardLayout.finish turns the buffer into the returned text.
        return BoardLayout.finish(buf);
    }

	
	/**
     * Tạo chuỗi mô tả khoảng thời gian của listing theo tháng, tuần, ngày, giờ hoặc phút.
     *
     * @return chuỗi mô tả khoảng thời gian; trả về chuỗi mặc định khi không có hạn hoặc khi dưới một phút.
     */
    public final String formatRemaining() {
		// Integer division truncates, so 1999 ms gives 1 second.
		final long seconds = CyroRia.Board.expiryOf(this) / 1000L;
        if (CyroRia.Board.expiryOf(this) <= 0L)
        {
            return BoardLayout.emptyText();
        }

        // Units are tested from largest to smallest, so only the largest fitting unit is shown.
        // 2592000 is 30 days of 86400 seconds, so 5000000 seconds gives 1.
        if (seconds >= 2592000L)
        {
            StringBuffer buf = new StringBuffer(Strings.formatNumber(seconds / 2592000L));
            final short[] keys = getKeyData();
            int seed = valueOrZero(ConfigValues.key3());
            buf = lib.GuardedAccessors.append(buf, decodeF(keys, 1746764 ^ valueOrZero(ui.GuardedAccessors2.key1()), 56296 ^ valueOrZero(GuardedAccessors.key2()), 1750316 ^ seed));
            buf = lib.GuardedAccessors.append(buf, ConfigLookup.suffix());
            return BoardLayout.finish(buf);
        }

        // 604800 is 7 days. For example, 1300000 seconds gives 2, with the remainder dropped.
        if (seconds >= 604800L)
        {
            StringBuffer buf = new StringBuffer(Strings.formatNumber(seconds / 604800L));
            final short[] keys = getKeyData();
            int seed = valueOrZero(StringTable.key2());
            buf = lib.GuardedAccessors.append(buf, decodeA(keys, 1747767 ^ valueOrZero(BoardLayout.key4()), 1749853 ^ valueOrZero(main.GuardedAccessors.key1()), 1752151 ^ seed));
            buf = lib.GuardedAccessors.append(buf, BoardLayout.suffixWeeks());
            return BoardLayout.finish(buf);
        }

        // 86400 seconds per day. For example, 200000 seconds gives 2.
        if (seconds >= 86400L)
        {
            StringBuffer buf = new StringBuffer(Strings.formatNumber(seconds / 86400L));
            final short[] keys = getKeyData();
            int seed = valueOrZero(ChainHelper.key1());
            buf = lib.GuardedAccessors.append(buf, decodeC(keys, 1746924 ^ valueOrZero(StringTable.key3()), 1750662 ^ valueOrZero(BoardLayout.key3()), 1751889 ^ seed));
            buf = lib.GuardedAccessors.append(buf, GuardedAccessors2.suffix());
            return BoardLayout.finish(buf);
        }

        // 3600 seconds per hour. For example, 7199 seconds gives 1.
        if (seconds >= 3600L)
        {
            StringBuffer buf = new StringBuffer(Strings.formatNumber(seconds / 3600L));
            final short[] keys = getKeyData();
            int seed = valueOrZero(AlertHelper.key1());
            buf = lib.GuardedAccessors.append(buf, decodeG(keys, 1753482 ^ valueOrZero(game.main.GuardedAccessors.key2()), 1750570 ^ valueOrZero(ConfigValues.key4()), 1751408 ^ seed));
            buf = lib.GuardedAccessors.append(buf, StringTable.suffix());
            return BoardLayout.finish(buf);
        }

        // For example, 59 seconds fails this test and falls through to the final return.
        if (seconds >= 60L)
        {
            StringBuffer buf = new StringBuffer(Strings.formatNumber(seconds / 60L));
            final short[] keys = getKeyData();
            int seed = valueOrZero(game.main.GuardedAccessors.key1());
            buf = lib.GuardedAccessors.append(buf, decodeG(keys, 1746733 ^ valueOrZero(AlertHelper.key2()), 1754538 ^ valueOrZero(GameStateHelper.key1()), 1747386 ^ seed));
            buf = lib.GuardedAccessors.append(buf, BoardLayout.suffixMinutes());
            return BoardLayout.finish(buf);
        }

        // Under 60 seconds this returns CyroRia.Board.empty(), not the BoardLayout.emptyText()
        // used for a non-positive expiry.
        return CyroRia.Board.empty();
    }

	 /**
     * Đặt lại mốc thời gian về 0 nếu {@code ChainHelper.isStale} trả về false.
     */
    public final void resetIfInactive() {
        // Only expiryMillis is cleared. active, startMillis and the other time fields are left as
        // they are.
        if (!ChainHelper.isStale(this)) {
            expiryMillis = 0L; 
        }
    }

    /**
     * True nếu type listing là 5, 3, 4 hoặc 39.
     */
    public final boolean isType53439() {
        // Any other type code, including 0, returns false.
        return AlertHelper.typeOf(this) == 5 || AlertHelper.typeOf(this) == 3 || AlertHelper.typeOf(this) == 4 || AlertHelper.typeOf(this) == 39;
    }

    /**
     * True nếu bất kỳ kiểm tra cờ nào trên {@code Listing} trả về true.
     */
    public final boolean isSpecial() {
        // The check short-circuits, so later checks run only while the earlier ones return false.
        return AlertHelper.isFlagged(this) || ui.GuardedAccessors2.isSpecialKind(this) || GuardedAccessors2.isSpecialLevel(this) || StringTable.isTagged(this) || ResourceLookup.isMarked(this);
    }

    /**
     * True nếu type listing thuộc khoảng 16-29 hoặc là 2, 6, 8, 34.
     */
    public final boolean isEffect() {
        // Covers every code from 16 to 29 inclusive plus 2, 6, 8 and 34. Codes 30 to 33, for
        // example, return false.
        return AlertHelper.typeOf(this) == 20 || AlertHelper.typeOf(this) == 21 || AlertHelper.typeOf(this) == 22 || AlertHelper.typeOf(this) == 23 || AlertHelper.typeOf(this) == 24 || AlertHelper.typeOf(this) == 25 || AlertHelper.typeOf(this) == 26 || AlertHelper.typeOf(this) == 27 || AlertHelper.typeOf(this) == 28 || AlertHelper.typeOf(this) == 29 || AlertHelper.typeOf(this) == 16 || AlertHelper.typeOf(this) == 17 || AlertHelper.typeOf(this) == 18 || AlertHelper.typeOf(this) == 19 || AlertHelper.typeOf(this) == 2 || AlertHelper.typeOf(this) == 6 || AlertHelper.typeOf(this) == 8 || AlertHelper.typeOf(this) == 34;
    }

    /**
     * True nếu type listing là 7 hoặc 9.
     */
    public final boolean isType7Or9() {
        return AlertHelper.typeOf(this) == 7 || AlertHelper.typeOf(this) == 9;
    }

    /**
     * True nếu type listing là 14.
     */
    public final boolean isType14() {
        return AlertHelper.typeOf(this) == 14;
    }

    /**
     * True nếu type listing là 15.
     */
    public final boolean isType15() {
        return AlertHelper.typeOf(this) == 15;
    }

    /**
     * True nếu type listing là 32.
     */
    public final boolean isType32() {
        return AlertHelper.typeOf(this) == 32;
    }

    /**
     * True nếu type listing là 34.
     */
    public final boolean isType34Flag() {
        // Compares AlertHelper.typeOf, whereas isType34 compares the template's normalized kind,
        // so the two can differ.
        return AlertHelper.typeOf(this) == 34;
    }

    /**
     * True nếu cấp khai báo bằng tier của listing.
     */
    public final boolean matchesLevel() {
        // Compares the value from CellTable.levelOf against the value from ComparisonUtil.tierOf,
        // which copyWithShift uses to compute its shift.
        return CellTable.levelOf(this) == ComparisonUtil.tierOf(this);
    }

    /**
     * Trả về 4, 8, 12, 14 hoặc 16 tùy theo rangeCode của template.
     *
     * @return số slot hiển thị
     */
    public final int slotSize() {
    	// A rangeCode of zero or below falls through to the last branch, as does 60 and above. For
    	// example, 0 gives 16, 19 gives 4, 20 gives 8 and 45 gives 12.
    	if (TimeSource.rangeCode(BoardLayout.kindOf(this)) > 0 && TimeSource.rangeCode(BoardLayout.kindOf(this)) < 20) {
		return 4;
    	} else if (TimeSource.rangeCode(BoardLayout.kindOf(this)) >= 20 && TimeSource.rangeCode(BoardLayout.kindOf(this)) < 40) {
			return 8;
    	} else if (TimeSource.rangeCode(BoardLayout.kindOf(this)) >= 40 && TimeSource.rangeCode(BoardLayout.kindOf(this)) < 50) {
			return 12;
    	} else if (TimeSource.rangeCode(BoardLayout.kindOf(this)) >= 50 && TimeSource.rangeCode(BoardLayout.kindOf(this)) < 60) {
			return 14;
    	} else {
    		return 16;
    	}
    }

    /**
     * True nếu type listing nằm trong nhóm chẵn (0,2,4,6,8).
     */
    public final boolean isEvenCategory() {
      // Normalized kind 1 is left to isType1 and odd kinds to isOddCategory. Kinds of 10 and above
      // fall in neither group.
      return main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 0 || main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 2 || main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 4 || main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 6 || main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 8;
    }

    /**
     * True nếu type listing nằm trong nhóm lẻ (3,5,7,9).
     */
    public final boolean isOddCategory() {
        return main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 3 || main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 5 || main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 7 || main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 9;
    }

    /**
     * Together with isEvenCategory and isOddCategory, this covers normalized kinds 0 to 9 with no
     * overlap.
     */
    public final boolean isType1() { return main.GuardedAccessors.normalizeKind(BoardLayout.kindOf(this)) == 1; }
}
