/*
 * Static helpers for the UI's text, byte and random-number needs: grouping digits, replacing and
 * splitting substrings, building duration text, reading length-prefixed byte blocks, showing a
 * two-option dialog and opening a link. Every fixed piece of text is produced by decoding a slice
 * of the shared short table through one of the decodeWith helpers, with offset, length and key
 * each formed by XOR of a constant with a keyOf result. Random draws go through getRandom, which
 * hands back the field that cinitclone fills and clears empties, so cinitclone has to run before
 * randomOffset or randomInt.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import game.main.VectorOps;

import app.main2.ConfigValues;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Random;

import lib.TextCalls;
import lib.GraphicsUtil;
import lib.KeyTable;
import lib.ErrorLog;
import lib.KeySource;

import main.MainKeys;
import main.Startup;

import unnamed.FieldAccessors;
import unnamed.NumberAppender;
import unnamed.ExtraKeys;
import unnamed.GameStateHelper;

public final class StringUtils {
    /**
     * Caps both the starting buffer capacity and the size of each read, so a large declared length
     * is filled in steps rather than allocated at once; a length of 10000 is read as 4096, 4096,
     * then 1808 bytes.
     */
    private static final int READ_CHUNK = 4096;
    /**
     * Shared generator; it is null until cinitclone runs and again after clears.
     */
    private static Random random;
    /**
     * Source of every decoded text in this class; getShortTable returns this very array.
     */
    private static final short[] shortTable = {2475, 1497, 2554, 2532, 2554, 2483, 2470, 2470, 2059, 942, 1471, 1131,
            2924, 2031, 2164};

    static {
        // Runs once, when the class is first used, before any of its methods.
        Startup.configure(30);
        FieldAccessors.load();
    }

    public static int randomOffset() {
        // Shifts the draw down by 7; if nextInt yields 0 to bound minus 1, the result lies in
        // -7..6.
        return BoardLayout.nextInt(getRandom(), 14) - 7;
    }

    public static int randomInt(int bound) {
        return BoardLayout.nextInt(getRandom(), bound);
    }

    // Groups the digits in threes from the right, keeping a leading '-' as a separate prefix.
    public static String formatNumber(String value) {
        // Builds the result right to left by prepending characters, so the digit order is kept.
        String text = value;
        String result = Board.empty();
        String prefix = Board.empty();
        // Empty input skips all work and returns the empty result unchanged; this check also keeps
        // charAt below from reading index 0 of an empty text.
        if (!AlertHelper.isEqual(text, Board.empty())) {
            String digits = text;
            // A leading minus sign is replaced by a decoded prefix and stripped from the digits,
            // so it is never counted in the groups of three.
            if (TextCalls.charAt(text, 0) == '-') {
                short[] table = getShortTable();
                int key = keyOf(AlertHelper.key());
                prefix = decodeWithDialogs(table, 0x1ab9c6 ^ keyOf(ExtraKeys.key()),
                        0x1ac9a7 ^ keyOf(ResourceLookup.key()), 0x1aa745 ^ key);
                digits = Startup.substring(text, 1);
            }
            for (int i = FieldAccessors.length(digits) - 1; i >= 0; i--) {
                // The position counted from the right is length-1-i; a decoded text follows the
                // digit whenever that position is a nonzero multiple of 3. For "1234567",
                // positions 3 ('4') and 6 ('1') qualify, giving 1, text, 234, text, 567.
                if ((FieldAccessors.length(digits) - 1 - i) % 3 == 0 && FieldAccessors.length(digits) - 1 - i > 0) {
                    StringBuffer buffer = new StringBuffer(BoardLayout.valueOf(TextCalls.charAt(digits, i)));
                    short[] table = getShortTable();
                    int key = keyOf(Board.key());
                    result = BoardLayout.bufferToString(TextCalls.append(TextCalls.append(buffer,
                            decodeWithTiming(table, 0x1aba9f ^ keyOf(ChainHelper.key()),
                            0x1ac1ab ^ keyOf(Startup.key()), 0x1ab85d ^ key)), result));
                } else {
                    result = BoardLayout.bufferToString(TextCalls.append(new StringBuffer(BoardLayout.valueOf(TextCalls.charAt(digits,
                            i))), result));
                }
            }
            // The prefix is added only after the loop, so it sits in front of every digit and
            // separator.
            return BoardLayout.bufferToString(TextCalls.append(new StringBuffer(UI.copyOf(prefix)), result));
        }
        // Reached only for empty input.
        return result;
    }

    /**
     * Repeatedly finds the first target, appends the text before it plus the replacement, then
     * continues after the match; "a-b-c" with "-" to "+" becomes "a+b+c".
     */
    public static String replaceAll(String text, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();
        while (true) {
            int index = AlertHelper.indexOf(text, target);
            if (index == -1) {
                TextCalls.append(buffer, text);
                return BoardLayout.bufferToString(buffer);
            }
            TextCalls.append(buffer,
                    BoardLayout.bufferToString(TextCalls.append(new StringBuffer(UI.copyOf(ConfigValues.substringRange(text,
                    0, index))), replacement)));
            // Scanning resumes past the whole match, so a replacement that itself contains the
            // target is never searched again.
            text = Startup.substring(text, index + FieldAccessors.length(target));
        }
    }

    /**
     * The message is a decoded text followed by the short value; both options have empty labels
     * and share one handler, differing only in their ids.
     */
    public static void showDialog(String title, short value) {
        short[] table = getShortTable();
        int key = keyOf(GraphicsUtil.key());
        Dialogs.show(title,
                BoardLayout.bufferToString(NumberAppender.append(new StringBuffer(decodeWithDialogs(table,
                0x1aaf06 ^ keyOf(ConfigValues.key()),
                0x1abdec ^ keyOf(ErrorLog.key()), 0x1ac0ac ^ key)), value)),
                new ComboOption(Board.empty(), BoardLayout.handler(), 88827, null),
                new ComboOption(Board.empty(), BoardLayout.handler(), 88828, null));
    }

    /**
     * Reads a length prefix from the message's stream, then that many bytes. Any exception is
     * logged and gives null; a zero length gives an empty array, and a negative length makes the
     * buffer constructor throw, which also ends in null.
     */
    public static byte[] readMessageBytes(PacketBuffer message) {
        byte[] bytes;
        try {
            int length = TextCalls.readLength(ResourceLookup.getStream(message));
            ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, READ_CHUNK));
            // Ends once exactly the declared number of bytes is gathered; writing whole chunks
            // relies on readFully filling each chunk or throwing.
            while (data.size() < length) {
                byte[] chunk = new byte[Math.min(length - data.size(), READ_CHUNK)];
                Dialogs.readFully(ResourceLookup.getStream(message), chunk);
                data.write(chunk, 0, chunk.length);
            }
            bytes = data.toByteArray();
        } catch (Exception ex) {
            ErrorLog.printError(ex);
            bytes = null;
        }
        return bytes;
    }

    /**
     * The same steps as readMessageBytes, applied to a stream given directly.
     */
    public static byte[] readStreamBytes(DataInputStream stream) {
        byte[] bytes;
        try {
            int length = TextCalls.readLength(stream);
            ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, READ_CHUNK));
            while (data.size() < length) {
                byte[] chunk = new byte[Math.min(length - data.size(), READ_CHUNK)];
                Dialogs.readFully(stream, chunk);
                data.write(chunk, 0, chunk.length);
            }
            bytes = data.toByteArray();
        } catch (Exception ex) {
            ErrorLog.printError(ex);
            bytes = null;
        }
        return bytes;
    }

    /**
     * Each separator ends one piece; the remainder after the last separator is always added, so
     * the array has at least one element, and "a,,b" on "," gives "a", "", "b".
     */
    public static String[] split(String text, String separator) {
        SyncVector parts = new SyncVector();
        int index = AlertHelper.indexOf(text, separator);
        while (true) {
            if (index < 0) {
                VectorOps.add(parts, text);
                // Sized after the final piece is added, so it matches the count of collected
                // pieces.
                String[] result = new String[GraphicsUtil.size(parts)];
                if (GraphicsUtil.size(parts) > 0) {
                    for (int i = 0; i < GraphicsUtil.size(parts); i++) {
                        result[i] = (String) BoardLayout.elementAt(parts, i);
                    }
                    return result;
                }
                return result;
            }
            VectorOps.add(parts, ConfigValues.substringRange(text, 0, index));
            text = Startup.substring(text, index + FieldAccessors.length(separator));
            index = AlertHelper.indexOf(text, separator);
        }
    }

    // Builds a duration text from a number of seconds: with days or hours only the two largest units are shown,
    // otherwise minutes and seconds padded to two digits.
    public static String formatDuration(int totalSeconds) {
        // Seconds are split into minutes, minutes into hours, and hours into days, each step
        // keeping its remainder. For 90061: 1501 minutes and 1 second, then 25 hours and 1 minute,
        // then 1 day and 1 hour.
        int days = 0;
        int minutes;
        int seconds;
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        } else {
            minutes = 0;
            seconds = totalSeconds;
        }
        int totalHours;
        if (minutes >= 60) {
            totalHours = minutes / 60;
            minutes %= 60;
        } else {
            totalHours = 0;
        }
        int hours = totalHours;
        if (totalHours >= 24) {
            days = totalHours / 24;
            hours = totalHours % 24;
        }
        String empty = Board.empty();
        String result;
        // With days present only days and hours are shown, each followed by a decoded text, so
        // 90061 shows 1 and 1 and drops its minute and second.
        if (days > 0) {
            StringBuffer buffer = new StringBuffer(UI.copyOf(BoardLayout.bufferToString(NumberAppender.append(new StringBuffer(UI.copyOf(empty)),
                    days))));
            short[] table = getShortTable();
            int key = keyOf(UI.key());
            StringBuffer withUnit = NumberAppender.append(new StringBuffer(UI.copyOf(BoardLayout.bufferToString(TextCalls.append(buffer,
                    decodeWithDecoders(table, 0x1ab241 ^ keyOf(AlertHelper.salt()),
                    0x1ab6a1 ^ keyOf(ChainHelper.salt()), 0x1acd8c ^ key))))), hours);
            short[] table1 = getShortTable();
            int key1 = keyOf(KeySource.key());
            result = BoardLayout.bufferToString(TextCalls.append(withUnit,
                    decodeWithTextCalls(table1, 0x1aaf32 ^ keyOf(Board.salt()),
                    0x1abe06 ^ keyOf(UI.salt()), 0x1aa898 ^ key1)));
        } else if (hours > 0) {
            // Hours and minutes follow the same pattern as the days branch, with different decoded
            // texts.
            StringBuffer buffer = new StringBuffer(UI.copyOf(BoardLayout.bufferToString(NumberAppender.append(new StringBuffer(UI.copyOf(empty)),
                    hours))));
            short[] table = getShortTable();
            int key = keyOf(KeyTable.key());
            StringBuffer withUnit = NumberAppender.append(new StringBuffer(UI.copyOf(BoardLayout.bufferToString(TextCalls.append(buffer,
                    decodeWithBoardLayout(table, 0x1aba6d ^ keyOf(Dialogs.key()),
                    0x1ab683 ^ keyOf(Dialogs.salt()), 0x1abf96 ^ key))))), minutes);
            short[] table1 = getShortTable();
            int key1 = keyOf(Dialogs.salt());
            result = BoardLayout.bufferToString(TextCalls.append(withUnit,
                    decodeWithResources(table1, 0x1ab66c ^ keyOf(Timing.key()),
                    0x1aaf02 ^ keyOf(KeyTable.salt()), 0x1ab2ce ^ key1)));
        } else {
            String minutePart;
            // Values above 9 are written plainly; 0..9 get a decoded text placed in front.
            if (minutes > 9) {
                minutePart = BoardLayout.bufferToString(NumberAppender.append(new StringBuffer(UI.copyOf(empty)),
                        minutes));
            } else {
                StringBuffer buffer = new StringBuffer(UI.copyOf(empty));
                short[] table = getShortTable();
                int key = keyOf(ChainHelper.seed());
                minutePart = BoardLayout.bufferToString(NumberAppender.append(TextCalls.append(buffer,
                        decodeWithResources(table, 0x1aa793 ^ keyOf(NumberAppender.key()),
                        0x1ac589 ^ keyOf(CellTable.key()), 0xdbfa ^ key)), minutes));
            }
            StringBuffer buffer = new StringBuffer(UI.copyOf(minutePart));
            short[] table = getShortTable();
            int key = keyOf(UI.seed());
            // A decoded text is appended after the minutes, before the seconds.
            String withSeparator = BoardLayout.bufferToString(TextCalls.append(buffer,
                    decodeWithDecoders(table, 0x1ac62c ^ keyOf(NumberAppender.salt()),
                    0x1abdc2 ^ keyOf(VectorOps.key()), 0x1ac2b0 ^ key)));
            // A negative input also reaches this branch, with minutes 0 and negative seconds
            // printed after the prefix text.
            if (seconds > 9) {
                result = BoardLayout.bufferToString(NumberAppender.append(new StringBuffer(UI.copyOf(withSeparator)),
                        seconds));
            } else {
                StringBuffer buffer1 = new StringBuffer(UI.copyOf(withSeparator));
                short[] table1 = getShortTable();
                int key1 = keyOf(CellTable.salt());
                result = BoardLayout.bufferToString(NumberAppender.append(TextCalls.append(buffer1,
                        decodeWithTextCalls(table1, 0x1ac98c ^ keyOf(VectorOps.salt()),
                        0x1ab602 ^ keyOf(MainKeys.key()), 0x1ace46 ^ key1)), seconds));
            }
        }
        return result;
    }

    public static void openLink(String link) {
        // Failures are logged and not rethrown, so callers get no signal when the request fails.
        try {
            AlertHelper.request(ConfigValues.context(), link);
        } catch (Exception ex) {
            ErrorLog.printError(ex);
        } finally {
            // The context is released whether the request worked or threw.
            Board.release(ConfigValues.context());
        }
    }

    /**
     * The same steps and failure handling as readMessageBytes.
     */
    public static byte[] readMessageData(PacketBuffer message) {
        byte[] bytes;
        try {
            int length = TextCalls.readLength(ResourceLookup.getStream(message));
            ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, READ_CHUNK));
            while (data.size() < length) {
                byte[] chunk = new byte[Math.min(length - data.size(), READ_CHUNK)];
                Dialogs.readFully(ResourceLookup.getStream(message), chunk);
                data.write(chunk, 0, chunk.length);
            }
            bytes = data.toByteArray();
        } catch (Exception ex) {
            ErrorLog.printError(ex);
            bytes = null;
        }
        return bytes;
    }

    public static void cinitclone() {
        // Each call replaces the shared generator with a fresh one, which every later random draw
        // uses.
        random = new Random();
    }

    public static void clears() {
        // After this, getRandom hands out null until cinitclone runs again.
        random = null;
    }

    // Each decode helper returns null when its guard check fails.
    public static String decodeWithTiming(Object table, int offset, int length, int key) {
        String text;
        if (CellTable.flag() > 0) {
            // The table argument is cast to short[], so any other array type throws
            // ClassCastException; a null table from getShortTable is passed on as null.
            text = Timing.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    /**
     * Returns the shared array itself, so a caller writing into it changes every later decode; it
     * gives null when VectorOps.flag() is above 0.
     */
    public static short[] getShortTable() {
        short[] table;
        if (VectorOps.flag() <= 0) {
            table = StringUtils.shortTable;
        } else {
            table = null;
        }
        return table;
    }

    public static String decodeWithDialogs(Object table, int offset, int length, int key) {
        String text;
        // Decodes only when Decoders.flag() is zero or more.
        if (Decoders.flag() >= 0) {
            text = Dialogs.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithTextCalls(Object table, int offset, int length, int key) {
        String text;
        // Decodes only when Dialogs.flag() is negative.
        if (Dialogs.flag() < 0) {
            text = TextCalls.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static Random getRandom() {
        Random current;
        // Hands out the shared generator only when NumberAppender.flag() is positive, otherwise
        // null.
        if (NumberAppender.flag() > 0) {
            current = StringUtils.random;
        } else {
            current = null;
        }
        return current;
    }

    public static int keyOf(Object value) {
        int key;
        // When Startup.flag() is not negative, the key is 0, so each XOR argument built from it
        // equals its bare constant, as 0x1ab9c6 ^ 0 stays 0x1ab9c6.
        if (Startup.flag() < 0) {
            key = UI.toInt(value);
        } else {
            key = 0;
        }
        return key;
    }

    public static String decodeWithResources(Object table, int offset, int length, int key) {
        String text;
        // Decodes only when GameStateHelper.guard() is positive.
        if (GameStateHelper.guard() > 0) {
            text = ResourceLookup.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithBoardLayout(Object table, int offset, int length, int key) {
        String text;
        // Decodes only when TextCalls.flag() is negative.
        if (TextCalls.flag() < 0) {
            text = BoardLayout.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static String decodeWithDecoders(Object table, int offset, int length, int key) {
        String text;
        // Decodes only when Dialogs.flag() is zero or less, so with a negative flag both this
        // helper and decodeWithTextCalls run.
        if (Dialogs.flag() <= 0) {
            text = Decoders.decode((short[]) table, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }
}
