/*
 * Provides static helpers for the game's text and numbers: digit grouping, substring replacement
 * and splitting, duration formatting, reading length-prefixed byte arrays, showing an alert and
 * drawing random numbers. Text fragments these helpers insert come from decoding slices of the
 * shared short table through the decodeWith* wrappers. Each wrapper is gated by a level() check
 * and gets its start, length and key by XORing a constant with a hashOf result. The random helpers
 * read the generator that cinitclone stores and clears removes, so they see null before cinitclone
 * runs or after clears.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.MenuLookup;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.TextAccessors;
import ui.TextCodec;
import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.util.Random;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;
import lib.StringTable;
import lib.Strings;

import main.StringOps;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.NumberAppender;
import unnamed.StateKeys;

public final class StringUtils {

    /**
     * Shared generator, written only by cinitclone and clears and read only through randomSource.
     */
    private static Random random;
    public static boolean active;

    // Encoded text, decoded piecewise by the decodeWith* helpers.
    private static final short[] stringData = {624, 402, 2372, 2394, 2372, 2317, 2328, 2328, 1098, 3091, 3296, 2439,
            446, 2324, 1404};

    static {
        // Runs once when the class is loaded, before any helper below can be called.
        StringOps.prepare(30);
        Strings.init();
    }

    public static int randomOffset() {
        // Shifts a draw taken with bound 14 down by 7, so draws of 0 and 13 become -7 and 6.
        return BoardLayout.nextInt(randomSource(), 14) - 7;
    }

    public static int randomInt(int bound) {
        // Uses the same shared source as randomOffset, so both depend on cinitclone having run.
        return BoardLayout.nextInt(randomSource(), bound);
    }

    /**
     * Builds the result right to left, putting a decoded separator after every third character
     * counted from the right. For example, "1234567" becomes "1", separator, "234", separator,
     * "567". A leading '-' is replaced by a decoded sign fragment placed in front of everything.
     * Empty input returns the empty string unchanged.
     */
    public static String addThousandsSeparators(String input) {
        String original = Board.emptyString();
        String sign = Board.emptyString();

        // Empty input skips all work, so the empty original is returned.
        if (!AlertHelper.isEqual(input, Board.emptyString())) {
            String workStr = input;
            if (GuardedAccessors.charAt(input, 0) == '-') {
                short[] data = stringTable();
                int key = hashOf(TimeSource.marker());
                sign = decodeWithChain(data, 0x1ac50c ^ hashOf(TimeSource.anchor()),
                        0x1ac928 ^ hashOf(StringOps.marker()), 0x1aac82 ^ key);
                // Only the characters after the sign are grouped. For "-" alone, workStr is empty
                // and the result is the decoded sign only.
                workStr = StringOps.substring(input, 1);
            }

            // Each character is prepended to original, so after the loop original holds workStr in
            // its original order.
            for (int segment = FieldAccessors.length(workStr) - 1; segment >= 0; segment--) {

                // position counts from the right end: 0 for the last character, 1 for the one
                // before it, and so on.
                int position = FieldAccessors.length(workStr) - 1 - segment;

                // The position > 0 test keeps a separator from being added after the last
                // character, since 0 % 3 is also 0.
                if (position % 3 == 0 && position > 0) {
                    StringBuffer builder = new StringBuffer(BoardLayout.valueOf(GuardedAccessors.charAt(workStr, segment)));
                    short[] data = stringTable();
                    int key = hashOf(AlertHelper.marker());
                    builder = GuardedAccessors.append(builder, decodeWithConfig(data,
                            0x1aaf00 ^ hashOf(Timing.marker()), 0x1aaf3c ^ hashOf(TimeSource.token()),
                            0x1ab3db ^ key));
                    original = BoardLayout.bufferToString(GuardedAccessors.append(builder, original));
                } else {
                    StringBuffer builder = new StringBuffer(BoardLayout.valueOf(GuardedAccessors.charAt(workStr, segment)));
                    builder = GuardedAccessors.append(builder, original);
                    original = BoardLayout.bufferToString(builder);
                }
            }

            // The sign goes in front only after grouping, so it is never counted as a digit.
            StringBuffer result = new StringBuffer(TextAccessors.copyString(sign));
            result = GuardedAccessors.append(result, original);
            original = BoardLayout.bufferToString(result);
        }

        return original;
    }

    /**
     * Repeatedly cuts the text at the first match, keeps the prefix plus the replacement, and
     * continues searching only after the match. Replacement text is therefore never searched
     * again. For example, "a-b-c" with "-" replaced by "+" gives "a+", then "b+", then the
     * remaining "c", so "a+b+c".
     */
    public static String replaceAll(String text, String target, String replacement) {
        StringBuffer builder = new StringBuffer();

        while (true) {
            int index = AlertHelper.indexOf(text, target);
            if (index == -1) {
                GuardedAccessors.append(builder, text);
                break;
            }
            StringBuffer part1 = new StringBuffer(TextAccessors.copyString(ConfigValues.substring(text, 0, index)));
            part1 = GuardedAccessors.append(part1, replacement);
            GuardedAccessors.append(builder, BoardLayout.bufferToString(part1));
            text = StringOps.substring(text, index + FieldAccessors.length(target));
        }

        return BoardLayout.bufferToString(builder);
    }

    /**
     * Registers under entryId a label made of a decoded prefix followed by entryValue. Two Entity2
     * objects are registered with it, each built from empty text and the default text, with ids
     * 88827 and 88828.
     */
    public static void writeEntry(String entryId, short entryValue) {
        short[] data = stringTable();
        int key = hashOf(ComparisonUtil.marker());
        ConfigValues.registerMenu(
            entryId,
            BoardLayout.bufferToString(
                NumberAppender.appendNumber(
                    new StringBuffer(decodeWithTimeSource(data, 0x1aba06 ^ hashOf(NumberAppender.marker()),
                            0x1aa758 ^ hashOf(MenuLookup.marker()), 0x1ab350 ^ key)),
                    entryValue
                )
            ),
            new Entity2(Board.emptyString(), GuardedAccessors2.defaultText(), 88827, null),
            new Entity2(Board.emptyString(), GuardedAccessors2.defaultText(), 88828, null)
        );
    }

    /**
     * Reads a length and then exactly that many bytes from the buffer's source. Any exception is
     * logged and null is returned, so callers must check for null. A negative length throws
     * NegativeArraySizeException, which is caught the same way.
     */
    public static byte[] readBytes(PacketBuffer buffer) {
        byte[] result;
        try {
            byte[] bytes = new byte[GuardedAccessors.readLength(ChainHelper.source(buffer))];
            ComparisonUtil.readFully(ChainHelper.source(buffer), bytes);
            result = bytes;
        } catch (Exception ex) {
            StringTable.logError(ex);
            result = null;
        }
        return result;
    }

    /**
     * Same as the PacketBuffer overload, but reads straight from the given stream. Failures,
     * including a negative length, give null after logging.
     */
    public static byte[] readBytes(DataInputStream input) {
        byte[] result;
        try {
            byte[] bytes = new byte[GuardedAccessors.readLength(input)];
            ComparisonUtil.readFully(input, bytes);
            result = bytes;
        } catch (Exception ex) {
            StringTable.logError(ex);
            result = null;
        }
        return result;
    }

    /**
     * Splits on every occurrence of the delimiter, keeping empty pieces. For example, "a,,b," on
     * "," gives "a", "", "b", "". Input with no delimiter yields a one-element array holding the
     * input.
     */
    public static String[] split(String input, String delimiter) {
        String[] result;
        SyncVector parts = new SyncVector();
        int len = AlertHelper.indexOf(input, delimiter);
        while (len >= 0) {
            Board.add(parts, ConfigValues.substring(input, 0, len));
            input = StringOps.substring(input, len + FieldAccessors.length(delimiter));
            len = AlertHelper.indexOf(input, delimiter);
        }
        // Whatever follows the last delimiter is always added, even when it is empty.
        Board.add(parts, input);
        result = new String[GraphicsUtil.size(parts)];
        if (GraphicsUtil.size(parts) <= 0) {
            return result;
        }
        for (int i = 0; i < GraphicsUtil.size(parts); ++i) {
            result[i] = (String) GuardedAccessors.get(parts, i);
        }
        return result;
    }

    /**
     * Treats totalTime as seconds and breaks it into days, hours, minutes and seconds. Then it
     * picks one of three layouts by the largest nonzero unit. For example, 90061 gives minutes
     * 1501 and seconds 1, then hours 25 and minutes 1, then days 1 and hours 1. That takes the
     * days layout, which shows only days and hours.
     */
    public static String formatDuration(int totalTime) {
        int days = 0;
        int minutes;
        int seconds;
        int hours;

        // Below 60, every unit goes to seconds. A negative totalTime therefore lands here and
        // reaches the minutes-and-seconds layout.
        if (totalTime >= 60) {
            minutes = totalTime / 60;
            seconds = totalTime % 60;
        } else {
            minutes = 0;
            seconds = totalTime;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        } else {
            hours = 0;
        }
        if (hours >= 24) {
            days = hours / 24;
            hours = hours % 24;
        }

        String base = Board.emptyString();
        String result;

        // The days layout is days, a decoded fragment, hours and a decoded fragment. Minutes and
        // seconds are dropped.
        if (days > 0) {
            StringBuffer temp = new StringBuffer(TextAccessors.copyString(BoardLayout.bufferToString(
                    NumberAppender.appendNumber(new StringBuffer(TextAccessors.copyString(base)), days))));
            short[] data = stringTable();
            int key = hashOf(GameFlags.marker());
            StringBuffer temp2 = NumberAppender.appendNumber(new StringBuffer(TextAccessors.copyString(
                    BoardLayout.bufferToString(GuardedAccessors.append(temp,
                            decodeWithStringOps(data, 0x1ac5ee ^ hashOf(GameStateHelper.marker()),
                                    0x1aabbc ^ hashOf(BoardLayout.marker()), 0x1ac610 ^ key))))), hours);
            short[] data2 = stringTable();
            int key2 = hashOf(MenuLookup.anchor());
            result = BoardLayout.bufferToString(GuardedAccessors.append(temp2,
                    decodeWithTable(data2, 0x1aaeac ^ hashOf(Board.marker()),
                            0x1ab646 ^ hashOf(ConfigLookup.marker()), 0x1abf66 ^ key2)));
        } else if (hours > 0) {
            // The hours layout is hours, a decoded fragment, minutes and a decoded fragment.
            // Seconds are dropped, so 3725 shows 1 hour and 2 minutes.
            StringBuffer temp = new StringBuffer(TextAccessors.copyString(BoardLayout.bufferToString(
                    NumberAppender.appendNumber(new StringBuffer(TextAccessors.copyString(base)), hours))));
            short[] data = stringTable();
            int key = hashOf(Board.anchor());
            StringBuffer temp2 = NumberAppender.appendNumber(new StringBuffer(TextAccessors.copyString(
                    BoardLayout.bufferToString(GuardedAccessors.append(temp,
                            decodeWithAccessors(data, 0x1ab68b ^ hashOf(Timing.anchor()),
                                    0xdc20 ^ hashOf(Board.token()), 0x1ac446 ^ key))))), minutes);
            short[] data2 = stringTable();
            int key2 = hashOf(Board.tag());
            result = BoardLayout.bufferToString(GuardedAccessors.append(temp2,
                    decodeWithTable(data2, 0x1abe6e ^ hashOf(GraphicsUtil.marker()),
                            0x1abe0b ^ hashOf(StateKeys.marker()), 0x1aae20 ^ key2)));
        } else {
            String minutePart;
            // Minutes of 10 or more are appended bare. Values 0 to 9 get a decoded fragment placed
            // before the number.
            if (minutes > 9) {
                minutePart = BoardLayout.bufferToString(NumberAppender.appendNumber(
                        new StringBuffer(TextAccessors.copyString(base)), minutes));
            } else {
                StringBuffer temp = new StringBuffer(TextAccessors.copyString(base));
                short[] data = stringTable();
                int key = hashOf(ConfigLookup.anchor());
                minutePart = BoardLayout.bufferToString(NumberAppender.appendNumber(GuardedAccessors.append(temp,
                        decodeWithDefaults(data, 0x1ac26e ^ hashOf(StringTable.marker()),
                                0xdc7e ^ hashOf(GraphicsUtil.anchor()), 0x1aa638 ^ key)), minutes));
            }
            StringBuffer temp = new StringBuffer(TextAccessors.copyString(minutePart));
            short[] data = stringTable();
            int key = hashOf(GraphicsUtil.token());
            // A decoded fragment always sits between minutes and seconds. For example, 125 yields
            // padded 2, the fragment, then padded 5.
            String withSeparator = BoardLayout.bufferToString(GuardedAccessors.append(temp,
                    decodeWithTextCodec(data, 0x1ac589 ^ hashOf(ConfigValues.marker()),
                            0x1ab628 ^ hashOf(TimeSource.tag()), 0x1aaa44 ^ key)));
            // Seconds follow the same rule as minutes. A negative seconds value fails this test
            // and gets the prefix before its minus sign.
            if (seconds > 9) {
                result = BoardLayout.bufferToString(NumberAppender.appendNumber(
                        new StringBuffer(TextAccessors.copyString(withSeparator)), seconds));
            } else {
                StringBuffer temp2 = new StringBuffer(TextAccessors.copyString(withSeparator));
                short[] data2 = stringTable();
                int key2 = hashOf(GraphicsUtil.tag());
                result = BoardLayout.bufferToString(NumberAppender.appendNumber(GuardedAccessors.append(temp2,
                        decodeWithConfig(data2, 0x1ab646 ^ hashOf(TimeSource.seal()),
                                0x1aab7b ^ hashOf(TextCodec.marker()), 0x1ac36a ^ key2)), seconds));
            }
        }

        return result;
    }

    /**
     * Exceptions from showing are logged, not thrown. The finally block calls endScope on the
     * current context whether or not show succeeded.
     */
    public static void showAlert(String text) {
        try {
            AlertHelper.show(ConfigValues.current(), text);
        } catch (Exception ex) {
            StringTable.logError(ex);
        } finally {
            Board.endScope(ConfigValues.current());
        }
    }

    /**
     * Behaves exactly like readBytes(PacketBuffer): it logs any failure and returns null.
     */
    public static byte[] readBytes2(PacketBuffer buffer) {
        byte[] result;
        try {
            byte[] bytes = new byte[GuardedAccessors.readLength(ChainHelper.source(buffer))];
            ComparisonUtil.readFully(ChainHelper.source(buffer), bytes);
            result = bytes;
        } catch (Exception ex) {
            StringTable.logError(ex);
            result = null;
        }
        return result;
    }

    public static void cinitclone() {
        // Each call replaces the generator with a fresh, unseeded Random.
        random = new Random();
    }

    public static void clears() {
        // From here on, randomSource returns null until cinitclone runs again.
        random = null;
    }

    public static Random randomSource() {
        Random source;
        // The generator is returned only while GameFlags.level() is zero or above; a negative
        // level yields null.
        if (GameFlags.level() >= 0) {
            source = random;
        } else {
            source = null;
        }
        return source;
    }

    /**
     * The decode wrappers all share this shape: they cast data to short[] and return null when
     * their gate fails. A non-short[] argument throws ClassCastException, and a null result is
     * appended by callers as it is.
     */
    public static String decodeWithTextCodec(Object data, int start, int length, int key) {
        String text;
        if (ConfigLookup.level() >= 0) {
            text = TextCodec.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithChain(Object data, int start, int length, int key) {
        String text;
        // This gate and decodeWithTable's accept zero or negative levels, the opposite direction
        // to the >= 0 gates.
        if (TextAccessors.level() <= 0) {
            text = ChainHelper.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithStringOps(Object data, int start, int length, int key) {
        String text;
        if (ResourceLookup.level() >= 0) {
            text = StringOps.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithDefaults(Object data, int start, int length, int key) {
        String text;
        // This gate and decodeWithConfig's require TextCodec.level() to be strictly positive, so a
        // level of 0 gives null.
        if (TextCodec.level() > 0) {
            text = GuardedAccessors2.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithConfig(Object data, int start, int length, int key) {
        String text;
        if (TextCodec.level() > 0) {
            text = ConfigValues.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithTable(Object data, int start, int length, int key) {
        String text;
        if (TextAccessors.level() <= 0) {
            text = StringTable.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    // Returns the encoded text table, or null when the guard value is not negative.
    public static short[] stringTable() {
        short[] table;
        if (ComparisonUtil.level() < 0) {
            // Returns the shared array itself, so a write by any caller changes what every later
            // decode reads.
            table = stringData;
        } else {
            table = null;
        }
        return table;
    }

    public static String decodeWithTimeSource(Object data, int start, int length, int key) {
        String text;
        if (ConfigLookup.level() >= 0) {
            text = TimeSource.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    // Hash of the given object, used to derive the decoding parameters.
    public static int hashOf(Object value) {
        int hash;
        // When the level is positive the hash is 0, so each XORed parameter equals its constant
        // unchanged, since x ^ 0 is x.
        if (ComparisonUtil.level() <= 0) {
            hash = TextAccessors.hashOf(value);
        } else {
            hash = 0;
        }
        return hash;
    }

    public static String decodeWithAccessors(Object data, int start, int length, int key) {
        String text;
        // Decodes only while ConfigValues.level() is zero or negative.
        if (ConfigValues.level() <= 0) {
            text = GuardedAccessors.decode((short[]) data, start, length, key);
        } else {
            text = null;
        }
        return text;
    }

    // The prepared packet carries no data of its own.
    public static byte[] encode(DataPacket packet) {
        // Returns a new zero-length array on every call, so no caller shares another's result.
        return new byte[0];
    }

    // text for a character code
    public static String fromCode(int code) {
        // The cast keeps only the low 16 bits, so fromCode(65601) returns the same text as
        // fromCode(65).
        return String.valueOf((char) code);
    }
}
