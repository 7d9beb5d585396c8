/*
 * Builds display text for a board cell from its codec's name, its position and string fragments
 * that helper decoders produce from a shared short table. Each decodeString method passes that
 * table, plus shift, length and fill arguments, to a different helper, but only when a guard value
 * from some class passes a comparison; otherwise it returns null. buildText picks a span of 50,
 * 10, 5 or 3 from the codec kind reported by Board. It then appends the span's first position and
 * the current position between decoded fragments. Any other kind falls back to the single-join
 * form that buildName also uses.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import app.main.ResourceLookup;
import game.main.SlotLookup;

import support.Conversions;
import support.Guards;
import support.TextDecoder;
import app.main2.ConfigValues;

import lib.Checks;
import lib.GraphicsUtil;
import lib.StringOps;
import lib.StringTable;
import lib.Strings;

import main.Counters;
import main.TimeSource;

import unnamed.BufferOps;
import unnamed.CellAccess;
import unnamed.FieldAccessors;
import unnamed.Seeds;

public final class Cell {
    /**
     * Key table passed to every decoder call in this class through getShortValues.
     */
    private static final short[] shortValues = {912, 1671, 2421, 2429, 1931, 1851, 2673, 1051, 371, 379, 1279, 1870, 2184, 1081, 1073, 928, 2261, 2750, 2867, 2875, 2142, 1057};
    /**
     * Set only by the two-argument constructor; both builders read the position through
     * TimeSource.positionOf(this), not from this field directly.
     */
    public int offset;
    public byte kind;
    /**
     * Stays null until assigned, as with the no-argument constructor; the name and kind used by
     * both builders come from CellAccess.codecOf(this).
     */
    public Codec codec;
    
    /**
     * Leaves offset and kind at 0 and codec null.
     */
    public Cell() {}
    
    /**
     * The index is a signed byte, so a negative value, or one at or past the table length, throws
     * ArrayIndexOutOfBoundsException.
     */
    public Cell(byte index, int offset) {
        this.offset = offset;
        this.codec = Board.codecTable()[index];
    }
    
    /**
     * Returns null when StringOps.guard() is positive; otherwise the key goes to TextDecoder, and
     * any key that is neither a short array nor null makes the cast throw ClassCastException. The
     * other decodeString variants share this shape and differ only in the guard class, its
     * comparison and the decoding helper.
     */
    public static String decodeString1(Object key, int shift, int length, int fill) {
        return StringOps.guard() <= 0 ? TextDecoder.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    /**
     * Strict comparison: a guard of exactly 0 yields null here, while variants that test <= 0,
     * such as decodeString1, decode at 0.
     */
    public static String decodeString2(Object key, int shift, int length, int fill) {
        return ChainHelper.guard() < 0 ? CharDecoder.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    public static String decodeString3(Object key, int shift, int length, int fill) {
        return Checks.guard() <= 0 ? Strings.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    public static String decodeString4(Object key, int shift, int length, int fill) {
        // Decodes only for a guard of 0 or more, so a negative guard returns null.
        return Guards.guard() >= 0 ? AlertHelper.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    public static String decodeString5(Object key, int shift, int length, int fill) {
        return StringOps.guard() <= 0 ? BufferOps.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    public static String decodeString6(Object key, int shift, int length, int fill) {
        // Strict test again: decodes only when StringTable.guard() is negative.
        return StringTable.guard() < 0 ? FieldAccessors.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    /**
     * Returns the static array itself rather than a copy, so any write through the result changes
     * the key for every later decode; returns null when GraphicsUtil.guard() is positive.
     */
    public static short[] getShortValues() {
        return GraphicsUtil.guard() <= 0 ? shortValues : null;
    }
    
    public static String decodeString7(Object key, int shift, int length, int fill) {
        return Conversions.guard() <= 0 ? TimeSource.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    public static String decodeString8(Object key, int shift, int length, int fill) {
        return Counters.guard() < 0 ? Timing.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    /**
     * The only variant that needs a strictly positive guard; a guard of 0 returns null.
     */
    public static String decodeString9(Object key, int shift, int length, int fill) {
        return BufferOps.guard() > 0 ? Guards.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    public static String decodeString10(Object key, int shift, int length, int fill) {
        return ChainHelper.guard() <= 0 ? BoardLayout.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    public static String decodeString11(Object key, int shift, int length, int fill) {
        return FieldAccessors.guard() >= 0 ? CellAccess.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    /**
     * Returns 0 when the guard is negative, and since x ^ 0 == x each XOR below then passes its
     * literal unchanged, for example 0x1ab33b ^ 0 stays 0x1ab33b.
     */
    public static int decodeInt(Object key) {
        return ConfigLookup.guard() >= 0 ? Conversions.toInt(key) : 0;
    }
    
    public static String decodeString12(Object key, int shift, int length, int fill) {
        return FieldAccessors.guard() >= 0 ? ChainHelper.decodeChars((short[]) key, shift, length, fill) : null;
    }
    
    /**
     * Joins the codec name, one decoded fragment and the config value for the cell's position, in
     * the same three-part form as the fallback branch of buildText but with different helper
     * sources and constants.
     */
    public final String buildName() {
        String name = CellAccess.nameOf(CellAccess.codecOf(this));
        short[] shortValues = getShortValues();
        // Fill is decoded first, so each of the three decoder arguments is a fixed literal XORed
        // with a decoded int.
        int value = decodeInt(ChainHelper.plainFill());
        return StringOps.join(name,
                decodeString10(shortValues, 0x1ab33b ^ decodeInt(ConfigValues.plainShift()),
                0x1aba43 ^ decodeInt(Guards.plainLength()), 0x1ab910 ^ value),
                ConfigLookup.configOf(TimeSource.positionOf(this)));
    }
    
    // Ranged kinds append the span start (offset - span + 1) and the offset after the name.
    public final String buildText() {
        // Assigned on every branch below, so it is definitely assigned at the return.
        String text;
        // Kinds 0, 1 and 21 through 26 fail this test and take the span-50 branch at the bottom;
        // every other kind goes on to the nested tests.
        if (Board.kindOf(CellAccess.codecOf(this)) != 0
                && Board.kindOf(CellAccess.codecOf(this)) != 1
                && Board.kindOf(CellAccess.codecOf(this)) != 21
                && Board.kindOf(CellAccess.codecOf(this)) != 22
                && Board.kindOf(CellAccess.codecOf(this)) != 23
                && Board.kindOf(CellAccess.codecOf(this)) != 24
                && Board.kindOf(CellAccess.codecOf(this)) != 25
                && Board.kindOf(CellAccess.codecOf(this)) != 26) {
            // Among the remaining kinds, 6 to 9 and 19 take the span-10 else branch.
            if (Board.kindOf(CellAccess.codecOf(this)) != 6
                    && Board.kindOf(CellAccess.codecOf(this)) != 7
                    && Board.kindOf(CellAccess.codecOf(this)) != 8
                    && Board.kindOf(CellAccess.codecOf(this)) != 9
                    && Board.kindOf(CellAccess.codecOf(this)) != 19) {
                // Kinds 2 to 5, 10 to 15, 17, 18 and 20 take the span-5 branch; only 16 and values
                // outside 0 to 26 reach the inner test.
                if (Board.kindOf(CellAccess.codecOf(this)) != 2
                        && Board.kindOf(CellAccess.codecOf(this)) != 3
                        && Board.kindOf(CellAccess.codecOf(this)) != 4
                        && Board.kindOf(CellAccess.codecOf(this)) != 5
                        && Board.kindOf(CellAccess.codecOf(this)) != 10
                        && Board.kindOf(CellAccess.codecOf(this)) != 11
                        && Board.kindOf(CellAccess.codecOf(this)) != 12
                        && Board.kindOf(CellAccess.codecOf(this)) != 13
                        && Board.kindOf(CellAccess.codecOf(this)) != 14
                        && Board.kindOf(CellAccess.codecOf(this)) != 15
                        && Board.kindOf(CellAccess.codecOf(this)) != 17
                        && Board.kindOf(CellAccess.codecOf(this)) != 18
                        && Board.kindOf(CellAccess.codecOf(this)) != 20) {
                    // Kind 16 uses span 3; any other value, including negatives or numbers above
                    // 26, falls to the plain form.
                    if (Board.kindOf(CellAccess.codecOf(this)) == 16) {
                        // Position is captured once for the span start, while the trailing number
                        // comes from a fresh positionOf call; at position 10 the start is 10 - 3 +
                        // 1 = 8, so the text carries 8 and then 10.
                        int position = TimeSource.positionOf(this);
                        String name = CellAccess.nameOf(CellAccess.codecOf(this));
                        short[] values = getShortValues();
                        int fill = decodeInt(ConfigLookup.headFillSpan3());
                        // Seeds the buffer with the same three-part join that buildName uses,
                        // converted to a String by Conversions.valueOf before wrapping.
                        StringBuffer buffer = new StringBuffer(Conversions.valueOf(StringOps.join(name,
                                decodeString12(values, 0x1aaac9 ^ decodeInt(FieldAccessors.headShiftSpan3()),
                                0xdc3f ^ decodeInt(CellTable.headLengthSpan3()), 0x1abc80 ^ fill),
                                ConfigLookup.configOf(TimeSource.positionOf(this)))));
                        short[] values1 = getShortValues();
                        int fill1 = decodeInt(Strings.leadFillSpan3());
                        // Appends the lead fragment and then the span start as an int; the buffer
                        // that appendInt returns feeds the next step.
                        StringBuffer buffer1 = BufferOps.appendInt(StringOps.append(buffer,
                                decodeString3(values1, 0x1abe21 ^ decodeInt(CellTable.leadShiftSpan3()),
                                0x1aba7d ^ decodeInt(StringOps.leadLengthSpan3()), 0x1ac819 ^ fill1)), position - 3 + 1);
                        short[] values2 = getShortValues();
                        int fill2 = decodeInt(FieldAccessors.middleFillSpan3());
                        // The middle fragment followed by the current position closes the range.
                        StringBuffer buffer2 = BufferOps.appendInt(StringOps.append(buffer1,
                                decodeString8(values2, 0x1ab724 ^ decodeInt(Counters.middleShiftSpan3()),
                                0x1ab2e7 ^ decodeInt(BoardLayout.middleLengthSpan3()), 0x1ab1c6 ^ fill2)),
                                TimeSource.positionOf(this));
                        short[] values3 = getShortValues();
                        int fill3 = decodeInt(FieldAccessors.tailFillSpan3());
                        // The tail fragment ends the text, and BoardLayout.toText turns the buffer
                        // into the String that is returned.
                        text = BoardLayout.toText(StringOps.append(buffer2,
                                decodeString1(values3, 0x1abdef ^ decodeInt(StringTable.tailShiftSpan3()),
                                0x1aaae4 ^ decodeInt(Counters.tailLengthSpan3()), 0x1ac116 ^ fill3)));
                    } else {
                        // Plain form with no range, in the same shape as buildName.
                        String name = CellAccess.nameOf(CellAccess.codecOf(this));
                        short[] values = getShortValues();
                        int fill = decodeInt(Guards.plainFill());
                        text = StringOps.join(name,
                                decodeString1(values, 0x1abe65 ^ decodeInt(BoardLayout.plainShift()),
                                0x1ac54a ^ decodeInt(CellTable.plainLength()), 0x1aa56d ^ fill),
                                ConfigLookup.configOf(TimeSource.positionOf(this)));
                    }
                } else {
                    // Span 5: position 20 gives a start of 20 - 5 + 1 = 16.
                    int position = TimeSource.positionOf(this);
                    String name = CellAccess.nameOf(CellAccess.codecOf(this));
                    short[] values = getShortValues();
                    int fill = decodeInt(TimeSource.headFillSpan5());
                    StringBuffer buffer = new StringBuffer(Conversions.valueOf(StringOps.join(name,
                            decodeString4(values, 0x1ab2c1 ^ decodeInt(AlertHelper.headShiftSpan5()),
                            0x1ac1e9 ^ decodeInt(Strings.headLengthSpan5()), 0x1ab2da ^ fill),
                            ConfigLookup.configOf(TimeSource.positionOf(this)))));
                    short[] values1 = getShortValues();
                    int fill1 = decodeInt(Timing.leadFillSpan5());
                    // Same chaining as the span-3 branch: lead fragment, then span start, with the
                    // returned buffer carried forward.
                    StringBuffer buffer1 = BufferOps.appendInt(StringOps.append(buffer,
                            decodeString6(values1, 0x1ac8c6 ^ decodeInt(Board.leadShiftSpan5()),
                            0x1ac226 ^ decodeInt(ConfigValues.leadLengthSpan5()), 0xdd73 ^ fill1)), position - 5 + 1);
                    short[] values2 = getShortValues();
                    int fill2 = decodeInt(TimeSource.middleFillSpan5());
                    StringBuffer buffer2 = BufferOps.appendInt(StringOps.append(buffer1,
                            decodeString8(values2, 0xdc15 ^ decodeInt(StringTable.middleShiftSpan5()),
                            0xdc1f ^ decodeInt(Counters.middleLengthSpan5()), 0x1acdf4 ^ fill2)),
                            TimeSource.positionOf(this));
                    short[] values3 = getShortValues();
                    int fill3 = decodeInt(AlertHelper.tailFillSpan5());
                    text = BoardLayout.toText(StringOps.append(buffer2,
                            decodeString7(values3, 0xdc68 ^ decodeInt(ResourceLookup.tailShiftSpan5()),
                            0x1aa7bb ^ decodeInt(TimeSource.tailLengthSpan5()), 0x1aa0e3 ^ fill3)));
                }
            } else {
                // Span 10: position 10 gives a start of 1, and position 3 gives -6, since nothing
                // clamps the start at zero.
                int position = TimeSource.positionOf(this);
                String name = CellAccess.nameOf(CellAccess.codecOf(this));
                short[] values = getShortValues();
                int fill = decodeInt(Conversions.headFillSpan10());
                StringBuffer buffer = new StringBuffer(Conversions.valueOf(StringOps.join(name,
                        decodeString2(values, 0x1ac22d ^ decodeInt(Strings.headShiftSpan10()),
                        0x1abda6 ^ decodeInt(SlotLookup.headLengthSpan10()), 0x1ab289 ^ fill),
                        ConfigLookup.configOf(TimeSource.positionOf(this)))));
                short[] values1 = getShortValues();
                int fill1 = decodeInt(TextDecoder.leadFillSpan10());
                // The lead fragment precedes the span start here, as in the other ranged branches.
                StringBuffer buffer1 = BufferOps.appendInt(StringOps.append(buffer,
                        decodeString11(values1, 0x1aa7d6 ^ decodeInt(ChainHelper.leadShiftSpan10()),
                        0x1aab79 ^ decodeInt(Timing.leadLengthSpan10()), 0x1ab29b ^ fill1)), position - 10 + 1);
                short[] values2 = getShortValues();
                int fill2 = decodeInt(Strings.middleFillSpan10());
                StringBuffer buffer2 = BufferOps.appendInt(StringOps.append(buffer1,
                        decodeString7(values2, 0x6e9 ^ decodeInt(ConfigValues.middleShiftSpan10()),
                        0x1ac947 ^ decodeInt(BoardLayout.middleLengthSpan10()), 0x1ab9ed ^ fill2)),
                        TimeSource.positionOf(this));
                short[] values3 = getShortValues();
                int fill3 = decodeInt(Counters.tailFillSpan10());
                text = BoardLayout.toText(StringOps.append(buffer2,
                        decodeString10(values3, 0x1aaad4 ^ decodeInt(ConfigValues.tailShiftSpan10()),
                        0x1aaf00 ^ decodeInt(Timing.tailLengthSpan10()), 0x1acdd1 ^ fill3)));
            }
        } else {
            // Span 50: position 60 gives a start of 11, and any position below 49 yields a
            // negative start.
            int position = TimeSource.positionOf(this);
            String name = CellAccess.nameOf(CellAccess.codecOf(this));
            short[] values = getShortValues();
            int fill = decodeInt(Seeds.headFillSpan50());
            StringBuffer buffer = new StringBuffer(Conversions.valueOf(StringOps.join(name,
                    decodeString5(values, 0x1ab635 ^ decodeInt(BufferOps.headShiftSpan50()),
                    0x1abdc7 ^ decodeInt(StringOps.headLengthSpan50()), 0x1aa43d ^ fill),
                    ConfigLookup.configOf(TimeSource.positionOf(this)))));
            short[] values1 = getShortValues();
            int fill1 = decodeInt(Strings.leadFillSpan50());
            // Appends the lead fragment and position - 49, the first position of the 50-wide span.
            StringBuffer buffer1 = BufferOps.appendInt(StringOps.append(buffer,
                    decodeString11(values1, 0x1ac1fb ^ decodeInt(StringOps.leadShiftSpan50()),
                    0x1ab2c3 ^ decodeInt(FieldAccessors.leadLengthSpan50()), 0x1abdad ^ fill1)), position - 50 + 1);
            short[] values2 = getShortValues();
            int fill2 = decodeInt(ConfigValues.middleFillSpan50());
            StringBuffer buffer2 = BufferOps.appendInt(StringOps.append(buffer1,
                    decodeString5(values2, 0x1ab65e ^ decodeInt(StringOps.middleShiftSpan50()),
                    0x1aa818 ^ decodeInt(ConfigLookup.middleLengthSpan50()), 0x1acd7b ^ fill2)),
                    TimeSource.positionOf(this));
            short[] values3 = getShortValues();
            int fill3 = decodeInt(BoardLayout.tailFillSpan50());
            // The tail fragment comes from decodeString9, which decodes only when
            // BufferOps.guard() is strictly positive.
            text = BoardLayout.toText(StringOps.append(buffer2,
                    decodeString9(values3, 0x1ab317 ^ decodeInt(GraphicsUtil.tailShiftSpan50()),
                    0x1ab248 ^ decodeInt(AlertHelper.tailLengthSpan50()), 0x1ab203 ^ fill3)));
        }
        // Returns the text built by whichever kind branch ran.
        return text;
    }
}
