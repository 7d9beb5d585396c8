/*
 * Integer math helpers for a game, built on lookup tables: the sine of each whole degree scaled by
 * 1024, a cosine table mirrored from it, and a tangent table that atan2 searches. Alongside these
 * are integer square roots, distance, rectangle tests, random draws, string splitting, resource
 * streams and a remaining-time formatter. The tables and the Random sit in static fields that must
 * be filled in order: initSineTable first, since it sets sineTable and random, then initTables,
 * which derives the other two tables from sineTable. clearTables drops all four, and every field
 * read goes through a getter that yields null when its check call fails.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;

import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

public final class MathUtils {
    /**
     * Sine of each degree 0 to 90 scaled so 1024 stands for 1.0, so index 30 holds 512. Set by
     * initSineTable and read through getSineTable by sin and initTables.
     */
    private static short[] sineTable;
    /**
     * Cosine for 0 to 90 degrees at the same 1024 scale, filled by initTables as sineTable read
     * backwards, so index 0 holds 1024 and index 90 holds 0.
     */
    private static short[] cosineTable;
    /**
     * For each degree 0 to 90, sine times 1024 divided by cosine, which is the tangent at 1024
     * scale. It never falls as the index grows, and atan2 relies on that when it takes the first
     * entry that reaches its target. Index 90 holds Integer.MAX_VALUE.
     */
    private static int[] reciprocalTable;
    /**
     * Created by initSineTable and set to null by clearTables; randomInt and randomRange draw from
     * it through getRandom.
     */
    private static Random random;

    /**
     * Shared input to every decodeChunk call in formatDuration and currentCalendar. Each call gets
     * the whole array plus three ints, each built by XOR of a constant with a guardedInt value.
     */
    private static final short[] encodedData;
    static {
        // Runs once when the class loads, before the two init calls below.
        encodedData = new short[] {958, 3023, 2971, 2525, 997, 1032, 1500, 2985, 3069, 1571, 2995, 1983, 1016, 1926, 2014, 603, 937, 1561, 3037, 2107, 2147, 2733, 744, 3066, 2490, 2198, 697, 740, 1871, 1111, 678, 2248, 2197, 1427, 1656, 2721, 1606, 1408, 1418, 1427, 1516, 1520};
        Strings.init(1);
        lib.GuardedAccessors.init();
    }

    /**
     * Folds the angle into 0 to 90 using quadrant symmetry: 90 to 179 mirrors to 180 - angle, 180
     * to 269 negates angle - 180, and 270 to 359 negates 360 - angle. For 210 degrees the index is
     * 30, giving -512. Needs initSineTable to have run, and the normalized angle must fall within
     * 0 to 359 so every index stays within 0 to 90.
     */
    static public final int sin(int i) {
        int angle = app.GuardedAccessors.normalizeAngle(i);
        int result;
        if (angle >= 0 && angle < 90) {
            result = getSineTable()[angle];
        } else if (angle >= 90 && angle < 180) {
            result = getSineTable()[180 - angle];
        } else if(angle >= 180 && angle < 270) {
            result = -getSineTable()[angle - 180];
        } else {
            result = -getSineTable()[360 - angle];
        }
        return result;
    }

    /**
     * Returns whole degrees from the ratio dy/dx at 1024 scale, found by a linear search of the
     * tangent table and then moved into the quadrant given by the signs. For dx = 10, dy = 10 the
     * target is 1024: entry 44 holds 987 and entry 45 holds 1024, so the result is 45, and dx =
     * -10 gives 135. Needs initTables first; dy << 10 stays exact only while |dy| is below 2^21.
     */
    static public final int atan2(int dx, int dy) {
        if (dx != 0) {
            // Integer division truncates, so when |dy| * 1024 is smaller than |dx| the target is 0
            // and the search stops at index 0.
            int offset = AlertHelper.abs((dy << 10) / dx);
            // first angle in the first quadrant whose scaled tangent reaches |dy / dx|
            int angle = 0;
            // Index 90 holds Integer.MAX_VALUE, so the loop matches any target and angle always
            // ends within 0 to 90.
            for (int index = 0; index <= 90; ++index) {
                if (getReciprocalTable()[index] >= offset) {
                    angle = index;
                    break;
                }
            }

            // Negative dx with non-negative dy mirrors the angle into the range 90 to 180.
            if (dy >= 0 && dx < 0) {
                angle = 180 - angle;
            }

            // Both components negative shift the angle into the third quadrant.
            if (dy < 0 && dx < 0) {
                angle += 180;
            }

            // Negative dy with non-negative dx mirrors into 270 to 360. A search result of 0 here
            // returns 360 rather than 0.
            if (dy < 0 && dx >= 0) {
                return 360 - angle;
            }
            return angle;
        }
        // A vertical vector has no ratio to search. A positive dy gives 90; otherwise the result
        // is 270, which includes the zero vector.
        return dy <= 0 ? 270 : 90;
    }

    /**
     * Euclidean distance rounded down, using integer Newton iteration on the sum of squares; equal
     * points give 0. The squares are summed in int, so the coordinate differences must keep that
     * sum below Integer.MAX_VALUE.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int distance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        int osd;
        int sd;
        if (distance > 0) {
            // Integer Newton iteration starting from half the square. For (0,0) to (3,4), the
            // square is 25 and the guesses go 13, 7, 5, giving 5.
            sd = (distance + 1) / 2;

            do {
                osd = sd;
                sd = (sd + distance / sd) / 2;
            } while(sd < osd);
            // The loop exits once a guess fails to fall, and that guess may have bounced upward,
            // so the previous guess is kept. For a square of 8 the guesses go 4, 3, 2, then 3, and
            // 2 is returned.
            sd = osd;
        } else {
            sd = 0;
        }

        return sd;
    }

    /**
     * Half-open test: the left and top edges count as inside, while x + width and y + height do
     * not. A zero or negative width or height contains no point.
     */
    static public boolean contains(int px, int py, int x, int y, int width, int height) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * Wraps the opened resource for binary reads, or returns null when the opener returns null, so
     * callers must check before reading.
     */
    public static DataInputStream openStream(String path) {
        InputStream is = lib.GuardedAccessors2.openResource(Strings.resourcePath(Board.blank()), path);
        return is == null ? null : new DataInputStream(is);
    }

    /**
     * Formats the whole seconds left until duration + offset, measured against
     * TimeSource.currentTime, as at most two units: days and hours, hours and minutes, minutes and
     * seconds, or seconds alone. The numbers are written with Strings.longToString or
     * ConfigValues.appendLong and joined with text from decodeChunk calls. Which call is used
     * depends on whether each number has one digit or more, and on whether the smaller unit is
     * zero.
     */
    static public String formatDuration(long duration, int offset) {
        String result = Board.blank();
        // The times are in milliseconds, so the difference is divided by 1000; 90061500 ms left
        // gives 90061 seconds.
        long time = (duration + (long)offset - TimeSource.currentTime()) / 1000L;
        // Once the moment has passed or is under one second away, the result is the text from
        // Board.blank().
        if (time <= 0L) {
            return Board.blank();
        } else {
            long days = 0L;
            long hours = 0L;
            // Total minutes. This value stands when time is 60 to 3599 seconds; the hour case
            // below replaces it with the minutes within the hour.
            long minutes = time / 60L;
            long seconds;
            // Splits the time into its two largest units: 90061 seconds gives 1 day and 1 hour,
            // 3700 gives 1 hour and 1 minute, and 125 gives 2 minutes and 5 seconds. In the day
            // and hour cases, seconds is set to the full count, which the branches for those cases
            // never read.
            if (time >= 86400L) {
                days = time / 86400L;
                hours = time % 86400L / 3600L;
                seconds = time;
            } else if (time >= 3600L) {
                hours = time / 3600L;
                minutes = time % 3600L / 60L;
                seconds = time;
            } else if (time >= 60L) {
                seconds = time % 60L;
            } else {
                seconds = time;
            }

            // Days present: only days and hours are shown, and minutes and seconds are dropped.
            if (days > 0L) {
                // The checks against 10 pick separate fragment calls for one-digit and multi-digit
                // numbers. In each pair, the second test always holds once the first fails.
                if (days >= 10) {
                    if (hours < 1L) {
                        // The day count comes first, followed by a single fragment; the hours are
                        // left out because they are zero.
                        StringBuffer text = new StringBuffer(Strings.longToString(days));
                        short[] data = getEncodedData();
                        // Each of the three ints handed to a decodeChunk method is a constant
                        // XORed with a guardedInt value, and that value is 0 whenever its check
                        // fails.
                        int mask = guardedInt(CellTable.key1());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(text,
                                decodeChunk13(data, 0x1aaf20 ^ guardedInt(ResourceLookup.key2()),
                                        0x1aba67 ^ guardedInt(app.GuardedAccessors2.key3()), 0xdfbb ^ mask)));
                    } else if (hours < 10L) {
                        // Layout with hours present: days, a fragment, the hour count through
                        // appendLong, then a closing fragment.
                        StringBuffer text = new StringBuffer(Strings.longToString(days));
                        short[] data = getEncodedData();
                        int mask = guardedInt(StringTable.key4());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk19(data, 0x1ab303 ^ guardedInt(GraphicsUtil.key5()),
                                        0x1ac1eb ^ guardedInt(lib.GuardedAccessors.key6()), 0x1aa4ca ^ mask)), hours);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(GuardedAccessors.key7());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk14(moreData, 0x1ac56f ^ guardedInt(Timing.key8()),
                                        0x1ab9c5 ^ guardedInt(ConfigValues.key9()), 0x1aa74b ^ mask2)));
                    } else {
                        StringBuffer text = new StringBuffer(Strings.longToString(days));
                        short[] data = getEncodedData();
                        int mask = guardedInt(TimeSource.key10());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk16(data, 0x1ac8ee ^ guardedInt(CellTable.key11()),
                                        0xdc25 ^ guardedInt(ComparisonUtil.key12()), 0x1aa483 ^ mask)), hours);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(GraphicsUtil.key13());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk03(moreData, 0x1abdcf ^ guardedInt(Strings.key14()),
                                        0xdc21 ^ guardedInt(Timing.key15()), 0x1aba05 ^ mask2)));
                    }
                } else if (days < 10) {
                    if (hours < 1L) {
                        // Days under 10 repeat the same three layouts, each with different
                        // fragment calls.
                        StringBuffer text = new StringBuffer(Strings.longToString(days));
                        short[] data = getEncodedData();
                        int mask = guardedInt(game.main.GuardedAccessors.key16());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(text,
                                decodeChunk03(data, 0x1abe59 ^ guardedInt(Timing.key17()),
                                        0x1aa81d ^ guardedInt(ConfigValues.key18()), 0x1acc3a ^ mask)));
                    } else if (hours < 10L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(days));
                        short[] data = getEncodedData();
                        int mask = guardedInt(ConfigValues.key19());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk09(data, 0x1abe47 ^ guardedInt(ChainHelper.key20()),
                                        0xdc83 ^ guardedInt(ConfigValues.key21()), 0x1aace8 ^ mask)), hours);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(lib.GuardedAccessors2.key22());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk07(moreData, 0x1ac184 ^ guardedInt(ChainHelper.key23()),
                                        0x1ab2fc ^ guardedInt(lib.GuardedAccessors.key24()), 0x1ab063 ^ mask2)));
                    } else {
                        StringBuffer text = new StringBuffer(Strings.longToString(days));
                        short[] data = getEncodedData();
                        int mask = guardedInt(BoardLayout.key25());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk10(data, 0x1ab662 ^ guardedInt(ConfigLookup.key26()),
                                        0x1abe47 ^ guardedInt(GuardedAccessors2.key27()), 0x1ab5b4 ^ mask)), hours);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(CellTable.key28());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk06(moreData, 0x1aba28 ^ guardedInt(app.GuardedAccessors2.key29()),
                                        0xdcda ^ guardedInt(game.main.GuardedAccessors.key30()), 0x1ac1d5 ^ mask2)));
                    }
                }
            } else if (hours > 0L) {
                // No days but at least one hour: hours and the minutes within the hour, with the
                // same digit and zero checks as the day case.
                if (hours >= 10) {
                    if (minutes < 1L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(hours));
                        short[] data = getEncodedData();
                        int mask = guardedInt(BoardLayout.key31());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(text,
                                decodeChunk01(data, 0xdc4a ^ guardedInt(game.main.GuardedAccessors.key32()),
                                        0x6e1 ^ guardedInt(Strings.key33()), 0x1aa8ed ^ mask)));
                    } else if (minutes < 10L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(hours));
                        short[] data = getEncodedData();
                        int mask = guardedInt(BoardLayout.key34());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk18(data, 0x1ab36f ^ guardedInt(Strings.key35()),
                                        0x1ac5c5 ^ guardedInt(AlertHelper.key36()), 0x1aac53 ^ mask)), minutes);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(lib.GuardedAccessors2.key37());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk07(moreData, 0x1abda8 ^ guardedInt(game.main.GuardedAccessors.key38()),
                                        0xdc00 ^ guardedInt(AlertHelper.key39()), 0x1acafe ^ mask2)));
                    } else {
                        StringBuffer text = new StringBuffer(Strings.longToString(hours));
                        short[] data = getEncodedData();
                        int mask = guardedInt(Board.key40());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk11(data, 0xdc8b ^ guardedInt(GameStateHelper.key41()),
                                        0x1ab662 ^ guardedInt(ChainHelper.key42()), 0x1aa925 ^ mask)), minutes);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(Timing.key43());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk02(moreData, 0x1aa7ec ^ guardedInt(ConfigValues.key44()),
                                        0x1ac9e9 ^ guardedInt(GameStateHelper.key45()), 0x1acf30 ^ mask2)));
                    }
                } else if (hours < 10) {
                    if (minutes < 1L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(hours));
                        short[] data = getEncodedData();
                        int mask = guardedInt(Timing.key46());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(text,
                                decodeChunk07(data, 0x1ac8f8 ^ guardedInt(CellTable.key11()),
                                        0x1ac924 ^ guardedInt(GraphicsUtil.key48()), 0xd7d7 ^ mask)));
                    } else if (minutes < 10L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(hours));
                        short[] data = getEncodedData();
                        int mask = guardedInt(GuardedAccessors.key49());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk08(data, 0x1ac15d ^ guardedInt(AlertHelper.key50()),
                                        0x1abe0b ^ guardedInt(GuardedAccessors2.key51()), 0xd3ba ^ mask)), minutes);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(app.GuardedAccessors2.key52());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk12(moreData, 0x1ab2d2 ^ guardedInt(lib.GuardedAccessors.key53()),
                                        0x1ac1a4 ^ guardedInt(Timing.key54()), 0x1aa03f ^ mask2)));
                    } else {
                        StringBuffer text = new StringBuffer(Strings.longToString(hours));
                        short[] data = getEncodedData();
                        int mask = guardedInt(lib.GuardedAccessors.key55());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk15(data, 0x1aaed2 ^ guardedInt(ChainHelper.key56()),
                                        0x1ac168 ^ guardedInt(ChainHelper.key57()), 0x1ab405 ^ mask)), minutes);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(ResourceLookup.key58());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk08(moreData, 0x1ac9c8 ^ guardedInt(FieldAccessors.key59()),
                                        0xdc07 ^ guardedInt(GraphicsUtil.key60()), 0xd76c ^ mask2)));
                    }
                }
            } else if (minutes > 0L) {
                // Under an hour: minutes and seconds. Every minute branch appends the seconds,
                // even when they are zero.
                if (minutes >= 10L) {
                    if (seconds >= 10L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(minutes));
                        short[] data = getEncodedData();
                        int mask = guardedInt(GuardedAccessors2.key61());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk08(data, 0x1ab27b ^ guardedInt(Strings.key62()),
                                        0x1aa75c ^ guardedInt(GameStateHelper.key63()), 0x1abf08 ^ mask)), seconds);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(ConfigLookup.key64());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk17(moreData, 0x1ac27b ^ guardedInt(ConfigLookup.key65()),
                                        0x1ac5a5 ^ guardedInt(game.main.GuardedAccessors.key66()), 0x1abbd8 ^ mask2)));
                    } else if (seconds < 10L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(minutes));
                        short[] data = getEncodedData();
                        int mask = guardedInt(ConfigLookup.key67());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk03(data, 0x1aabc4 ^ guardedInt(Timing.key68()),
                                        0x1ac9cb ^ guardedInt(game.main.GuardedAccessors.key69()), 0x1ab1b4 ^ mask)), seconds);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(ConfigLookup.key70());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk04(moreData, 0x1aa7e5 ^ guardedInt(Strings.key71()),
                                        0x1ac16b ^ guardedInt(GraphicsUtil.key72()), 0x1ace76 ^ mask2)));
                    }
                } else if (minutes < 10L) {
                    if (seconds >= 10L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(minutes));
                        short[] data = getEncodedData();
                        int mask = guardedInt(AlertHelper.key73());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk18(data, 0x1ab29b ^ guardedInt(BoardLayout.key74()),
                                        0x1abade ^ guardedInt(ResourceLookup.key75()), 0x1aa332 ^ mask)), seconds);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(lib.GuardedAccessors.key76());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk18(moreData, 0x1ac5fe ^ guardedInt(ResourceLookup.key77()),
                                        0x1aab83 ^ guardedInt(Board.key78()), 0x1aa52f ^ mask2)));
                    } else if (seconds < 10L) {
                        StringBuffer text = new StringBuffer(Strings.longToString(minutes));
                        short[] data = getEncodedData();
                        int mask = guardedInt(ConfigValues.key18());
                        StringBuffer joined = ConfigValues.appendLong(lib.GuardedAccessors.appendText(text,
                                decodeChunk05(data, 0x1abebf ^ guardedInt(game.main.GuardedAccessors.key80()),
                                        0x1aaac7 ^ guardedInt(app.GuardedAccessors.key81()), 0x1aa0b9 ^ mask)), seconds);
                        short[] moreData = getEncodedData();
                        int mask2 = guardedInt(lib.GuardedAccessors.key82());
                        result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                                decodeChunk11(moreData, 0x1aabe1 ^ guardedInt(GraphicsUtil.key83()),
                                        0x1ac25c ^ guardedInt(BoardLayout.key84()), 0xd9be ^ mask2)));
                    }
                }
            } else if (seconds < 10L) {
                // Under ten seconds. This is the only branch that starts with a fragment rather
                // than a number; it then appends the seconds and a closing fragment.
                short[] data = getEncodedData();
                int mask = guardedInt(AlertHelper.key85());
                StringBuffer joined = ConfigValues.appendLong(new StringBuffer(decodeChunk15(data,
                        0x1ac1c1 ^ guardedInt(AlertHelper.key86()),
                        0xdcfb ^ guardedInt(app.GuardedAccessors.key87()), 0x1aa133 ^ mask)), seconds);
                short[] moreData = getEncodedData();
                int mask2 = guardedInt(AlertHelper.key88());
                result = BoardLayout.toText(lib.GuardedAccessors.appendText(joined,
                        decodeChunk19(moreData, 0xdc20 ^ guardedInt(app.GuardedAccessors2.key89()),
                                0xdc5d ^ guardedInt(ConfigLookup.key90()), 0x1ab836 ^ mask2)));
            } else {
                // Ten to 59 seconds: the count followed by one fragment.
                StringBuffer text = new StringBuffer(Strings.longToString(seconds));
                short[] data = getEncodedData();
                int mask = guardedInt(CellTable.key91());
                result = BoardLayout.toText(lib.GuardedAccessors.appendText(text,
                        decodeChunk12(data, 0x1aab98 ^ guardedInt(StringTable.key92()),
                                0x1ab288 ^ guardedInt(lib.GuardedAccessors2.key93()), 0x1ac3d4 ^ mask)));
            }

            return result;
        }
    }

    /**
     * Builds cosineTable and the tangent table from sineTable, so initSineTable must run first.
     * Each cosine is the sine of 90 - i. Each tangent entry is sine * 1024 / cosine with integer
     * division, so at 60 degrees it is 887 * 1024 / 512 = 1774. Index 90, where the cosine is 0,
     * gets Integer.MAX_VALUE instead of a division by zero.
     */
    public static void initTables() {
        cosineTable = new short[91];
        reciprocalTable = new int[91];

        for (int i = 0; i <= 90; ++i) {
            getCosineTable()[i] = (short)getSineTable()[90 - i];
            if (getCosineTable()[i] == 0) {
                getReciprocalTable()[i] = Integer.MAX_VALUE;
            } else {
                getReciprocalTable()[i] = (getSineTable()[i] * 1024) / getCosineTable()[i];
            }
        }

    }

    /**
     * Undoes the graphics object's current translation so that 0, 0 refers to the untranslated
     * origin, then calls Board.fillArea from there with the two values given as its extent.
     */
    public static void renderAt(GraphicsHelper gr) {
        ComparisonUtil.translateOrigin(gr, -GuardedAccessors2.originX(gr), -GameStateHelper.originY(gr));
        Board.fillArea(gr, 0, 0, game.main.GuardedAccessors.key94(), CellTable.key95());
    }

    /**
     * Puts the text before the first separator at index limit and passes the rest, after the
     * separator, to splitArray with limit + 1; that call must return an array with room at index
     * limit. For split("a,b", ",", 0) the remainder "b" goes on with 1, and slot 0 gets "a". With
     * no separator, the array has length limit + 1 and the whole string fills its last slot.
     */
    static public String[] split(String string, String separator, int limit) {
        String[] result;
        int index = AlertHelper.indexOf(string, separator);
        if (index >= 0) {
            result = TimeSource.splitArray(main.GuardedAccessors.substringFrom(string, FieldAccessors.length(separator) + index), separator, limit + 1);
        } else {
            result = new String[limit + 1];
            index = FieldAccessors.length(string);
        }

        // Both paths end here: the found index cuts off the piece before the separator, and the
        // full length keeps the whole string.
        result[limit] = ConfigValues.substring(string, 0, index);
        return result;
    }

    /**
     * Cosine at 1024 scale with the same folding as sin, but the result is negative from 90 to
     * 269. cos(120) reads index 60, which holds the sine of 30, 512, giving -512.
     */
    static public final int cos(int i) {
        int angle = app.GuardedAccessors.normalizeAngle(i);
        int result;
        if (angle >= 0 && angle < 90) {
            result = getCosineTable()[angle];
        } else if (angle >= 90 && angle < 180) {
            result = -getCosineTable()[180 - angle];
        } else if(angle >= 180 && angle < 270) {
            result = -getCosineTable()[angle - 180];
        } else {
            result = getCosineTable()[360 - angle];
        }
        return result;
    }

    /**
     * Adds min to a draw for the span max - min. random is created only by initSineTable, so that
     * must have run, with no clearTables since.
     */
    static public int randomRange(int min, int max) {
        return BoardLayout.nextInt(getRandom(), max - min) + min;
    }

    /**
     * Builds a Calendar from the long that Timing.toLong returns for a fragment decoded from
     * encodedData.
     */
    static public Calendar currentCalendar() {
        short[] data = getEncodedData();
        int mask = guardedInt(AlertHelper.key96());
        return game.main.GuardedAccessors.calendarFor(Timing.toLong(decodeChunk18(data,
                0x1aab5f ^ guardedInt(app.GuardedAccessors2.key97()),
                0x1ac8d5 ^ guardedInt(BoardLayout.key98()), 0x1abc2f ^ mask)));
    }

    /**
     * Applies at most one 360-degree shift, and both tests look at the original angle. Inputs from
     * -360 up to 719 land in 0 to 359; others stay outside that range. sin and cos call a
     * different normalizeAngle.
     */
    static public final int normalizeAngle(int angle) {
        int result = angle;
        if (angle >= 360) {
            result = angle - 360;
        }

        if (angle < 0) {
            result = angle + 360;
        }

        return result;
    }

    /**
     * Fills sineTable with the sine of each degree 0 to 90 scaled so 1024 stands for 1.0, for
     * example 512 at 30 and 1024 at 89 and 90 after rounding. It also creates the Random, and it
     * must run before initTables.
     */
    static public void initSineTable() {
        short[] asinTable = new short[91];
        asinTable[0] = 0;
        asinTable[1] = 18;
        asinTable[2] = 36;
        asinTable[3] = 54;
        asinTable[4] = 71;
        asinTable[5] = 89;
        asinTable[6] = 107;
        asinTable[7] = 125;
        asinTable[8] = 143;
        asinTable[9] = 160;
        asinTable[10] = 178;
        asinTable[11] = 195;
        asinTable[12] = 213;
        asinTable[13] = 230;
        asinTable[14] = 248;
        asinTable[15] = 265;
        asinTable[16] = 282;
        asinTable[17] = 299;
        asinTable[18] = 316;
        asinTable[19] = 333;
        asinTable[20] = 350;
        asinTable[21] = 367;
        asinTable[22] = 384;
        asinTable[23] = 400;
        asinTable[24] = 416;
        asinTable[25] = 433;
        asinTable[26] = 449;
        asinTable[27] = 465;
        asinTable[28] = 481;
        asinTable[29] = 496;
        asinTable[30] = 512;
        asinTable[31] = 527;
        asinTable[32] = 543;
        asinTable[33] = 558;
        asinTable[34] = 573;
        asinTable[35] = 587;
        asinTable[36] = 602;
        asinTable[37] = 616;
        asinTable[38] = 630;
        asinTable[39] = 644;
        asinTable[40] = 658;
        asinTable[41] = 672;
        asinTable[42] = 685;
        asinTable[43] = 698;
        asinTable[44] = 711;
        asinTable[45] = 724;
        asinTable[46] = 737;
        asinTable[47] = 749;
        asinTable[48] = 761;
        asinTable[49] = 773;
        asinTable[50] = 784;
        asinTable[51] = 796;
        asinTable[52] = 807;
        asinTable[53] = 818;
        asinTable[54] = 828;
        asinTable[55] = 839;
        asinTable[56] = 849;
        asinTable[57] = 859;
        asinTable[58] = 868;
        asinTable[59] = 878;
        asinTable[60] = 887;
        asinTable[61] = 896;
        asinTable[62] = 904;
        asinTable[63] = 912;
        asinTable[64] = 920;
        asinTable[65] = 928;
        asinTable[66] = 935;
        asinTable[67] = 943;
        asinTable[68] = 949;
        asinTable[69] = 956;
        asinTable[70] = 962;
        asinTable[71] = 968;
        asinTable[72] = 974;
        asinTable[73] = 979;
        asinTable[74] = 984;
        asinTable[75] = 989;
        asinTable[76] = 994;
        asinTable[77] = 998;
        asinTable[78] = 1002;
        asinTable[79] = 1005;
        asinTable[80] = 1008;
        asinTable[81] = 1011;
        asinTable[82] = 1014;
        asinTable[83] = 1016;
        asinTable[84] = 1018;
        asinTable[85] = 1020;
        asinTable[86] = 1022;
        asinTable[87] = 1023;
        asinTable[88] = 1023;
        asinTable[89] = 1024;
        asinTable[90] = 1024;
        sineTable = asinTable;
        random = new Random();
    }

    /**
     * Sets all three tables and the Random to null. Afterwards sin, cos, atan2 and the random
     * helpers need initSineTable and then initTables to run again.
     */
    static public void clearTables() {
        sineTable = null;
        cosineTable = null;
        reciprocalTable = null;
        random = null;
    }

    /**
     * Draws through BoardLayout.nextInt with range as its bound; the Random exists only after
     * initSineTable.
     */
    static public int randomInt(int range) {
        return BoardLayout.nextInt(getRandom(), range);
    }

    /**
     * Zero takes the negation branch and stays 0. Integer.MIN_VALUE negates to itself in Java.
     */
    static public int abs(int a) {
        if (a <= 0) {
            a = -a;
        }
        return a;
    }

    /**
     * Same integer Newton iteration as distance. Zero and negative inputs give 0. For 25 the
     * guesses go 13, 7, 5.
     */
    static public int intSqrt(int a) {
        int osa;
        int sa;
        if (a > 0) {
            sa = (a + 1) / 2;

            do {
                osa = sa;
                sa = (sa + a / sa) / 2;
            } while(sa < osa);
            // Keeps the last guess before the sequence stopped falling: for 10 the guesses go 5,
            // 3, then 3 again, and 3 is returned.
            sa = osa;
        } else {
            sa = 0;
        }

        return sa;
    }

    /**
     * The decodeChunk methods share one shape. When the check call meets its comparison, the
     * object is cast to short[] and passed with the three ints to a decodeText method in another
     * class. Otherwise the method returns null, and formatDuration passes that null on to
     * appendText.
     */
    public static String decodeChunk01(final Object obj, final int n, final int n2, final int n3) {
        if (Timing.check01() > 0) {
            return ChainHelper.decodeText01((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk02(final Object obj, final int n, final int n2, final int n3) {
        if (ChainHelper.check02() <= 0) {
            return game.main.GuardedAccessors.decodeText02((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    /**
     * Returns the encodedData field itself while check03 is non-negative, and null otherwise.
     */
    public static short[] getEncodedData() {
        if (FieldAccessors.check03() >= 0) {
            return MathUtils.encodedData;
        }
        return null;
    }
    
    public static String decodeChunk03(final Object obj, final int n, final int n2, final int n3) {
        if (app.GuardedAccessors2.check04() >= 0) {
            return lib.GuardedAccessors.decodeText03((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk04(final Object obj, final int n, final int n2, final int n3) {
        if (ComparisonUtil.check05() <= 0) {
            return GuardedAccessors.decodeText04((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk05(final Object obj, final int n, final int n2, final int n3) {
        if (TimeSource.check06() >= 0) {
            return TimeSource.decodeText05((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    /**
     * The getters test different check calls and comparisons, so each field can read as null
     * independently of the others.
     */
    public static short[] getSineTable() {
        if (app.GuardedAccessors.check07() < 0) {
            return MathUtils.sineTable;
        }
        return null;
    }
    
    public static String decodeChunk06(final Object obj, final int n, final int n2, final int n3) {
        if (StringTable.check08() <= 0) {
            return Strings.decodeText06((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk07(final Object obj, final int n, final int n2, final int n3) {
        if (GuardedAccessors2.check09() <= 0) {
            return main.GuardedAccessors.decodeText07((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk08(final Object obj, final int n, final int n2, final int n3) {
        if (FieldAccessors.check03() >= 0) {
            return BoardLayout.decodeText08((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk09(final Object obj, final int n, final int n2, final int n3) {
        if (CellTable.check10() > 0) {
            return ResourceLookup.decodeText09((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk10(final Object obj, final int n, final int n2, final int n3) {
        if (ConfigLookup.check11() > 0) {
            return Board.decodeText10((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    /**
     * cosineTable is returned only while check04 is above 0, a stricter test than the one
     * decodeChunk03 uses on the same call.
     */
    public static short[] getCosineTable() {
        if (app.GuardedAccessors2.check04() > 0) {
            return MathUtils.cosineTable;
        }
        return null;
    }
    
    /**
     * Returns random while check12 is negative, and null otherwise.
     */
    public static Random getRandom() {
        if (lib.GuardedAccessors2.check12() < 0) {
            return MathUtils.random;
        }
        return null;
    }
    
    public static String decodeChunk11(final Object obj, final int n, final int n2, final int n3) {
        if (FieldAccessors.check03() >= 0) {
            return GuardedAccessors2.decodeText11((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk12(final Object obj, final int n, final int n2, final int n3) {
        if (GraphicsUtil.check13() < 0) {
            return FieldAccessors.decodeText12((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk13(final Object obj, final int n, final int n2, final int n3) {
        if (app.GuardedAccessors2.check04() > 0) {
            return ConfigValues.decodeText13((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk14(final Object obj, final int n, final int n2, final int n3) {
        if (ConfigLookup.check11() > 0) {
            return StringTable.decodeText14((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk15(final Object obj, final int n, final int n2, final int n3) {
        if (StringTable.check08() <= 0) {
            return CellTable.decodeText15((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk16(final Object obj, final int n, final int n2, final int n3) {
        if (TimeSource.check06() > 0) {
            return ComparisonUtil.decodeText16((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk17(final Object obj, final int n, final int n2, final int n3) {
        if (BoardLayout.check15() >= 0) {
            return ConfigLookup.decodeText17((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk18(final Object obj, final int n, final int n2, final int n3) {
        if (app.GuardedAccessors.check07() < 0) {
            return GameStateHelper.decodeText18((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeChunk19(final Object obj, final int n, final int n2, final int n3) {
        if (lib.GuardedAccessors.check16() < 0) {
            return app.GuardedAccessors.decodeText19((short[])obj, n, n2, n3);
        }
        return null;
    }
    
    /**
     * Converts o with asInt while check14 is at most 0, else returns 0, which leaves the XOR
     * constant in formatDuration unchanged.
     */
    public static int guardedInt(final Object o) {
        if (game.main.GuardedAccessors.check14() <= 0) {
            return app.GuardedAccessors.asInt(o);
        }
        return 0;
    }
    
    /**
     * Returns reciprocalTable while check07 is at most 0; atan2 calls this getter on every step of
     * its search.
     */
    public static int[] getReciprocalTable() {
        if (app.GuardedAccessors.check07() <= 0) {
            return MathUtils.reciprocalTable;
        }
        return null;
    }
    
}
