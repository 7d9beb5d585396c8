/*
 * Provides fixed-point trigonometry, integer square roots, random numbers, a rectangle test,
 * string splitting and a countdown formatter. A sine table for 0..90 degrees scaled by 1024 is
 * built by cinitclone, which also creates the Random. initCosTan then derives the cosine and
 * tangent tables from that sine table, so these two calls must run in that order before sin, cos,
 * angle or the random helpers; clears drops all four again. The tables, the Random and the shared
 * short array are read through getters that return the field only when an external state() check
 * passes, and null otherwise. Text pieces of the formatted output come from decode helpers that
 * each pass the same short array and three XOR-built ints to another class's decode method.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import game.TextDecoderThree;
import app.main.ConfigLookup;
import game.main.GameHelpers;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

import lib.GraphicsUtil;
import lib.ResourceLoader;
import lib.StringTable;
import lib.Strings;
import lib.Texts;

import main.Bootstrap;
import main.TimeSource;

import unnamed.Ciphers;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.ScreenInfo;

/**
 * All fields and methods are static, so the tables and the Random are shared by every caller in
 * the program.
 */
public final class MathUtil {

    /**
     * Sine for whole degrees 0..90, where 1024 stands for 1.0; assigned by cinitclone and read
     * only through getSinTable.
     */
    private static short[] sinTable;

    /**
     * Cosine for 0..90 degrees on the same 1024 scale, copied from the sine table in mirror order
     * by initCosTan.
     */
    private static short[] cosTable;

    /**
     * Tangent for 0..90 degrees scaled by 1024 and held as int, so the 90-degree entry can hold
     * Integer.MAX_VALUE; angle scans it in ascending order.
     */
    private static int[] tanTable;

    /**
     * Created by cinitclone and shared by randomInt and randomRange through getRandom; it is null
     * before that call and after clears.
     */
    private static Random random;

    /**
     * The source array for every decoded text fragment in this class; each use picks its fragment
     * with the three ints passed alongside it, so editing the array changes every fragment decoded
     * from it.
     */
    private static final short[] cipherShorts = {2189, 1166, 1242, 1026, 3067, 2190, 1528, 2438, 2514, 2394, 3147, 2554, 1299,
            1646, 1590, 2184, 2498, 513, 895, 667, 707, 1834, 2428, 511, 1629, 2655, 731, 646, 904, 1386, 1563, 1571,
            1662, 1402, 2336, 2848, 1153, 278, 284, 261, 378, 358};

    static {
        // Runs once when the class is first loaded, before any method here, so Bootstrap and
        // GraphicsUtil are set up before the tables or decoders are used.
        Bootstrap.init(1);
        GraphicsUtil.init();
    }

    /**
     * Returns sine scaled by 1024 by folding the wrapped angle into 0..90 and negating it in the
     * lower half-circle. For example, 120 reads entry 60 (887), 200 gives minus entry 20 (-350)
     * and 300 gives minus entry 60 (-887). Requires cinitclone to have run.
     */
    public static final int sin (final int degs) {
        final int deg = GameHelpers.wrapAngle(degs);
        if (deg >= 0 && deg < 90) {
            return getSinTable()[deg];
        }
        if (deg >= 90 && deg < 180) {
            // The second quadrant mirrors around 90, so 90 itself reads entry 90 (1024).
            return getSinTable()[(180 - deg)];
        }
        if (deg >= 180 && deg < 270) {
            return -getSinTable()[(deg - 180)];
        }
        // This branch covers everything from 270 up, so its index 360 - deg stays inside the table
        // only for wrapped values from 270 to 360.
        return -getSinTable()[(360 - deg)];
    }

    /**
     * Returns the direction of (x, y) in whole degrees. It scans the tangent table for the first
     * entry not below the value AlertHelper.magnitude gives for y * 1024 / x, then moves that
     * first-quadrant angle into the quadrant given by the signs. For x 100 and y 100 the ratio is
     * 1024, which equals entry 45 (724 * 1024 / 724), so the result is 45; entry 44 is 987, which
     * is below the ratio.
     */
    public static final int angle (final int x, final int y) {
        // Vertical vectors skip the division by zero; when y is also zero the result is 270.
        if (x == 0) {
            return (y > 0) ? 90 : 270;
        }
        // y is shifted by 10 so the ratio is on the table's 1024 scale; the magnitude of y must
        // stay below 2^21 for the shift to fit an int.
        final int tan = AlertHelper.magnitude((y << 10) / x);
        int deg = 0;
        // The bound test comes first, so index 91 is never read.
        while (deg <= 90 && getTanTable()[deg] < tan) {
            ++deg;
        }
        // no table entry reached the tangent
        if (deg > 90) {
            deg = 0;
        }
        // The second quadrant mirrors to 180 - deg, the third adds 180 and the fourth mirrors to
        // 360 - deg. For example, x -100 and y 100 give 135, and x -100 and y -100 give 225.
        if (y >= 0 && x < 0) {
            deg = 180 - deg;
        }
        if (y < 0 && x < 0) {
            deg += 180;
        }
        if (y < 0 && x >= 0) {
            deg = 360 - deg;
        }
        return deg;
    }

    /**
     * Returns the rounded-down Euclidean distance between (a, b) and (x, y), using the same Newton
     * iteration as sqrt. For (0, 0) and (3, 4) the sum is 25, the guesses run 13, 7, 5, 5, and the
     * result is 5. The sum of squares must fit an int; when both differences are equal, each must
     * be under 32768.
     */
    public static int distance (final int a, final int b, final int x, final int y) {
        final int sqr = (a - x) * (a - x) + (b - y) * (b - y);
        int sqrt = 0;
        if (sqr > 0) {
            int numOld;
            int numNew = numOld = (sqr + 1) / 2;
            do {
                numOld = numNew;
                numNew = (numOld + sqr / numOld) / 2;
            } while (numNew < numOld);
            sqrt = numOld;
        }
        return sqrt;
    }

    /**
     * Wraps whatever ResourceLoader.open returns for the named resource so callers can read binary
     * values, and returns null rather than throwing when that call returns null. The caller holds
     * the only reference and must close the stream.
     */
    public static DataInputStream openResource (final String name) {
        final InputStream inputStream = ResourceLoader.open(Strings.resourcePath(Board.emptyString()), name);
        if (inputStream != null) {
            return new DataInputStream(inputStream);
        }
        return null;
    }

    // Formats the time left until start + deltaMs.
    public static String formatDuration (long start, final int deltaMs) {
        // Each branch builds the text the same way: a number and a fragment decoded from the
        // shared array, plus a second number and fragment when two units show, all passed through
        // BoardLayout.finish. Branches differ only in which units show and in which helper and
        // masking values choose the fragment.
        String result = Board.emptyString();
        // Dividing by 1000 turns the millisecond sum into whole seconds, so less than one second
        // left truncates to zero and yields the empty string.
        long elapsed = (deltaMs + start - TimeSource.startTime()) / 1000L;
        if (elapsed <= 0L) {
            return Board.emptyString();
        }
        // The units split as follows: from one day up, days and hours show; from one hour, hours
        // and minutes; from one minute, minutes and seconds; below that, seconds alone. For 90061
        // seconds, d is 1 and h is 1; for 3725, h is 1 and m is 2; for 75, m is 1 and s is 15.
        long d = 0L;
        long h = 0L;
        // m starts as total minutes and s as total seconds, so the minute and seconds-only cases
        // need no further division; the day branch leaves m unused and the hour branch leaves s
        // unused.
        long m = elapsed / 60L;
        long s = elapsed;
        if (elapsed >= 86400L) {
            d = elapsed / 86400L;
            h = elapsed % 86400L / 3600L;
        } else if (elapsed >= 3600L) {
            h = elapsed / 3600L;
            m = elapsed % 3600L / 60L;
        } else if (elapsed >= 60L) {
            // Only here is s cut to the part below a minute; in the seconds-only case s keeps the
            // whole count, which is already under 60.
            s = elapsed % 60L;
        }
        // Day counts of 10 or more and those below 10 take separate branches with the same shape.
        // Within each, zero hours shows the days alone; otherwise the hours follow the days.
        if (d > 0L) {
            if (d >= 10L) {
                if (h < 1L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(d));
                    final short[] chars = getCipherShorts();
                    // Each fragment's three ints are a constant XORed with intOf of some class
                    // value. intOf returns 0 unless Board.state() is negative, so the constant and
                    // that state together decide which fragment comes out.
                    final int key = intOf(ResourceLoader.seed());
                    result = BoardLayout.finish(Texts.append(buffer,
                            decodeWithCellTable(chars, 0x1ab6a3 ^ intOf(Strings.seed()),
                            0x1ab668 ^ intOf(ChainHelper.seed()), 0x1ab2ea ^ key)));
                } else if (h < 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(d));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(ConfigLookup.seed());
                    // ConfigValues.appendNumber adds the hour count after the first fragment, and
                    // the second fragment is appended after it, giving number, text, number, text.
                    final StringBuffer withHours = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithTexts(chars, 0x1aa7c1 ^ intOf(GraphicsUtil.seed()),
                            0x1ab31f ^ intOf(GameHelpers.seed()), 0x1aa3ed ^ key)), h);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(ConfigLookup.salt());
                    result = BoardLayout.finish(Texts.append(withHours,
                            decodeWithBoard(chars2, 0x1ac223 ^ intOf(ConfigValues.seed()),
                            0x1aaf21 ^ intOf(ResourceLookup.seed()), 0xd836 ^ key2)));
                } else {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(d));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(ChainHelper.salt());
                    final StringBuffer withHours = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithResourceLookup(chars, 0x1aaac1 ^ intOf(Guards.seed()),
                            0x1aab07 ^ intOf(ChainHelper.mask()), 0x1acefa ^ key)), h);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(FieldAccessors.seed());
                    result = BoardLayout.finish(Texts.append(withHours,
                            decodeWithCipherState(chars2, 0x1ab62e ^ intOf(ConfigValues.salt()),
                            0x1aa71e ^ intOf(ResourceLoader.salt()), 0x1ab6a2 ^ key2)));
                }
            } else if (d < 10L) {
                if (h < 1L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(d));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(ResourceLoader.mask());
                    result = BoardLayout.finish(Texts.append(buffer,
                            decodeWithFieldAccessors(chars, 0x1ac5e3 ^ intOf(Ciphers.seed()),
                            0x1aa7a0 ^ intOf(GraphicsUtil.salt()), 0x1abf7c ^ key)));
                } else if (h < 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(d));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(GameHelpers.salt());
                    final StringBuffer withHours = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithCiphers(chars, 0xdc19 ^ intOf(Bootstrap.seed()),
                            0x1ab627 ^ intOf(ResourceLookup.salt()), 0x1ab42b ^ key)), h);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(GameHelpers.mask());
                    result = BoardLayout.finish(Texts.append(withHours,
                            decodeWithScreenInfo(chars2, 0x1ac8ee ^ intOf(Strings.salt()),
                            0x1ab720 ^ intOf(Guards.salt()), 0x1aa7f7 ^ key2)));
                } else {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(d));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(Ciphers.salt());
                    final StringBuffer withHours = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithBootstrap(chars, 0xdc4c ^ intOf(GameHelpers.nonce()),
                            0x1aab5a ^ intOf(Texts.seed()), 0x1aabb1 ^ key)), h);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(Texts.salt());
                    result = BoardLayout.finish(Texts.append(withHours,
                            decodeWithBoardLayout(chars2, 0x1aabd2 ^ intOf(AlertHelper.seed()),
                            0x1ab6dc ^ intOf(GraphicsUtil.mask()), 0x1acc75 ^ key2)));
                }
            }
        } else if (h > 0L) {
            // Hours follow the same shape as days: zero minutes shows the hours alone; otherwise
            // the minutes follow.
            if (h >= 10L) {
                if (m < 1L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(h));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(FieldAccessors.seed());
                    result = BoardLayout.finish(Texts.append(buffer,
                            decodeWithResourceLoader(chars, 0x1ac1ee ^ intOf(Strings.mask()),
                            0x1ac968 ^ intOf(StringTable.seed()), 0x1abb3f ^ key)));
                } else if (m < 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(h));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(FieldAccessors.salt());
                    final StringBuffer withMinutes = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithGuards(chars, 0x1ab6af ^ intOf(ResourceLookup.mask()),
                            0x1aa798 ^ intOf(GraphicsUtil.nonce()), 0x1ab0c5 ^ key)), m);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(GameStateHelper.seed());
                    result = BoardLayout.finish(Texts.append(withMinutes,
                            decodeWithGuards(chars2, 0x1ac583 ^ intOf(ResourceLoader.nonce()),
                            0xdc62 ^ intOf(ResourceLookup.nonce()), 0x1ab521 ^ key2)));
                } else {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(h));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(Texts.mask());
                    final StringBuffer withMinutes = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithConfigLookup(chars, 0x1abeb0 ^ intOf(GameHelpers.token()),
                            0x1ac14f ^ intOf(AlertHelper.salt()), 0x1aaeef ^ key)), m);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(CipherTable.seed());
                    result = BoardLayout.finish(Texts.append(withMinutes,
                            decodeWithCipherTable(chars2, 0x1ac8df ^ intOf(Board.seed()),
                            0xdc23 ^ intOf(CipherState.seed()), 0x1aa56d ^ key2)));
                }
            } else if (h < 10L) {
                if (m < 1L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(h));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(FieldAccessors.mask());
                    result = BoardLayout.finish(Texts.append(buffer,
                            decodeWithResourceLookup(chars, 0x1aa789 ^ intOf(ResourceLoader.token()),
                            0x1aa7a1 ^ intOf(ConfigValues.mask()), 0x1aab0d ^ key)));
                } else if (m < 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(h));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(FieldAccessors.nonce());
                    final StringBuffer withMinutes = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithCellTable(chars, 0x1abaf7 ^ intOf(ChainHelper.nonce()),
                            0x1ac981 ^ intOf(GraphicsUtil.token()), 0x1aa833 ^ key)), m);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(ConfigLookup.mask());
                    result = BoardLayout.finish(Texts.append(withMinutes,
                            decodeWithScreenInfo(chars2, 0x1aa775 ^ intOf(Board.salt()),
                            0x1ab9ca ^ intOf(ConfigValues.nonce()), 0x1aa044 ^ key2)));
                } else {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(h));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(Ciphers.mask());
                    final StringBuffer withMinutes = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithAlertHelper(chars, 0x1ac19f ^ intOf(Bootstrap.salt()),
                            0x1abe62 ^ intOf(BoardLayout.seed()), 0x1aa64b ^ key)), m);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(GraphicsUtil.tag());
                    result = BoardLayout.finish(Texts.append(withMinutes,
                            decodeWithChainHelper(chars2, 0x1ac8c6 ^ intOf(ResourceLookup.token()),
                            0x1ab689 ^ intOf(CellTable.seed()), 0x1aaf6f ^ key2)));
                }
            }
        } else if (m > 0L) {
            // In the minute branch the seconds always show, even when zero, because the two s
            // branches together cover every value.
            if (m >= 10L) {
                if (s >= 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(m));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(TimeSource.seed());
                    final StringBuffer withSeconds = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithCellTable(chars, 0x1abdb0 ^ intOf(Board.mask()),
                            0xdc3e ^ intOf(CellTable.salt()), 0x1aa14f ^ key)), s);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(ResourceLookup.tag());
                    result = BoardLayout.finish(Texts.append(withSeconds,
                            decodeWithStringTable(chars2, 0x1aba67 ^ intOf(GameHelpers.tag()),
                            0x1aabdf ^ intOf(Timing.seed()), 0x1ac38a ^ key2)));
                } else if (s < 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(m));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(ScreenInfo.seed());
                    final StringBuffer withSeconds = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithBootstrap(chars, 0x1aaf04 ^ intOf(ConfigValues.token()),
                            0x1aa703 ^ intOf(CipherTable.seed()), 0x1ac715 ^ key)), s);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(Timing.salt());
                    result = BoardLayout.finish(Texts.append(withSeconds,
                            decodeWithGuards(chars2, 0x1ac27f ^ intOf(StringTable.salt()),
                            0x1ab35e ^ intOf(CipherState.salt()), 0x1abda4 ^ key2)));
                }
            } else if (m < 10L) {
                if (s >= 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(m));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(Timing.mask());
                    final StringBuffer withSeconds = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithCellTable(chars, 0x1aba7e ^ intOf(StringTable.mask()),
                            0x1ab9eb ^ intOf(Bootstrap.mask()), 0xd97c ^ key)), s);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(StringTable.nonce());
                    result = BoardLayout.finish(Texts.append(withSeconds,
                            decodeWithCipherTable(chars2, 0x1ab6bd ^ intOf(Strings.seed()),
                            0x1aaee1 ^ intOf(Ciphers.nonce()), 0x1ab422 ^ key2)));
                } else if (s < 10L) {
                    final StringBuffer buffer = new StringBuffer(Strings.numberText(m));
                    final short[] chars = getCipherShorts();
                    final int key = intOf(AlertHelper.mask());
                    final StringBuffer withSeconds = ConfigValues.appendNumber(Texts.append(buffer,
                            decodeWithBootstrap(chars, 0x1aba1b ^ intOf(Ciphers.token()),
                            0x1ac944 ^ intOf(BoardLayout.salt()), 0x1acf22 ^ key)), s);
                    final short[] chars2 = getCipherShorts();
                    final int key2 = intOf(BoardLayout.mask());
                    result = BoardLayout.finish(Texts.append(withSeconds,
                            decodeWithTextDecoderThree(chars2, 0x1ab302 ^ intOf(Timing.nonce()),
                            0x1ac5c5 ^ intOf(Timing.token()), 0x1accaa ^ key2)));
                }
            }
        } else if (s < 10L) {
            final short[] chars = getCipherShorts();
            final int key = intOf(Timing.tag());
            // appendNumber is used here instead of Strings.numberText because the buffer already
            // starts with the first fragment.
            final StringBuffer buffer = ConfigValues.appendNumber(new StringBuffer(decodeWithCipherTable(chars,
                    0x1aab79 ^ intOf(Texts.seed()),
                    0x1ac9de ^ intOf(FieldAccessors.token()), 0x1ac01c ^ key)), s);
            final short[] chars2 = getCipherShorts();
            final int key2 = intOf(ConfigLookup.nonce());
            result = BoardLayout.finish(Texts.append(buffer,
                    decodeWithConfigValues(chars2, 0x1ac16d ^ intOf(AlertHelper.salt()),
                    0x1ac564 ^ intOf(ChainHelper.salt()), 0x1acafa ^ key2)));
        } else {
            final StringBuffer buffer = new StringBuffer(Strings.numberText(s));
            final short[] chars = getCipherShorts();
            final int key = intOf(GameStateHelper.salt());
            result = BoardLayout.finish(Texts.append(buffer,
                    decodeWithConfigLookup(chars, 0x1aaf7b ^ intOf(Ciphers.mask()),
                    0x1abac5 ^ intOf(ScreenInfo.salt()), 0x1ab97e ^ key)));
        }
        return result;
    }

    /**
     * Requires cinitclone first, since both tables are derived from the sine table. The writes go
     * through getCosTable and getTanTable, so their state checks must pass right after the fields
     * are set. For degree 60, the cosine is sine entry 30 (512) and the tangent is 887 * 1024 /
     * 512 = 1774.
     */
    public static void initCosTan () {
        cosTable = new short[91];
        tanTable = new int[91];
        for (int deg = 0; deg <= 90; ++deg) {
            getCosTable()[deg] = getSinTable()[90 - deg];
            // Only degree 90 has a zero cosine, because sine entry 0 is never set, so its tangent
            // becomes Integer.MAX_VALUE instead of dividing by zero.
            if (getCosTable()[deg] == 0) {
                getTanTable()[deg] = Integer.MAX_VALUE;
            } else {
                getTanTable()[deg] = (getSinTable()[deg] << 10) / getCosTable()[deg];
            }
        }
    }

    /**
     * Shifts g's origin by the negation of the values GraphicsUtil.centerX and TimeSource.centerY
     * read from g, then clips to the width from ScreenInfo and the height from Timing, starting at
     * the new origin.
     */
    public static void recenter (final Graphics3 g) {
        GraphicsUtil.translate(g, -GraphicsUtil.centerX(g), -TimeSource.centerY(g));
        final int w = ScreenInfo.width();
        final int h = Timing.height();
        ConfigLookup.clip(g, 0, 0, w, h);
    }

    /**
     * This is a half-open test: the right and bottom edges are outside. A rectangle at x 10 with
     * width 5 accepts 10..14, and a zero or negative size accepts nothing.
     */
    public static boolean inRect (final int x, final int y, final int rx, final int ry, final int rw, final int rh) {
        return x >= rx && x < rx + rw && y >= ry && y < ry + rh;
    }

    /**
     * Puts the text before the first delim into slot numSegments of the result. When delim occurs,
     * the array comes from ConfigLookup.split on the text after delim, called with numSegments +
     * 1, and it must have at least numSegments + 1 slots. When delim is absent, a new array of
     * numSegments + 1 slots is made, its lower slots stay null and the whole string fills the last
     * slot.
     */
    public static String[] splitString (final String str, final String delim, final int numSegments) {
        String[] array = null;
        int seperator = AlertHelper.indexOf(str, delim);
        if (seperator >= 0) {
            // Skips past delim by its full length, so multi-character delimiters are cut out
            // whole.
            array = ConfigLookup.split(Bootstrap.substring(str, FieldAccessors.length(delim) + seperator), delim, numSegments + 1);
        } else {
            array = new String[numSegments + 1];
            seperator = FieldAccessors.length(str);
        }
        array[numSegments] = ConfigValues.substring(str, 0, seperator);
        return array;
    }

    /**
     * Returns cosine scaled by 1024 using the same quadrant folding as sin. 120 gives minus entry
     * 60 (-512), 200 gives minus entry 20 (-962) and 300 gives entry 60 (512). Requires
     * initCosTan.
     */
    public static final int cos (final int degs) {
        final int deg = GameHelpers.wrapAngle(degs);
        if (deg >= 0 && deg < 90) {
            return getCosTable()[deg];
        }
        if (deg >= 90 && deg < 180) {
            return -getCosTable()[(180 - deg)];
        }
        if (deg >= 180 && deg < 270) {
            return -getCosTable()[(deg - 180)];
        }
        return getCosTable()[(360 - deg)];
    }

    /**
     * Adds min to the value BoardLayout.nextInt draws for the span max - min; with min 5 and max
     * 10 the span is 5 and 5 is added. Uses the Random from cinitclone through getRandom.
     */
    public static int randomRange (final int min, final int max) {
        return BoardLayout.nextInt(getRandom(), (max - min)) + min;
    }

    /**
     * Builds a Calendar from the time Timing.time returns for a fragment decoded from the shared
     * array.
     */
    public static Calendar now () {
        final short[] chars = getCipherShorts();
        final int key = intOf(Ciphers.tag());
        return GameHelpers.calendar(Timing.time(decodeWithScreenInfo(chars,
                0x1ac90e ^ intOf(Board.nonce()),
                0x1ab641 ^ intOf(Texts.nonce()), 0x1aafaf ^ key)));
    }

    /**
     * Corrects by at most one turn, so only inputs from -360 to 719 come back within 0..359. 400
     * gives 40 and -30 gives 330, but 800 gives 440.
     */
    public static final int normalizeDegrees (final int degs) {
        int deg = degs;
        if (deg >= 360) {
            deg -= 360;
        }
        if (deg < 0) {
            deg += 360;
        }
        return deg;
    }

    // Sine of 0..90 degrees, scaled by 1024.
    public static void cinitclone () {
        // Entry 0 stays 0 by array default, and the 91 slots make index 90 valid. Entry 30 is 512,
        // half of 1024. This must run before initCosTan, sin and the random helpers.
        final short[] array = new short[91];
        array[1] = 18;
        array[2] = 36;
        array[3] = 54;
        array[4] = 71;
        array[5] = 89;
        array[6] = 107;
        array[7] = 125;
        array[8] = 143;
        array[9] = 160;
        array[10] = 178;
        array[11] = 195;
        array[12] = 213;
        array[13] = 230;
        array[14] = 248;
        array[15] = 265;
        array[16] = 282;
        array[17] = 299;
        array[18] = 316;
        array[19] = 333;
        array[20] = 350;
        array[21] = 367;
        array[22] = 384;
        array[23] = 400;
        array[24] = 416;
        array[25] = 433;
        array[26] = 449;
        array[27] = 465;
        array[28] = 481;
        array[29] = 496;
        array[30] = 512;
        array[31] = 527;
        array[32] = 543;
        array[33] = 558;
        array[34] = 573;
        array[35] = 587;
        array[36] = 602;
        array[37] = 616;
        array[38] = 630;
        array[39] = 644;
        array[40] = 658;
        array[41] = 672;
        array[42] = 685;
        array[43] = 698;
        array[44] = 711;
        array[45] = 724;
        array[46] = 737;
        array[47] = 749;
        array[48] = 761;
        array[49] = 773;
        array[50] = 784;
        array[51] = 796;
        array[52] = 807;
        array[53] = 818;
        array[54] = 828;
        array[55] = 839;
        array[56] = 849;
        array[57] = 859;
        array[58] = 868;
        array[59] = 878;
        array[60] = 887;
        array[61] = 896;
        array[62] = 904;
        array[63] = 912;
        array[64] = 920;
        array[65] = 928;
        array[66] = 935;
        array[67] = 943;
        array[68] = 949;
        array[69] = 956;
        array[70] = 962;
        array[71] = 968;
        array[72] = 974;
        array[73] = 979;
        array[74] = 984;
        array[75] = 989;
        array[76] = 994;
        array[77] = 998;
        array[78] = 1002;
        array[79] = 1005;
        array[80] = 1008;
        array[81] = 1011;
        array[82] = 1014;
        array[83] = 1016;
        array[84] = 1018;
        array[85] = 1020;
        array[86] = 1022;
        array[87] = 1023;
        array[88] = 1023;
        array[89] = 1024;
        array[90] = 1024;
        sinTable = array;
        // The shared Random is created here, so randomInt and randomRange work only after this
        // call.
        random = new Random();
    }

    /**
     * Drops the tables and the Random; cinitclone and then initCosTan must run again before any
     * trig or random call.
     */
    public static void clears () {
        sinTable = null;
        cosTable = null;
        tanTable = null;
        random = null;
    }

    /**
     * Draws through BoardLayout.nextInt with maxValue from the shared Random, so cinitclone must
     * have run first.
     */
    public static int randomInt (final int maxValue) {
        return BoardLayout.nextInt(getRandom(), maxValue);
    }

    /**
     * Integer.MIN_VALUE comes back unchanged, because its negation overflows in int.
     */
    public static int abs (final int number) {
        int a = number;
        return (a > 0) ? a : (-a);
    }

    // Integer square root by Newton's method.
    public static int sqrt (final int n) {
        int sqrt = 0;
        // The guard also keeps the divisor numOld from being zero.
        if (n > 0) {
            int numOld;
            // Starting at (n + 1) / 2 keeps the first guess at or above the floor root. For n 10
            // the guesses run 5, 3, 3 and the result is 3.
            int numNew = numOld = (n + 1) / 2;
            do {
                numOld = numNew;
                // This is half of (numOld + n / numOld), truncated once.
                numNew = (numOld + n / numOld) / 2;
            } while (numNew < numOld);
            sqrt = numOld;
        }
        return sqrt;
    }

    /**
     * Hands the short array, key, count and salt to Texts.decode only when Timing.state() is at
     * least 0, and returns null otherwise. The other decodeWith helpers follow the same pattern
     * with their own class and state test.
     */
    public static String decodeWithTexts(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Timing.state() >= 0) {
            decoded = Texts.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * Returns Guards.toInt(obj) only when Board.state() is negative and 0 otherwise; a 0 leaves
     * the XOR constants in formatDuration and now unchanged.
     */
    public static int intOf(Object obj) {
        int result = 0;
        if (Board.state() < 0) {
            result = Guards.toInt(obj);
        }
        return result;
    }

    /**
     * Returns null unless FieldAccessors.state() is positive, so angle and initCosTan depend on
     * that state as well as on the table being built.
     */
    public static int[] getTanTable() {
        int[] result = null;
        if (FieldAccessors.state() > 0) {
            result = tanTable;
        }
        return result;
    }

    public static String decodeWithResourceLoader(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (GraphicsUtil.state() <= 0) {
            decoded = ResourceLoader.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * Used by two formatDuration branches; it decodes only when Timing.state() is positive, a
     * stricter test than the one in decodeWithTexts.
     */
    public static String decodeWithResourceLookup(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Timing.state() > 0) {
            decoded = ResourceLookup.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithChainHelper(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Ciphers.state() >= 0) {
            decoded = ChainHelper.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * Returns null unless ResourceLookup.state() is positive; every decode call in this class gets
     * its array from here.
     */
    public static short[] getCipherShorts() {
        short[] result = null;
        if (ResourceLookup.state() > 0) {
            result = cipherShorts;
        }
        return result;
    }

    public static String decodeWithBootstrap(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (FieldAccessors.state() > 0) {
            decoded = Bootstrap.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithTextDecoderThree(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Strings.state() <= 0) {
            decoded = TextDecoderThree.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithFieldAccessors(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (BoardLayout.state() > 0) {
            decoded = FieldAccessors.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithCiphers(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (ScreenInfo.state() < 0) {
            decoded = Ciphers.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * Needs Bootstrap.state() at most 0, while getRandom needs it negative, so the sine table and
     * the Random are both available only when that state is negative.
     */
    public static short[] getSinTable() {
        short[] result = null;
        if (Bootstrap.state() <= 0) {
            result = sinTable;
        }
        return result;
    }

    public static String decodeWithConfigLookup(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (ConfigLookup.state() > 0) {
            decoded = ConfigLookup.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithCipherState(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Bootstrap.state() < 0) {
            decoded = CipherState.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * Returns null unless Bootstrap.state() is negative; randomInt and randomRange pass the result
     * straight to BoardLayout.nextInt.
     */
    public static Random getRandom() {
        Random result = null;
        if (Bootstrap.state() < 0) {
            result = random;
        }
        return result;
    }

    public static String decodeWithCipherTable(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (BoardLayout.state() > 0) {
            decoded = CipherTable.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithBoard(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Timing.state() >= 0) {
            decoded = Board.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithConfigValues(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (ScreenInfo.state() <= 0) {
            decoded = ConfigValues.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * Shares the test that Bootstrap.state() is negative with decodeWithCipherState and getRandom;
     * three formatDuration fragments come through here.
     */
    public static String decodeWithGuards(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Bootstrap.state() < 0) {
            decoded = Guards.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithCellTable(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (Guards.state() < 0) {
            decoded = CellTable.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithBoardLayout(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (AlertHelper.state() > 0) {
            decoded = BoardLayout.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithStringTable(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (StringTable.state() <= 0) {
            decoded = StringTable.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * now and two formatDuration branches take their fragments through this helper, which needs
     * ConfigLookup.state() to be at least 0.
     */
    public static String decodeWithScreenInfo(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (ConfigLookup.state() >= 0) {
            decoded = ScreenInfo.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    public static String decodeWithAlertHelper(Object chars, final int key, final int count, final int salt) {
        String decoded = null;
        if (ResourceLoader.state() <= 0) {
            decoded = AlertHelper.decode((short[]) chars, key, count, salt);
        }
        return decoded;
    }

    /**
     * Needs CipherState.state() to be at least 0; cos and initCosTan both read the cosine table
     * through this getter.
     */
    public static short[] getCosTable() {
        short[] result = null;
        if (CipherState.state() >= 0) {
            result = cosTable;
        }
        return result;
    }

}
