/*
 * Provides fixed-point trigonometry where 1024 stands for 1.0, integer square roots and distances,
 * angle and random helpers, a countdown formatter, string splitting, resource opening and a screen
 * reset. initSineAndRandom fills the 0 to 90 degree sine table and creates the Random;
 * sineAndCosTables then derives cosine and tangent tables from it. sin, cos and atan2 fold any
 * quadrant onto those tables, so both setup calls must run first and clears undoes them. Each
 * table, the Random and rawTable are reached through getters that return the field or null
 * depending on another class's gate() value. Countdown and calendar text comes from readTextVia*
 * calls on rawTable, with keys made by XORing constants with toIntKey results.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.CalendarHelper;

import ui.AngleHelper;
import app.ui.ComparisonUtil;
import ui.TextKeys;
import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

import lib.BufferHelper;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.StreamHelper;

import main.TimeSource;
import main.Bootstrap;

import unnamed.FieldAccessors;
import unnamed.ScreenMetrics;
import unnamed.DrawHelper;
import unnamed.GameStateHelper;

/**
 * Has only static members; every table and the Random are static fields shared by all callers.
 */
public final class TrigMath {
    /**
     * Returns the sine of an angle in degrees, scaled so 1024 is 1.0, after AngleHelper.wrapAngle
     * reduces it. The four branches mirror or negate into the 0 to 90 table; whatever the first
     * three branches reject goes to the last one.
     */
    public static final int sin(final int angle) {
        int delta = 0;
        int an = AngleHelper.wrapAngle(angle);
        if (0 <= an && an < 90) {
            // sineTable[0] is never assigned, so it keeps the array default 0 and sin(0) is 0.
            delta = TrigMath.getSineTable()[an];
        }
        else if (90 <= an && an < 180) {
            // Second quadrant mirrors around 90, so an angle of 120 reads index 60 and gives 887.
            delta = TrigMath.getSineTable()[180 - an];
        }
        else if (180 <= an && an < 270) {
            // Third quadrant repeats the first with the sign flipped, so 210 reads index 30 and
            // gives -512.
            delta = -TrigMath.getSineTable()[an - 180];
        }
        else {
            // Fourth quadrant mirrors around 360 and negates, so 300 reads index 60 and gives
            // -887.
            delta = -TrigMath.getSineTable()[360 - an];
        }
        return delta;
    }
    
    public static final int atan2(final int x, final int y) {
        // Tìm angle giữa 2 điểm OX và Oy (so sánh với tan góc hiện có)
        if (x != 0) {
            // Ratio of y over x, times 1024 to match the tangent table's scale, made non-negative
            // so the search only covers 0 to 90. Integer division truncates, so for x 3 and y 3
            // the value is exactly 1024.
            int tangle = AlertHelper.absolute((y << 10) / x);
            int angle = 0;
            int i = 0;
            // Picks the first angle whose table tangent is at least the ratio. For ratio 1024,
            // tanTable[44] is 987 and tanTable[45] is 1024, so the angle is 45. tanTable[90] is
            // Integer.MAX_VALUE, so the loop always breaks by i 90.
            while (i <= 90) {
                if (TrigMath.getTanTable()[i] >= tangle) {
                    angle = i;
                    break;
                }
                ++i;
            }
            // The first-quadrant angle is moved into the quadrant given by the signs: x -3, y 3
            // gives 135.
            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }
            // Both negative: x -3, y -3 gives 45 plus 180, which is 225.
            if (y < 0 && x < 0) {
                angle += 180;
            }
            // x 3, y -3 gives 360 minus 45, which is 315. With y negative and x positive, a ratio
            // of 0 gives 360, not 0.
            if (y < 0 && x >= 0) {
                angle = 360 - angle;
            }
            return angle;
        }
        // On a vertical line the ratio cannot be formed; y above 0 gives 90, and y 0 or below
        // gives 270, so the point (0,0) also gives 270.
        return (y > 0) ? 90 : 270;
    }
    
    // Integer distance via Newton's square root iteration
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        // Squared length of the difference; the root is taken below.
        int result = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (result > 0) {
            // First guess is half the squared length, rounded up. It is never below the root, so
            // the estimates fall toward it.
            int est = (result + 1) / 2;
            int good;
            while (true) {
                // Computes (result / est + est) / 2, truncated once. For (0,0) to (3,4): result
                // 25, est 13 gives 7, then 5, then 5 again, so the answer is 5.
                good = (est + result / est) / 2;
                // Stops once the estimate no longer falls, so the result is the root rounded down.
                if (good >= est) {
                    break;
                }
                est = good;
            }
            // The last estimate that still fell is the floor of the square root.
            result = est;
        }
        else {
            // Equal points, where the squared length is 0, skip the loop and give 0, so the loop
            // never divides by zero.
            result = 0;
        }
        return result;
    }
    
    /**
     * Asks StreamHelper.openStream for the named resource, with Strings.resolve(Board.blank()) as
     * the first argument, and wraps any stream in a DataInputStream. It returns null when no
     * stream comes back, so callers must check for null and must close the stream themselves.
     */
    public static DataInputStream openResource(final String resource) {
        final InputStream is = StreamHelper.openStream(Strings.resolve(Board.blank()), resource);
        DataInputStream dis = null;
        if (is != null) {
            dis = new DataInputStream(is);
        }
        return dis;
    }
    
    // Time left until endAt, shown with the largest unit and the one below it
    public static String formatDuration(final long endAt, final int serverTime) {
        // Kept for the final return. A result that has expired returns its own Board.blank() value
        // at the check below.
        final String blank = Board.blank();
        // Milliseconds left, with serverTime added to endAt before subtracting the clock. The
        // division turns this into whole seconds and truncates, so 3,725,999 ms become 3725 s.
        long delta = endAt + serverTime - TimeSource.now();
        delta /= 1000L;
        // Zero or negative time left gives the blank text at once, so no unit is ever shown as 0.
        if (delta <= 0L) {
            return Board.blank();
        }
        // minutes and secs start as totals; only the branch for the matching range overwrites them
        // with the remainder below the next larger unit.
        long minutes = delta / 60L;
        long hours = 0L;
        long days = 0L;
        long secs = delta;
        // A day or more: 90061 s gives days 1 and hours 1. minutes keeps its total here, but no
        // day form reads it.
        if (delta >= 86400L) {
            days = delta / 86400L;
            hours = delta % 86400L / 3600L;
        }
        else if (delta >= 3600L) {
            hours = delta / 3600L;
            minutes = delta % 3600L / 60L;
        }
        else if (delta >= 60L) {
            minutes = delta / 60L;
            secs = delta % 60L;
        }
        // Each case puts the larger unit's digits first and appends text read from rawTable.
        // Two-unit forms then add the smaller unit's number and a second piece, and
        // BoardLayout.finish receives the buffer. Forms differ by whether the larger unit has one
        // digit or more, and by whether the smaller one is 0, under 10 or at least 10.
        if (days > 0L) {
            if (days >= 10L) {
                // Whole days with no hours left: only the day count and one piece of text.
                if (hours < 1L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(days));
                    final short[] table = getRawTable();
                    // The length argument is this toIntKey value XORed with a constant. toIntKey
                    // gives 0 under a positive ComparisonUtil gate, and then the constant passes
                    // through unchanged.
                    final int length = toIntKey(BufferHelper.wideDaysAloneLength());
                    return BoardLayout.finish(BufferHelper.append(text, readTextViaBoard(table, 0xdc64 ^ toIntKey(TextKeys.wideDaysAloneKey()), 0x1ab640 ^ toIntKey(FieldAccessors.wideDaysAloneOffset()), 0x1aa19a ^ length)));
                }
                if (hours < 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(days));
                    final short[] table = getRawTable();
                    final int length = toIntKey(ConfigLookup.wideDaysShortHoursHeadLength());
                    // appendNumber puts the hour count after the head text; the tail piece follows
                    // it.
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaScreenMetrics(table, 0x1ac9e7 ^ toIntKey(AngleHelper.wideDaysShortHoursHeadKey()), 0x1ab706 ^ toIntKey(BoardLayout.wideDaysShortHoursHeadOffset()), 0x1aacaa ^ length)), hours);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(CalendarHelper.wideDaysShortHoursTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaTextKeys(tailTable, 0x1ac949 ^ toIntKey(ConfigLookup.wideDaysShortHoursTailKey()), 0x1ac987 ^ toIntKey(ComparisonUtil.wideDaysShortHoursTailOffset()), 0xd0b0 ^ tailLength)));
                }
                else {
                    // Ten or more hours: same shape as the previous case, but the head and tail
                    // come from different key, offset and length values.
                    final StringBuffer text = new StringBuffer(Strings.digits(days));
                    final short[] table = getRawTable();
                    final int length = toIntKey(StringTable.wideDaysLongHoursHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaAngleHelper(table, 0x1aaf78 ^ toIntKey(ResourceLookup.wideDaysLongHoursHeadKey()), 0x1aaac4 ^ toIntKey(AngleHelper.wideDaysLongHoursHeadOffset()), 0x1ac36e ^ length)), hours);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(ComparisonUtil.wideDaysLongHoursTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaCalendarHelper(tailTable, 0x1aaf5e ^ toIntKey(FieldAccessors.wideDaysLongHoursTailKey()), 0x1ac601 ^ toIntKey(CalendarHelper.wideDaysLongHoursTailOffset()), 0x1aa6d6 ^ tailLength)));
                }
            }
            // Reached only for 1 to 9 days, since each form for 10 or more days returns.
            if (days < 10L) {
                if (hours < 1L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(days));
                    final short[] table = getRawTable();
                    final int length = toIntKey(AngleHelper.wideDaysShortHoursHeadKey());
                    // Single-digit days with no hours: the day count and one piece of text.
                    return BoardLayout.finish(BufferHelper.append(text, readTextViaTextDecoderThree(table, 0x1ab685 ^ toIntKey(Timing.narrowDaysAloneKey()), 0x1aae8b ^ toIntKey(ScreenMetrics.narrowDaysAloneOffset()), 0x1acc12 ^ length)));
                }
                if (hours < 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(days));
                    final short[] table = getRawTable();
                    final int length = toIntKey(Timing.narrowDaysShortHoursHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaConfigValues(table, 0xdc25 ^ toIntKey(TextKeys.narrowDaysShortHoursHeadKey()), 0x1aaf1f ^ toIntKey(BoardLayout.narrowDaysShortHoursHeadOffset()), 0xd0e9 ^ length)), hours);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(TimeSource.narrowDaysShortHoursTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaScreenMetrics(tailTable, 0x1aa7f2 ^ toIntKey(ScreenMetrics.narrowDaysShortHoursTailKey()), 0x1aba5e ^ toIntKey(ScreenMetrics.narrowDaysShortHoursTailOffset()), 0x1abecb ^ tailLength)));
                }
                else {
                    final StringBuffer text = new StringBuffer(Strings.digits(days));
                    final short[] table = getRawTable();
                    final int length = toIntKey(Strings.narrowDaysLongHoursHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaConfigLookup(table, 0x1aae8d ^ toIntKey(StreamHelper.narrowDaysLongHoursHeadKey()), 0x1ac9a7 ^ toIntKey(ResourceLookup.narrowDaysLongHoursHeadOffset()), 0x1ab962 ^ length)), hours);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(AlertHelper.narrowDaysLongHoursTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaTextDecoderThree(tailTable, 0x1abda6 ^ toIntKey(GraphicsUtil.narrowDaysLongHoursTailKey()), 0x1ac9e4 ^ toIntKey(GraphicsUtil.narrowDaysLongHoursTailOffset()), 0xd5ab ^ tailLength)));
                }
            }
        }
        else if (hours > 0L) {
            if (hours >= 10L) {
                // Minutes of 0 leave just the hour count and one text piece, such as exactly 36000
                // s giving 10 hours.
                if (minutes < 1L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(hours));
                    final short[] table = getRawTable();
                    final int length = toIntKey(ResourceLookup.wideHoursAloneLength());
                    return BoardLayout.finish(BufferHelper.append(text, readTextViaChainHelper(table, 0x1ac62f ^ toIntKey(Bootstrap.wideHoursAloneKey()), 0x1ac9e9 ^ toIntKey(GameStateHelper.wideHoursAloneOffset()), 0x1ab267 ^ length)));
                }
                if (minutes < 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(hours));
                    final short[] table = getRawTable();
                    final int length = toIntKey(FieldAccessors.wideHoursShortMinutesHeadLength());
                    // For 3725 s this path is not taken (hours 1), but for 36300 s it gives hours
                    // 10, minutes 5, so it appends 10, head text, 5, tail text.
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaResourceLookup(table, 0x1ac9cf ^ toIntKey(AngleHelper.wideHoursShortMinutesHeadKey()), 0x1ab67d ^ toIntKey(ScreenMetrics.wideHoursShortMinutesHeadOffset()), 0x1acaec ^ length)), minutes);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(ConfigValues.wideHoursShortMinutesTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaBootstrap(tailTable, 0x1aa709 ^ toIntKey(CellTable.wideHoursShortMinutesTailKey()), 0xdcdf ^ toIntKey(ChainHelper.wideHoursShortMinutesTailOffset()), 0xd83e ^ tailLength)));
                }
                else {
                    final StringBuffer text = new StringBuffer(Strings.digits(hours));
                    final short[] table = getRawTable();
                    final int length = toIntKey(AlertHelper.wideHoursLongMinutesHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaConfigLookup(table, 0x1ac1d8 ^ toIntKey(DrawHelper.wideHoursLongMinutesHeadKey()), 0x1ab6fa ^ toIntKey(Board.wideHoursLongMinutesHeadOffset()), 0x1abae9 ^ length)), minutes);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(TimeSource.wideHoursLongMinutesTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaTimeSource(tailTable, 0x1aba8c ^ toIntKey(ScreenMetrics.wideHoursLongMinutesTailKey()), 0x1ab9c5 ^ toIntKey(ConfigValues.wideHoursLongMinutesTailOffset()), 0x1acdb2 ^ tailLength)));
                }
            }
            else if (hours < 10L) {
                if (minutes < 1L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(hours));
                    final short[] table = getRawTable();
                    final int length = toIntKey(StreamHelper.narrowHoursAloneLength());
                    return BoardLayout.finish(BufferHelper.append(text, readTextViaBoardLayout(table, 0x1aaf6c ^ toIntKey(BoardLayout.narrowHoursAloneKey()), 0x1ab2a6 ^ toIntKey(FieldAccessors.narrowHoursAloneOffset()), 0x1ac3ba ^ length)));
                }
                if (minutes < 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(hours));
                    final short[] table = getRawTable();
                    final int length = toIntKey(DrawHelper.narrowHoursShortMinutesHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaStreamHelper(table, 0x1abab7 ^ toIntKey(ChainHelper.narrowHoursShortMinutesHeadKey()), 0x1ac14d ^ toIntKey(GameStateHelper.narrowHoursShortMinutesHeadOffset()), 0x1aa31b ^ length)), minutes);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(Board.narrowHoursShortMinutesTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaStrings(tailTable, 0x1abe68 ^ toIntKey(ResourceLookup.narrowHoursShortMinutesTailKey()), 0x1aae85 ^ toIntKey(ConfigLookup.narrowHoursShortMinutesTailOffset()), 0x1aa8d9 ^ tailLength)));
                }
                else {
                    final StringBuffer text = new StringBuffer(Strings.digits(hours));
                    final short[] table = getRawTable();
                    final int length = toIntKey(Strings.narrowHoursLongMinutesHeadLength());
                    // Single-digit hours with minutes from 10 to 59, such as 3900 s giving 1 and 5
                    // is not this case, but 4800 s giving 1 and 20 is.
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaBoard(table, 0x1ab9f2 ^ toIntKey(CellTable.narrowHoursLongMinutesHeadKey()), 0x1ac621 ^ toIntKey(ScreenMetrics.narrowHoursLongMinutesHeadOffset()), 0x1acfcb ^ length)), minutes);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(ResourceLookup.narrowHoursLongMinutesTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaStringTable(tailTable, 0x1aabca ^ toIntKey(Bootstrap.narrowHoursLongMinutesTailKey()), 0x1ac986 ^ toIntKey(GameStateHelper.narrowHoursLongMinutesTailOffset()), 0x1ac815 ^ tailLength)));
                }
            }
        }
        else if (minutes > 0L) {
            if (minutes >= 10L) {
                // Unlike the larger units, there is no form with seconds alone; 0 to 9 seconds use
                // the short form, so 600 s gives minutes 10 and secs 0.
                if (secs >= 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(minutes));
                    final short[] table = getRawTable();
                    final int length = toIntKey(FieldAccessors.wideMinutesLongSecondsHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaDrawHelper(table, 0x1abdd2 ^ toIntKey(Strings.wideMinutesLongSecondsHeadKey()), 0x1ab246 ^ toIntKey(TimeSource.wideMinutesLongSecondsHeadOffset()), 0x1abb2d ^ length)), secs);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(Timing.wideMinutesLongSecondsTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaComparisonUtil(tailTable, 0x1aba1f ^ toIntKey(Bootstrap.wideMinutesLongSecondsTailKey()), 0x1ac54f ^ toIntKey(ConfigValues.wideMinutesLongSecondsTailOffset()), 0x1aba03 ^ tailLength)));
                }
                if (secs < 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(minutes));
                    final short[] table = getRawTable();
                    final int length = toIntKey(ComparisonUtil.wideMinutesShortSecondsHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaFieldAccessors(table, 0x1ac190 ^ toIntKey(CellTable.wideMinutesShortSecondsHeadKey()), 0x1ab260 ^ toIntKey(CellTable.wideMinutesShortSecondsHeadOffset()), 0x1aa59e ^ length)), secs);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(BoardLayout.wideMinutesShortSecondsTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaConfigLookup(tailTable, 0x1aaadf ^ toIntKey(ResourceLookup.wideMinutesShortSecondsTailKey()), 0x1ac1ab ^ toIntKey(Bootstrap.wideMinutesShortSecondsTailOffset()), 0x1ac5e2 ^ tailLength)));
                }
            }
            else if (minutes < 10L) {
                // Single-digit minutes with seconds from 10 to 59, such as 125 s not matching but
                // 135 s giving 2 and 15.
                if (secs >= 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(minutes));
                    final short[] table = getRawTable();
                    final int length = toIntKey(ChainHelper.narrowMinutesLongSecondsHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaTimeSource(table, 0x1aba78 ^ toIntKey(ConfigValues.narrowMinutesLongSecondsHeadKey()), 0x1abea0 ^ toIntKey(AlertHelper.narrowMinutesLongSecondsHeadOffset()), 0x1abd12 ^ length)), secs);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(CellTable.narrowMinutesLongSecondsTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaBootstrap(tailTable, 0x1ab65b ^ toIntKey(ScreenMetrics.narrowMinutesLongSecondsTailKey()), 0x1aa7c0 ^ toIntKey(CalendarHelper.narrowMinutesLongSecondsTailOffset()), 0x1acd4f ^ tailLength)));
                }
                if (secs < 10L) {
                    final StringBuffer text = new StringBuffer(Strings.digits(minutes));
                    final short[] table = getRawTable();
                    final int length = toIntKey(FieldAccessors.narrowMinutesShortSecondsHeadLength());
                    final StringBuffer head = ConfigValues.appendNumber(BufferHelper.append(text, readTextViaBoardLayout(table, 0x1aba37 ^ toIntKey(StringTable.narrowMinutesShortSecondsHeadKey()), 0x1aba60 ^ toIntKey(CellTable.narrowMinutesShortSecondsHeadOffset()), 0x1acb4e ^ length)), secs);
                    final short[] tailTable = getRawTable();
                    final int tailLength = toIntKey(Board.narrowMinutesShortSecondsTailLength());
                    return BoardLayout.finish(BufferHelper.append(head, readTextViaBootstrap(tailTable, 0x1aabf8 ^ toIntKey(AlertHelper.narrowMinutesShortSecondsTailKey()), 0x6e3 ^ toIntKey(TextKeys.narrowMinutesShortSecondsTailOffset()), 0x1acc50 ^ tailLength)));
                }
            }
        }
        else if (secs < 10L) {
            final short[] table = getRawTable();
            final int length = toIntKey(GameStateHelper.shortSecondsHeadLength());
            final StringBuffer head = ConfigValues.appendNumber(new StringBuffer(readTextViaTiming(table, 0x1aaac0 ^ toIntKey(Timing.shortSecondsHeadKey()), 0x1ac52b ^ toIntKey(ConfigValues.shortSecondsHeadOffset()), 0x1ab10a ^ length)), secs);
            final short[] tailTable = getRawTable();
            final int tailLength = toIntKey(ComparisonUtil.shortSecondsTailLength());
            return BoardLayout.finish(BufferHelper.append(head, readTextViaBufferHelper(tailTable, 0x1abe7c ^ toIntKey(Timing.shortSecondsTailKey()), 0x1ac9c1 ^ toIntKey(ScreenMetrics.shortSecondsTailOffset()), 0x1ab01c ^ tailLength)));
        }
        else {
            // Seconds from 10 to 59 are written as digits followed by one text piece.
            final StringBuffer text = new StringBuffer(Strings.digits(secs));
            final short[] table = getRawTable();
            final int length = toIntKey(Timing.longSecondsLength());
            return BoardLayout.finish(BufferHelper.append(text, readTextViaTextKeys(table, 0x1aa833 ^ toIntKey(AngleHelper.longSecondsKey()), 0x1aa742 ^ toIntKey(TextKeys.longSecondsOffset()), 0x1aa7dc ^ length)));
        }
        return blank;
    }
    
    // Cosine and tangent tables (scaled by 1024) derived from the sine table
    public static void sineAndCosTables() {
        // 91 entries cover 0 to 90 degrees inclusive. These two arrays are built fresh on every
        // call, while the sine table must already be set by initSineAndRandom, or getSineTable's
        // null makes this throw NullPointerException.
        TrigMath.cosTable = new short[91];
        TrigMath.tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            // Cosine is read off the sine table mirrored at 90, so cosTable[60] is sineTable[30],
            // which is 512.
            TrigMath.getCosTable()[i] = (short)TrigMath.getSineTable()[90 - i];
            // Only cosTable[90] is 0 (it copies sineTable[0]), and it gets Integer.MAX_VALUE in
            // place of a division by zero; atan2's search depends on that end value.
            if (TrigMath.getCosTable()[i] == 0) {
                TrigMath.getTanTable()[i] = Integer.MAX_VALUE;
            }
            else {
                // Tangent is kept at the same 1024 scale: index 45 gives 724 times 1024 over 724,
                // which is 1024. It stays int because index 89 gives 1024 times 1024 over 18,
                // which is 58254, too big for a short.
                TrigMath.getTanTable()[i] = (TrigMath.getSineTable()[i] << 10) / TrigMath.getCosTable()[i];
            }
        }
    }
    
    public static void resetPosition(final GraphicsWrapper g) {
        // Passes the current origin, negated, to ResourceLookup.setOrigin, then fills a rectangle
        // from 0,0 across the full screen width and height.
        ResourceLookup.setOrigin(g, -Timing.originX(g), -BufferHelper.originY(g));
        DrawHelper.fillRect(g, 0, 0, BoardLayout.screenWidth(), ScreenMetrics.screenHeight());
    }
    
    public static boolean isInside(final int x, final int y, final int x1, final int y1, final int w, final int h) {
        // The left and top edges count as inside and the right and bottom edges do not: with x1 10
        // and w 5, x 10 to 14 is inside and 15 is not. A width or height of 0 or less contains no
        // point.
        return x >= x1 && x < x1 + w && y >= y1 && y < y1 + h;
    }
    
    /**
     * Fills slot n with the text before the first separator c. The text after it, from
     * Bootstrap.slice, goes to StringTable.splitRest with n + 1, which must return an array with
     * at least n + 1 slots. When no separator is left, a new array of n + 1 slots is made and the
     * whole text goes to slot n, so the last call sets the array size and earlier calls fill the
     * lower slots. Callers start with n 0.
     */
    public static String[] splitString(final String s, final String c, final int n) {
        final int d = AlertHelper.indexOf(s, c);
        String[] a;
        int n2;
        if (d >= 0) {
            a = StringTable.splitRest(Bootstrap.slice(s, d + FieldAccessors.length(c)), c, n + 1);
            n2 = d;
        }
        else {
            a = new String[n + 1];
            n2 = FieldAccessors.length(s);
        }
        a[n] = ConfigValues.substring(s, 0, n2);
        return a;
    }
    
    /**
     * Cosine with the same folding as sin; only the second and third quadrants are negative.
     * cos(0) reads cosTable[0], which is sineTable[90], 1024, and 120 gives -cosTable[60], which
     * is -512.
     */
    public static final int cos(final int angle) {
        int delta = 0;
        int an = AngleHelper.wrapAngle(angle);
        if (0 <= an && an < 90) {
            delta = TrigMath.getCosTable()[an];
        }
        else if (90 <= an && an < 180) {
            delta = -TrigMath.getCosTable()[180 - an];
        }
        else if (180 <= an && an < 270) {
            delta = -TrigMath.getCosTable()[an - 180];
        }
        else {
            // Fourth quadrant is positive: 300 reads cosTable[60] and gives 512.
            delta = TrigMath.getCosTable()[360 - an];
        }
        return delta;
    }
    
    public static int randomRange(final int min, final int max) {
        // Shifts BoardLayout.nextInt's result for bound max minus min up by min, so min 5 and max
        // 8 pass bound 3 and add 5. The generator comes from getRandom, which may be null
        // depending on Bootstrap.gate().
        return BoardLayout.nextInt(getRandom(), max - min) + min;
    }
    
    public static Calendar currentCalendar() {
        // Reads a text from rawTable through readTextViaBoard; Timing.textOf and
        // CalendarHelper.toCalendar turn that into the returned Calendar.
        final short[] table = getRawTable();
        final int length = toIntKey(ConfigValues.calendarLength());
        return CalendarHelper.toCalendar(Timing.textOf(readTextViaBoard(table, 0x1ab641 ^ toIntKey(FieldAccessors.calendarKey()), 0x1aba66 ^ toIntKey(StringTable.calendarOffset()), 0x1ab9fc ^ length)));
    }
    
    /**
     * Corrects by at most one turn, so only -360 to 719 come out in 0 to 359: 370 gives 10 and -30
     * gives 330, while 800 gives 440.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
    
    public static void initSineAndRandom() {
        // Holds sine at each whole degree from 0 to 90 scaled by 1024, so index 30 is 512. Index 0
        // is left at the array default 0. Rounding makes 89 and 90 both 1024.
        final short[] sineTable = new short[91];
        sineTable[1] = 18;
        sineTable[2] = 36;
        sineTable[3] = 54;
        sineTable[4] = 71;
        sineTable[5] = 89;
        sineTable[6] = 107;
        sineTable[7] = 125;
        sineTable[8] = 143;
        sineTable[9] = 160;
        sineTable[10] = 178;
        sineTable[11] = 195;
        sineTable[12] = 213;
        sineTable[13] = 230;
        sineTable[14] = 248;
        sineTable[15] = 265;
        sineTable[16] = 282;
        sineTable[17] = 299;
        sineTable[18] = 316;
        sineTable[19] = 333;
        sineTable[20] = 350;
        sineTable[21] = 367;
        sineTable[22] = 384;
        sineTable[23] = 400;
        sineTable[24] = 416;
        sineTable[25] = 433;
        sineTable[26] = 449;
        sineTable[27] = 465;
        sineTable[28] = 481;
        sineTable[29] = 496;
        sineTable[30] = 512;
        sineTable[31] = 527;
        sineTable[32] = 543;
        sineTable[33] = 558;
        sineTable[34] = 573;
        sineTable[35] = 587;
        sineTable[36] = 602;
        sineTable[37] = 616;
        sineTable[38] = 630;
        sineTable[39] = 644;
        sineTable[40] = 658;
        sineTable[41] = 672;
        sineTable[42] = 685;
        sineTable[43] = 698;
        sineTable[44] = 711;
        sineTable[45] = 724;
        sineTable[46] = 737;
        sineTable[47] = 749;
        sineTable[48] = 761;
        sineTable[49] = 773;
        sineTable[50] = 784;
        sineTable[51] = 796;
        sineTable[52] = 807;
        sineTable[53] = 818;
        sineTable[54] = 828;
        sineTable[55] = 839;
        sineTable[56] = 849;
        sineTable[57] = 859;
        sineTable[58] = 868;
        sineTable[59] = 878;
        sineTable[60] = 887;
        sineTable[61] = 896;
        sineTable[62] = 904;
        sineTable[63] = 912;
        sineTable[64] = 920;
        sineTable[65] = 928;
        sineTable[66] = 935;
        sineTable[67] = 943;
        sineTable[68] = 949;
        sineTable[69] = 956;
        sineTable[70] = 962;
        sineTable[71] = 968;
        sineTable[72] = 974;
        sineTable[73] = 979;
        sineTable[74] = 984;
        sineTable[75] = 989;
        sineTable[76] = 994;
        sineTable[77] = 998;
        sineTable[78] = 1002;
        sineTable[79] = 1005;
        sineTable[80] = 1008;
        sineTable[81] = 1011;
        sineTable[82] = 1014;
        sineTable[83] = 1016;
        sineTable[84] = 1018;
        sineTable[85] = 1020;
        sineTable[86] = 1022;
        sineTable[87] = 1023;
        sineTable[88] = 1023;
        sineTable[89] = 1024;
        sineTable[90] = 1024;
        // The field is set only after every entry is written. sineAndCosTables must be called
        // after this, because it derives its tables from this one.
        TrigMath.sineTable = sineTable;
        // A new unseeded Random per call, so each setup gives a different sequence.
        TrigMath.random = new Random();
    }
    
    /**
     * Drops the three trig tables and the Random. Until initSineAndRandom and sineAndCosTables run
     * again, sin, cos and atan2 throw NullPointerException. rawTable is final and stays.
     */
    public static void clears() {
        TrigMath.sineTable = null;
        TrigMath.cosTable = null;
        TrigMath.tanTable = null;
        TrigMath.random = null;
    }
    
    public static int randomBelow(final int bound) {
        // Uses the shared Random from getRandom, with the bound passed straight to
        // BoardLayout.nextInt.
        return BoardLayout.nextInt(getRandom(), bound);
    }
    
    public static int abs(final int a) {
        // Zero and negatives are negated. Integer.MIN_VALUE has no positive counterpart in int, so
        // it comes back unchanged.
        return (a > 0) ? a : (-a);
    }
    
    // Integer square root by Newton's iteration
    public static int sqrt(final int a) {
        // Same iteration as distance, but on a given value: a 10 starts at 5, then 3, then 3
        // again, so the result is 3. Zero or negative input gives 0.
        int x = 0;
        if (a > 0) {
            int est = (a + 1) / 2;
            int good;
            while (true) {
                good = (est + a / est) / 2;
                if (good >= est) {
                    break;
                }
                est = good;
            }
            x = est;
        }
        return x;
    }
    
    public static int[] getTanTable() {
        // Returns the tangent table only when BoardLayout.gate() is positive, otherwise null, so
        // atan2 depends on that gate as well as on setup order.
        return (BoardLayout.gate() > 0) ? TrigMath.tanTable : null;
    }
    
    public static short[] getRawTable() {
        // rawTable is passed to every readTextVia* call in formatDuration and currentCalendar, and
        // only when Timing.gate() is positive.
        return (Timing.gate() > 0) ? TrigMath.rawTable : null;
    }
    
    public static short[] getSineTable() {
        // The sine table is returned only when DrawHelper.gate() is 0 or less; sin and
        // sineAndCosTables both read through here.
        return (DrawHelper.gate() <= 0) ? TrigMath.sineTable : null;
    }
    
    public static Random getRandom() {
        // The Random is returned only for a negative Bootstrap.gate(), so both random helpers pass
        // null otherwise.
        return (Bootstrap.gate() < 0) ? TrigMath.random : null;
    }
    
    public static short[] getCosTable() {
        // Available for a Timing.gate() of 0 or more; cos and sineAndCosTables both read through
        // here.
        return (Timing.gate() >= 0) ? TrigMath.cosTable : null;
    }
    
    /**
     * Gives 0 instead of the key's hash whenever ComparisonUtil.gate() is positive.
     */
    public static int toIntKey(final Object v) {
        // The result is always XORed with a constant by its callers, so a hash of 0 leaves that
        // constant as the key, offset or length.
        return (ComparisonUtil.gate() <= 0) ? AngleHelper.hashOf(v) : 0;
    }
    
    public static String readTextViaComparisonUtil(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        // Every readTextVia* method works this way: it casts the table to short[] and hands the
        // key, offset and length to that class's decodeText. It returns null when its own gate
        // test fails, and a non-short[] table throws ClassCastException.
        return (Bootstrap.gate() < 0) ? ComparisonUtil.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaFieldAccessors(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        // Decodes only for a positive TextKeys.gate(); used for one seconds head in
        // formatDuration.
        return (TextKeys.gate() > 0) ? FieldAccessors.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaDrawHelper(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (ScreenMetrics.gate() >= 0) ? DrawHelper.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaTimeSource(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (TimeSource.gate() >= 0) ? TimeSource.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaStrings(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (CellTable.gate() >= 0) ? Strings.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaTiming(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (TimeSource.gate() >= 0) ? Timing.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaStringTable(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (ChainHelper.gate() <= 0) ? StringTable.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaBoard(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        // Used by currentCalendar and several day and hour forms; decodes when Timing.gate() is 0
        // or more.
        return (Timing.gate() >= 0) ? Board.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaBootstrap(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        // Shares its gate with getTanTable: BoardLayout.gate() must be positive.
        return (BoardLayout.gate() > 0) ? Bootstrap.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaTextDecoderThree(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        // Serves only the single-digit day forms, and only when GameStateHelper.gate() is
        // positive.
        return (GameStateHelper.gate() > 0) ? TextDecoderThree.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaAngleHelper(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (CalendarHelper.gate() < 0) ? AngleHelper.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaBoardLayout(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (BoardLayout.gate() > 0) ? BoardLayout.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaResourceLookup(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (Board.gate() <= 0) ? ResourceLookup.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaTextKeys(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        // Used both for the day tail and for the 10 to 59 second form, and only when
        // StreamHelper.gate() is 0 or less.
        return (StreamHelper.gate() <= 0) ? TextKeys.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaConfigLookup(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (GraphicsUtil.gate() < 0) ? ConfigLookup.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaScreenMetrics(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (ConfigLookup.gate() >= 0) ? ScreenMetrics.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaConfigValues(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (BufferHelper.gate() < 0) ? ConfigValues.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaCalendarHelper(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (DrawHelper.gate() < 0) ? CalendarHelper.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaChainHelper(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (ConfigValues.gate() < 0) ? ChainHelper.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaBufferHelper(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        // Used for the tail of the under-10-second form; decodes when Timing.gate() is positive.
        return (Timing.gate() > 0) ? BufferHelper.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    public static String readTextViaStreamHelper(final Object rawTable, final int rawKey, final int rawOffset, final int rawLength) {
        return (ConfigValues.gate() < 0) ? StreamHelper.decodeText((short[])rawTable, rawKey, rawOffset, rawLength) : null;
    }
    
    /**
     * Sine from 0 to 90 degrees at 1024 scale, filled by initSineAndRandom and cleared by clears.
     */
    private static short[] sineTable;
    /**
     * Set by sineAndCosTables as sine mirrored at 90 degrees.
     */
    private static short[] cosTable;
    /**
     * Set by sineAndCosTables at the same 1024 scale, with Integer.MAX_VALUE at index 90.
     */
    private static int[] tanTable;
    /**
     * Created by initSineAndRandom and shared by randomRange and randomBelow.
     */
    private static Random random;
    /**
     * Never changed after class setup; read through getRawTable and given to decodeText with
     * separate key, offset and length values.
     */
    private static final short[] rawTable = {1663, 589, 537, 3075, 713, 451, 1424, 3148, 3096, 1027, 2917, 2498, 1066,
            2860, 2932, 1043, 2249, 3066, 1552, 1264, 1192, 592, 2698, 443, 1475, 2354, 2896, 2829, 3287, 3039, 2228,
            576, 541, 2350, 2290, 2761, 3185, 1971, 1977, 1952, 2015, 1987};
    
    static {
        // Runs once when the class is initialised, before any of its static methods:
        // Bootstrap.enable(1) first, then GameStateHelper.start(). The trig tables still need
        // initSineAndRandom and sineAndCosTables.
        Bootstrap.enable(1);
        GameStateHelper.start();
    }
}
