/*
 * Holds one record's state in public fields. Its methods copy the record, query its attribute
 * list, test its info id and reach code against fixed ranges, and turn its stored millisecond
 * value into date or elapsed-time text. Most methods pass this to static accessor helpers in other
 * classes instead of reading the fields directly, so a change to a field's meaning has to match
 * those helpers. Text pieces come from static decode wrappers that pass the shared short table and
 * keys to a helper and return null when that helper's guard check fails.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main.ConfigLookup;
import game.main.ListHelper;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;

import main.TimeSource;
import main.FlagChecks;

import unnamed.FieldAccessors;
import unnamed.BufferOps;
import unnamed.UnitLabels;
import unnamed.GameStateHelper;

/**
 * Final class whose data sits in public fields with no invariants enforced here. Callers write the
 * fields directly, while the methods below read them back through helper accessors.
 */
public final class EventRecord {

    /**
     * Shared table handed out only through shortTable(). Every decode call in this class passes it
     * as its first argument.
     */
    private static final short[] shortValues = {1570, 1576, 1585, 1614, 1618, 1624, 2096, 2457, 1561, 2728, 1055, 1868, 736,
            2918, 3151};

    /**
     * Returns StringTable's decoded text when StringTable.guardA() is zero or negative, otherwise
     * null. The hours branch of formatElapsed uses it.
     */
    public static String decodeText10(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (StringTable.guardA() <= 0) {
            return StringTable.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns ConfigValues' decoded text when ConfigLookup.guardA() is non-negative, otherwise
     * null. Its result is handed to Timing.parseDate in formatDateTime.
     */
    public static String decodeText7(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (ConfigLookup.guardA() >= 0) {
            return ConfigValues.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Maps a helper key object to an int through KeyValues when Board.guardB() is zero or
     * negative, and returns 0 otherwise. Each decode call below XORs a constant with one of these
     * results, so a 0 leaves that constant unchanged.
     */
    public static int keyOf(Object keyA) {
        if (Board.guardB() <= 0) {
            return KeyValues.keyValue(keyA);
        }
        return 0;
    }

    /**
     * Returns AlertHelper's decoded text when AlertHelper.guardA() is non-negative, otherwise
     * null. formatDateTime uses it for the piece after the day.
     */
    public static String decodeText3(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (AlertHelper.guardA() >= 0) {
            return AlertHelper.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    public boolean active;

    /**
     * Not touched by copy, so a copied record starts with a null owner.
     */
    public Container owner;
    public boolean pinned;
    /**
     * Like the other flags and counters left at their defaults here, locked is not carried over by
     * copy.
     */
    public boolean locked = false;
    public boolean ready = false;
    public boolean hidden = false;

    public EventRecord() {
    }

    public int level;
    public int slot;
    public int group;
    /**
     * Read back through CellTable.getTimestampMillis. The format methods treat zero or negative as
     * "no value" and return blank text. resetTimestamp sets it to 0 when the record is not timed.
     */
    public long timestampMillis;

    public long lastSeenMillis = 0;
    public long lastUpdateMillis = 0;
    public int counter = 0;
    public long deadlineMillis = 0;
    public ItemInfo info;
    public int mode;
    /**
     * Base for copyShifted: the difference between a requested offset and this one scales the
     * attribute values. isCurrentLevel compares it with the current level.
     */
    public int offset;
    public int score;
    public int weight;
    public int cost;
    public int range;
    public int reach;
    public int extra;
    /**
     * Null means the record has no attributes. Every loop below checks for null before calling
     * sizeOf, and the lookups then return -1, false or 0.
     */
    public SyncVector attributes;
    public Image icon;

    /**
     * Builds a new record field by field instead of cloning. Each attribute is rebuilt with its
     * kind and value, so the copy's attributes can be changed without touching this record's
     * Attribute objects. owner, locked, ready, hidden, lastSeenMillis, lastUpdateMillis, counter,
     * deadlineMillis, extra and icon keep their constructor defaults in the copy.
     */
    public final EventRecord copy() {
        EventRecord a = new EventRecord();
        a.info = Board.getInfo(this);

        if (AlertHelper.getAttributes(this) != null) {
            // The new list has to exist before the loop, because each rebuilt attribute is
            // appended through AlertHelper.getAttributes(a) on the new record.
            a.attributes = new SyncVector();
            for (int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.getAttributes(this)); i++) {
                Attribute attr = new Attribute();
                attr.kind = GuardedAccessors2.getKind((Attribute) BoardLayout.elementAt(AlertHelper.getAttributes(this), i));
                attr.value = Timing.getValue((Attribute) BoardLayout.elementAt(AlertHelper.getAttributes(this), i));
                ListHelper.addAttribute(AlertHelper.getAttributes(a), attr);
            }
        }

        a.level = ConfigLookup.getLevel(this);
        a.slot = GuardedAccessors2.getSlot(this);
        a.group = TimeSource.getGroup(this);
        a.timestampMillis = CellTable.getTimestampMillis(this);
        a.active = Timing.getActive(this);
        a.mode = GraphicsUtil.getMode(this);
        a.offset = GuardedAccessors2.getOffset(this);
        a.score = GraphicsUtil.getScore(this);
        a.weight = ConfigValues.getWeight(this);
        a.cost = ChainHelper.getCost(this);
        a.range = GameStateHelper.getRange(this);
        a.reach = BoardLayout.getReach(this);
        a.pinned = CellTable.getPinned(this);

        return a;
    }

    /**
     * Clones through RecordHelper, marks the clone active, then moves it to the given offset. Each
     * attribute's value is shifted by delta times a per-kind step. For example, a current offset
     * of 2 and a requested offset of 5 give delta 3, so a kind-6 attribute worth 100 becomes 145.
     * A negative delta lowers the values instead.
     */
    public final EventRecord copyShifted(int offset) {
        EventRecord a = RecordHelper.cloneRecord(this);
        a.active = true;
        int delta = offset - GuardedAccessors2.getOffset(a);
        // Same offset: the clone is returned active but otherwise unchanged, and no attribute is
        // touched.
        if (delta == 0) return a;

        a.offset = offset;
        if (AlertHelper.getAttributes(a) != null) {
            for (int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.getAttributes(a)); i++) {
                Attribute attr = (Attribute) BoardLayout.elementAt(AlertHelper.getAttributes(a), i);
                // Kinds are normalized before matching. Kinds 6 and 7 move by 15 per step.
                if (Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 6 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 7) {
                    attr.value = Timing.getValue(attr) + delta * 15;
                } else if (Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 8 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 9 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 19) {
                    // Kinds 8, 9 and 19 move by 10 per step.
                    attr.value = Timing.getValue(attr) + delta * 10;
                } else if (Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 10 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 11 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 12 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 13 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 14 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 15 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 17 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 18 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 20) {
                    // Kinds 10 to 15, 17, 18 and 20 move by 5 per step.
                    attr.value = Timing.getValue(attr) + delta * 5;
                } else if (Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 21 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 22 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 23 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 24 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 25 || Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 26) {
                    // Kinds 21 to 26 move by 150 per step. Delta 2 adds 300.
                    attr.value = Timing.getValue(attr) + delta * 150;
                } else if (Timing.normalizeKind(GuardedAccessors2.getKind(attr)) == 16) {
                    // Kind 16 moves by 3 per step. Any kind not listed keeps its value.
                    attr.value = Timing.getValue(attr) + delta * 3;
                }
            }
        }

        return a;
    }

    // Returns the value of the first attribute of kind 85; the argument is not used.
    public final int findValue(int kind) {
        if (AlertHelper.getAttributes(this) != null) {
            for (int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.getAttributes(this)); i++) {
                Attribute a = (Attribute) BoardLayout.elementAt(AlertHelper.getAttributes(this), i);
                if (a != null && Timing.normalizeKind(GuardedAccessors2.getKind(a)) == 85) {
                    return Timing.getValue(a);
                }
            }
        }
        // -1 signals either no attribute list or no matching attribute, so a stored value of -1
        // cannot be told apart from absence.
        return -1;
    }

    /**
     * True for info ids 0 to 15 inclusive.
     */
    public final boolean isSmallType() {
        return ConfigLookup.getInfoId(Board.getInfo(this)) >= 0 && ConfigLookup.getInfoId(Board.getInfo(this)) <= 15;
    }

    /**
     * True for info ids 29 to 33 inclusive.
     */
    public final boolean isMidType() {
        return 29 <= ConfigLookup.getInfoId(Board.getInfo(this)) && ConfigLookup.getInfoId(Board.getInfo(this)) <= 33;
    }

    /**
     * Matches on the normalized kind. Null entries in the list are skipped rather than failing.
     */
    public final boolean hasAttribute(int kind) {
        if (AlertHelper.getAttributes(this) != null) {
            for (int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.getAttributes(this)); i++) {
                Attribute a = (Attribute) BoardLayout.elementAt(AlertHelper.getAttributes(this), i);
                if (a != null && Timing.normalizeKind(GuardedAccessors2.getKind(a)) == kind) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike hasAttribute, this compares Board.typeOf of the raw kind, so several kinds may count
     * toward one type. A null list gives 0, the same as a list with no matches.
     */
    public final int countAttribute(int type) {
        if (AlertHelper.getAttributes(this) != null) {
            int count = 0;
            for (int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.getAttributes(this)); i++) {
                Attribute a = (Attribute) BoardLayout.elementAt(AlertHelper.getAttributes(this), i);
                if (a != null && Board.typeOf(GuardedAccessors2.getKind(a)) == type) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    public final boolean isType34() {
        return ConfigLookup.getInfoId(Board.getInfo(this)) == 34;
    }

    /**
     * Formats the stored millisecond value as a calendar date and time. The text is built in this
     * order: the day from formatDay, then month, year, hour and minute, with decoded separator
     * text after each part.
     */
    public final String formatDateTime() {
        if (CellTable.getTimestampMillis(this) <= 0) {
            return ComparisonUtil.blankText();
        }
        // The calendar gets a date parsed from decoded text before the record's time is set. The
        // field reads below depend on this order.
        Calendar c = Timing.newCalendar();
        ConfigLookup.applyDate(c, Timing.parseDate(decodeText7(shortTable(),
                0x1ac147 ^ keyOf(GuardedAccessors.keyA()),
                0x1aba63 ^ keyOf(RecordHelper.keyA()),
                0x8d ^ keyOf(StringTable.keyA()))));
        CellTable.setCalendarDate(c, new Date(CellTable.getTimestampMillis(this)));
        int hour = Board.calendarField(c, Calendar.HOUR_OF_DAY);
        int min = Board.calendarField(c, Calendar.MINUTE);
        int day = Board.calendarField(c, Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so the month is appended as month + 1. January reads 0
        // here and is shown as 1.
        int month = Board.calendarField(c, Calendar.MONTH);
        int year = Board.calendarField(c, Calendar.YEAR);

        return BoardLayout.finish(GuardedAccessors.appendText(BufferOps.appendField(GuardedAccessors.appendText(BufferOps.appendField(GuardedAccessors.appendText(BufferOps.appendField(GuardedAccessors.appendText(BufferOps.appendField(GuardedAccessors.appendText(new StringBuffer(ConfigLookup.formatDay(day)), decodeText3(shortTable(),
                0x1ac1a6 ^ keyOf(ChainHelper.keyA()),
                0x1ab6e1 ^ keyOf(ListHelper.keyA()),
                0x1aa9f6 ^ keyOf(StringTable.keyB()))), month + 1), decodeText6(shortTable(),
                0x1ac149 ^ keyOf(GameStateHelper.keyA()),
                0xdcfd ^ keyOf(ResourceLookup.keyA()),
                0x1abb46 ^ keyOf(FieldAccessors.keyA()))), year), decodeText8(shortTable(),
                0x1abe01 ^ keyOf(GraphicsUtil.keyA()),
                0x1ab649 ^ keyOf(TimeSource.keyA()),
                0x1ac0f5 ^ keyOf(UnitLabels.keyA()))), hour), decodeText4(shortTable(),
                0x1aab74 ^ keyOf(AlertHelper.keyA()),
                0x1aa763 ^ keyOf(ResourceLookup.keyB()),
                0x1aad70 ^ keyOf(CellTable.keyA()))), min), decodeText9(shortTable(),
                0x1ac5cc ^ keyOf(UnitLabels.keyB()),
                0x1ac5e4 ^ keyOf(BufferOps.keyA()),
                0xd6b2 ^ keyOf(Timing.keyA()))));
    }

    /**
     * Treats the stored millisecond value as a duration in whole seconds and picks the largest
     * unit that fits: 30-day months, weeks, days, hours or minutes. For example, 7,200,000 ms is
     * 7200 s, which fails the day test but passes 3600, so it gives 2 followed by decoded text and
     * the hour label. Integer division drops the remainder, so 100 s shows as 1 minute.
     */
    public final String formatElapsed() {
        if (CellTable.getTimestampMillis(this) <= 0) {
            return ComparisonUtil.blankText();
        }
        // 86400 * 30 is 2,592,000 seconds, one 30-day month. It fits in an int, and the comparison
        // widens it to long.
        if (CellTable.getTimestampMillis(this) / 1000 >= 86400 * 30) {
            // months
            return BoardLayout.finish(GuardedAccessors.appendText(GuardedAccessors.appendText(new StringBuffer(Strings.longToText(CellTable.getTimestampMillis(this) / 1000 / (86400 * 30))), decodeText1(shortTable(),
                    0x1aaf54 ^ keyOf(GameStateHelper.keyB()),
                    0xdc5c ^ keyOf(Timing.keyB()),
                    0x1aa379 ^ keyOf(RecordHelper.keyB()))), TimeSource.unitMonthText()));
        } else if (CellTable.getTimestampMillis(this) / 1000 >= 604800) {
            // weeks
            return BoardLayout.finish(GuardedAccessors.appendText(GuardedAccessors.appendText(new StringBuffer(Strings.longToText(CellTable.getTimestampMillis(this) / 1000 / 604800)), decodeText5(shortTable(),
                    0x1ac900 ^ keyOf(ComparisonUtil.keyA()),
                    0x1aa81d ^ keyOf(ConfigValues.keyA()),
                    0x1ac56b ^ keyOf(TimeSource.keyB()))), UnitLabels.unitWeekText()));
        } else if (CellTable.getTimestampMillis(this) / 1000 >= 86400) {
            // days
            return BoardLayout.finish(GuardedAccessors.appendText(GuardedAccessors.appendText(new StringBuffer(Strings.longToText(CellTable.getTimestampMillis(this) / 1000 / 86400)), decodeText2(shortTable(),
                    0x1ac26f ^ keyOf(StringTable.keyC()),
                    0x1ac8ed ^ keyOf(GuardedAccessors.keyB()),
                    0x1aac21 ^ keyOf(GameStateHelper.keyC()))), GuardedAccessors.unitDayText()));
        } else if (CellTable.getTimestampMillis(this) / 1000 >= 3600) {
            // hours
            return BoardLayout.finish(GuardedAccessors.appendText(GuardedAccessors.appendText(new StringBuffer(Strings.longToText(CellTable.getTimestampMillis(this) / 1000 / 3600)), decodeText10(shortTable(),
                    0x1abacc ^ keyOf(TimeSource.keyD()),
                    0x1aabc0 ^ keyOf(Board.keyA()),
                    0x1aac9b ^ keyOf(TimeSource.keyC()))), BufferOps.unitHourText()));
        } else if (CellTable.getTimestampMillis(this) / 1000 >= 60) {
            // minutes
            return BoardLayout.finish(GuardedAccessors.appendText(GuardedAccessors.appendText(new StringBuffer(Strings.longToText(CellTable.getTimestampMillis(this) / 1000 / 60)), decodeText11(shortTable(),
                    0x1ac522 ^ keyOf(CellTable.keyB()),
                    0x1abe7f ^ keyOf(FieldAccessors.keyB()),
                    0x1ab22c ^ keyOf(BoardLayout.keyA()))), TimeSource.unitMinuteText()));
        }
        // Reached for values from 1 to 59,999 ms, which are under one minute after division.
        return Board.underMinuteText();
    }

    /**
     * Returns GameStateHelper's decoded text when TimeSource.guardA() is non-negative, otherwise
     * null. formatDateTime uses it for the text after the minute.
     */
    public static String decodeText9(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (TimeSource.guardA() >= 0) {
            return GameStateHelper.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns GuardedAccessors2's decoded text under the same TimeSource guard as decodeText9. It
     * is used between hour and minute.
     */
    public static String decodeText4(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (TimeSource.guardA() >= 0) {
            return GuardedAccessors2.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns FieldAccessors' decoded text when CellTable.guardA() is non-negative, otherwise
     * null. It is used between year and hour.
     */
    public static String decodeText8(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (CellTable.guardA() >= 0) {
            return FieldAccessors.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns ResourceLookup's decoded text only when UnitLabels.guardA() is negative, otherwise
     * null. The month branch of formatElapsed uses it.
     */
    public static String decodeText1(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (UnitLabels.guardA() < 0) {
            return ResourceLookup.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns the shared table only when TimeSource.guardA() is strictly positive. Otherwise every
     * decode call receives null as its table.
     */
    public static short[] shortTable() {
        if (TimeSource.guardA() > 0) {
            return EventRecord.shortValues;
        }
        return null;
    }

    /**
     * Clears the timestamp when the record is not timed.
     */
    public final void resetTimestamp() {
        if (!GameStateHelper.isTimed(this)) {
            timestampMillis = 0;
        }
    }

    /**
     * Returns GuardedAccessors' decoded text when TimeSource.guardA() is strictly positive,
     * otherwise null. The week branch of formatElapsed uses it.
     */
    public static String decodeText5(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (TimeSource.guardA() > 0) {
            return GuardedAccessors.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns Board's decoded text when BoardLayout.guardA() is strictly positive, otherwise null.
     * The day branch of formatElapsed uses it.
     */
    public static String decodeText2(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (BoardLayout.guardA() > 0) {
            return Board.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns KeyValues' decoded text when RecordHelper.guardA() is non-negative, otherwise null.
     * formatDateTime uses it between month and year.
     */
    public static String decodeText6(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (RecordHelper.guardA() >= 0) {
            return KeyValues.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Returns TimeSource's decoded text only when ListHelper.guardA() is negative, otherwise null.
     * The minute branch of formatElapsed uses it.
     */
    public static String decodeText11(
            Object keyA,
            int keyB,
            int keyC,
            int keyD) {
        if (ListHelper.guardA() < 0) {
            return TimeSource.decodeChars((short[]) keyA, keyB, keyC, keyD);
        }
        return null;
    }

    /**
     * Matches reach codes 3, 4, 5 and 39.
     */
    public final boolean isSpecialType() {
        return BoardLayout.getReach(this) == 5 || BoardLayout.getReach(this) == 3 ||
                BoardLayout.getReach(this) == 4 || BoardLayout.getReach(this) == 39;
    }

    /**
     * True if any of five helper flag checks passes. The checks run left to right and stop at the
     * first true.
     */
    public final boolean isFlaggedType() {
        return BufferOps.isFlagA(this) || ConfigValues.isFlagB(this) ||
                RecordHelper.isFlagC(this) || FlagChecks.isFlagD(this) ||
                Board.isFlagE(this);
    }

    /**
     * Matches reach codes 2, 6, 8, 16 to 29 and 34. Code 34 also satisfies isAltType34, so the two
     * tests are not exclusive.
     */
    public final boolean isOtherType() {
        return BoardLayout.getReach(this) == 20 || BoardLayout.getReach(this) == 21 ||
                BoardLayout.getReach(this) == 22 || BoardLayout.getReach(this) == 23 ||
                BoardLayout.getReach(this) == 24 || BoardLayout.getReach(this) == 25 ||
                BoardLayout.getReach(this) == 26 || BoardLayout.getReach(this) == 27 ||
                BoardLayout.getReach(this) == 28 || BoardLayout.getReach(this) == 29 ||
                BoardLayout.getReach(this) == 16 || BoardLayout.getReach(this) == 17 ||
                BoardLayout.getReach(this) == 18 || BoardLayout.getReach(this) == 19 ||
                BoardLayout.getReach(this) == 2 || BoardLayout.getReach(this) == 6 ||
                BoardLayout.getReach(this) == 8 || BoardLayout.getReach(this) == 34;
    }

    public final boolean isType7Or9() {
        return BoardLayout.getReach(this) == 7 || BoardLayout.getReach(this) == 9;
    }

    public final boolean isType14() {
        return BoardLayout.getReach(this) == 14;
    }

    public final boolean isType15() {
        return BoardLayout.getReach(this) == 15;
    }

    public final boolean isType32() {
        return BoardLayout.getReach(this) == 32;
    }

    public final boolean isAltType34() {
        return BoardLayout.getReach(this) == 34;
    }

    /**
     * True when the helper's current level equals this record's offset. After copyShifted to that
     * level, this holds for the clone.
     */
    public final boolean isCurrentLevel() {
        return GraphicsUtil.getCurrentLevel(this) == GuardedAccessors2.getOffset(this);
    }

    /**
     * Maps the info tier to a width. Tiers 1 to 19 give 4, 20 to 39 give 8, 40 to 49 give 12 and
     * 50 to 59 give 14. Every other tier, including 0, negatives and 60 or more, gives 16. For
     * example, tier 45 gives 12.
     */
    public final int levelWidth() {
        if (AlertHelper.tierOf(Board.getInfo(this)) > 0 && AlertHelper.tierOf(Board.getInfo(this)) < 20) {
            return 4;
        } else if (AlertHelper.tierOf(Board.getInfo(this)) >= 20 && AlertHelper.tierOf(Board.getInfo(this)) < 40) {
            return 8;
        } else if (AlertHelper.tierOf(Board.getInfo(this)) >= 40 && AlertHelper.tierOf(Board.getInfo(this)) < 50) {
            return 12;
        } else if (AlertHelper.tierOf(Board.getInfo(this)) >= 50 && AlertHelper.tierOf(Board.getInfo(this)) < 60) {
            return 14;
        }
        return 16;
    }

    // =====================================================================
    // TYPE IDENTIFICATION HELPERS
    // =====================================================================
    public final boolean isEvenType() {
        // Matches info ids 0, 2, 4, 6 and 8. Id 1 is covered by isTypeOne, and id 3 and up by
        // isOddType.
        return ConfigLookup.getInfoId(Board.getInfo(this)) == 0 || ConfigLookup.getInfoId(Board.getInfo(this)) == 2
                || ConfigLookup.getInfoId(Board.getInfo(this)) == 4 || ConfigLookup.getInfoId(Board.getInfo(this)) == 6
                || ConfigLookup.getInfoId(Board.getInfo(this)) == 8;
    }

    public final boolean isOddType() {
        // Matches info ids 3, 5, 7 and 9. Id 1 is not included here.
        return ConfigLookup.getInfoId(Board.getInfo(this)) == 3 || ConfigLookup.getInfoId(Board.getInfo(this)) == 5
                || ConfigLookup.getInfoId(Board.getInfo(this)) == 7 || ConfigLookup.getInfoId(Board.getInfo(this)) == 9;
    }

    public final boolean isTypeOne() {
        // True only for info id 1, which neither isEvenType nor isOddType accepts.
        return ConfigLookup.getInfoId(Board.getInfo(this)) == 1;
    }

}
