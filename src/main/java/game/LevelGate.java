package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.main.GuardedAccessors;

import app.ui.ValueAccessors;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import app.ui.GuardedAccessors2;

import lib.LibAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.TextChecks;

import main.TimeSource;
import main.MainAccessors;

import unnamed.FieldAccessors;
import unnamed.FrameTimer;
import unnamed.MediaBox;
import unnamed.TextDecoderSeven;

/**
 * Holds one level and turns a typed key into a worker id, using the codes valid for that level.
 */
public final class LevelGate extends Actor2 {
    /**
     * Every decode call reads from this shared array by offset and length. Editing or reordering
     * entries changes every decoded string after them.
     */
    private static final short[] encodedTable = { 502, 458, 7941, 460, 386, 470, 458, 344, 386, 179, 321, 386, 474, 471, 7943, 470, 386, 458, 459, 8037, 460, 386, 470, 7939, 459, 2035, 6208, 1676, 1731, 1707, 1670, 1665, 1674, 2660, 2637, 2626, 2635, 2572, 2657, 2633, 2629, 2654, 2627, 2904, 5601, 2916, 2925, 2858, 2881, 2923, 2938, 2938, 2923, 2818, 5563, 2878, 2871, 2928, 2833, 2879, 2875, 2873, 2871, 2865, 2872, 2865, 2850, 2865, 2092, 2203, 2073, 2066, 2138, 2068, 2176, 2067, 2138, 2099, 2062, 2069, 1118, 1258, 1145, 1072, 1105, 1150, 1130, 1141, 1150, 3098, 3110, 3131, 3104, 3113, 3182, 3106, 3367, 3104, 3113, 3182, 3098, 3119, 3111, 3132, 3119, 2761, 2685, 2798, 2727, 2760, 2793, 2803, 2790, 2796, 2786, 2764, 5397, 2994, 2996, 3068, 2963, 2999, 3005, 2993, 3005, 1834, 1801, 1812, 1857, 1648, 1920, 1857, 1648, 6574, 1857, 1824, 1802, 1792, 1800, 3179, 3407, 3151, 3078, 3182, 3145, 3144, 3139, 1678, 6487, 2032, 2038, 1982, 2007, 2045, 2038, 2039, 2042, 2047, 2039, 1247, 1270, 1273, 1264, 1207, 1273, 1133, 1278, 1207, 1244, 1250, 1253, 1270, 1278, 2073, 2096, 2211, 2110, 2167, 2374, 5782, 2105, 2167, 2072, 2085, 2104, 2100, 2111, 2110, 936, 7275, 726, 735, 664, 755, 721, 715, 733, 721, 742, 7479, 920, 982, 958, 919, 900, 899, 923, 921, 898, 921, 2576, 2927, 5537, 2926, 2848, 2899, 2721, 2926, 529, 7586, 878, 801, 848, 884, 7670, 1997, 2039, 2032, 2038, 1982, 1994, 6515, 1982, 2005, 2039, 6495, 2027, 1842, 1817, 6572, 1873, 1811, 1822, 1794, 1794, 1873 };

    private int level;

    public LevelGate(int level) {
        this.level = level;
    }

    // Compares the entered text with the codes of the current level range and hands the matching id on.
    public final void checkKey(String key) {
        // Every decode call gets the table from loadTable again. Each call returns this same array
        // reference or null, never a copy.
        short[] table = loadTable();
        // Each key passed to a decoder is a constant XOR intOf(...). When intOf returns 0, the
        // constant goes through unchanged, e.g. 0x1ac866 ^ 0 = 0x1ac866.
        int sl = intOf(CellTable.cellKey());
        // The range codes are checked only when the key first passes this check. A key that
        // matches only a range code is ignored.
        if (TextChecks.matches(key, decode10(table, 0x1ac54a ^ intOf(ConfigValues.keyA()), 0x1ac99d ^ intOf(GraphicsUtil.keyB()), 0x1ac866 ^ sl))) {
            // Stays -1 when no code matches, or when the level is 80 to 89, which has no codes.
            // The spawn below needs a positive id, so nothing happens then.
            int janu = -1;
            // The ranges are half-open and do not overlap, so at most one block runs for a level.
            // A level of 0 or any value below 40 runs none of them.
            if (levelOf(this) >= 40 && levelOf(this) < 50) {
                if (AlertHelper.matchA(key, decode3(loadTable(), 0xdbfe ^ intOf(TimeSource.slotB()), 0x1abd8f ^ intOf(ChainHelper.slotC()), 0x1aaef9 ^ intOf(FieldAccessors.slotA()))) > 0) {
                    // Each test overwrites janu, so if several codes in one range match the same
                    // key, the last matching test wins. Moving a test changes which id is spawned.
                    janu = 34;
                }
                if (AlertHelper.matchA(key, decode2(loadTable(), 0x1ac5e4 ^ intOf(MediaBox.slotE()), 0x1aba6d ^ intOf(ComparisonUtil.slotF()), 0x1acf45 ^ intOf(BoardLayout.slotD()))) > 0) {
                    janu = 35;
                }
                if (AlertHelper.matchA(key, decode3(loadTable(), 0x1ab6cb ^ intOf(GuardedAccessors.slotG()), 0x1aaeaf ^ intOf(Board.slotH()), 0x1aa417 ^ intOf(BoardLayout.slotH2()))) > 0) {
                    janu = 52;
                }
                if (AlertHelper.matchA(key, decode15(loadTable(), 0x1abe32 ^ intOf(ValueAccessors.slotA()), 0x1abaef ^ intOf(TextChecks.slotI()), 0x1aa1b0 ^ intOf(Timing.slotJ()))) > 0) {
                    janu = 14;
                }
                if (AlertHelper.matchA(key, decode9(loadTable(), 0x1ab64e ^ intOf(ValueAccessors.slotB()), 0x1aba0e ^ intOf(BoardLayout.slotL()), 0x1aaf82 ^ intOf(FieldAccessors.slotK()))) > 0) {
                    janu = 15;
                }
                if (AlertHelper.matchA(key, decode13(loadTable(), 0x1ac11d ^ intOf(LibAccessors.slotN()), 0x1ac542 ^ intOf(CellTable.cellSlotC()), 0x1ab2cf ^ intOf(MediaBox.slotM()))) > 0) {
                    janu = 68;
                }
                if (AlertHelper.matchA(key, decode12(loadTable(), 0x1ac271 ^ intOf(ComparisonUtil.slotP()), 0x1ab9f9 ^ intOf(CellTable.cellSlotD()), 0x1ac927 ^ intOf(BoardLayout.slotD()))) > 0) {
                    janu = 16;
                }
            }
            if (levelOf(this) >= 50 && levelOf(this) < 60) {
                if (AlertHelper.matchA(key, decode8(loadTable(), 0x1ac561 ^ intOf(ConfigValues.keyB()), 0xdcf7 ^ intOf(FieldAccessors.slotR()), 0x1ab0a2 ^ intOf(TextChecks.slotQ()))) > 0) {
                    janu = 67;
                }
                if (AlertHelper.matchA(key, decode7(loadTable(), 0x1abdfa ^ intOf(GuardedAccessors.slotT()), 0xdc0d ^ intOf(TextDecoderSeven.slotU()), 0x1aa103 ^ intOf(TimeSource.slotS()))) > 0) {
                    janu = 44;
                }
            }
            if (levelOf(this) >= 60 && levelOf(this) < 70) {
                if (AlertHelper.matchA(key, decode4(loadTable(), 0x1aba3e ^ intOf(FieldAccessors.slotW()), 0x1ab602 ^ intOf(ChainHelper.slotX()), 0x1ab143 ^ intOf(LibAccessors.slotV()))) > 0) {
                    janu = 41;
                }
                if (AlertHelper.matchA(key, decode1(loadTable(), 0x1aabf0 ^ intOf(Timing.slotY()), 0x1abaec ^ intOf(ChainHelper.slotZ()), 0x1ab5cd ^ intOf(CellTable.cellSlotE()))) > 0) {
                    janu = 59;
                }
                if (AlertHelper.matchA(key, decode6(loadTable(), 0x1aa7ee ^ intOf(ComparisonUtil.slotAB()), 0xdcf1 ^ intOf(FieldAccessors.slotR()), 0x1ab563 ^ intOf(LibAccessors.slotAA()))) > 0) {
                    janu = 24;
                }
                if (AlertHelper.matchA(key, decode5(loadTable(), 0xdc64 ^ intOf(ResourceLookup.slotAE()), 0xdcf7 ^ intOf(MediaBox.slotAF()), 0x1ac15e ^ intOf(TextDecoderSeven.slotAD()))) > 0) {
                    janu = 45;
                }
            }
            if (levelOf(this) >= 70 && levelOf(this) < 80) {
                if (AlertHelper.matchA(key, decode11(loadTable(), 0x1aabef ^ intOf(ResourceLookup.slotAH()), 0x1ab30f ^ intOf(GraphicsUtil.slotAI()), 0x1ab250 ^ intOf(MediaBox.slotAG()))) > 0) {
                    janu = 19;
                }
                if (AlertHelper.matchA(key, decode14(loadTable(), 0x1ab6f4 ^ intOf(TimeSource.slotAK()), 0x1ac1e9 ^ intOf(AlertHelper.slotAL()), 0x1ac49b ^ intOf(MainAccessors.slotAJ()))) > 0) {
                    janu = 36;
                }
                if (AlertHelper.matchA(key, decode1(loadTable(), 0x1ab92e ^ intOf(AlertHelper.slotAN()), 0x1ab9c6 ^ intOf(MediaBox.slotF()), 0x1ab0a8 ^ intOf(FrameTimer.slotAM()))) > 0) {
                    janu = 54;
                }
            }
            if (levelOf(this) >= 90 && levelOf(this) < 100) {
                if (AlertHelper.matchA(key, decode1(loadTable(), 0x1aabb1 ^ intOf(FieldAccessors.slotAP()), 0x1ac26e ^ intOf(BoardLayout.slotAQ()), 0x1ac2c9 ^ intOf(GuardedAccessors.slotAO()))) > 0) {
                    janu = 141;
                }
            }
            if (levelOf(this) >= 100 && levelOf(this) < 110) {
                if (AlertHelper.matchA(key, decode2(loadTable(), 0xdc87 ^ intOf(Timing.slotAS()), 0xdc0f ^ intOf(FrameTimer.slotAT()), 0x1abea6 ^ intOf(GuardedAccessors.slotAR()))) > 0) {
                    janu = 142;
                }
            }
            // This range has no upper bound. Every level from 110 up uses this single code.
            if (levelOf(this) >= 110) {
                if (AlertHelper.matchA(key, decode2(loadTable(), 0x1ab6c9 ^ intOf(TextChecks.slotAV()), 0x1aabb6 ^ intOf(MediaBox.slotAW()), 0x1ac6d4 ^ intOf(GraphicsUtil.slotAU()))) > 0) {
                    janu = 143;
                }
            }
            if (janu > 0) {
                // This runs before the worker is spawned, and only for a valid id.
                GuardedAccessors.slotAX();
                AlertHelper.spawn(new ScanTask(janu));
            }
        }
    }

    /**
     * Converts through ValueAccessors only when probeLevel() is negative. Otherwise it returns 0,
     * which leaves each XOR'd constant as it is.
     */
    public static int intOf(Object o) {
        int i = 0;
        if (ConfigValues.probeLevel() < 0) {
            return ValueAccessors.toInt(o);
        }
        return i;
    }

    /**
     * Each decodeN method returns null when its gate check fails. Otherwise it passes the table
     * and the three ints unchanged to its own decoder. Gate directions differ between methods (>
     * 0, < 0, >= 0, <= 0), so they cannot be swapped freely.
     */
    public static String decode1(Object o, int i, int i2, int i3) {
        if (Strings.stringsGate() > 0) {
            return null;
        }
        return StringTable.tableDecode((short[]) o, i, i2, i3);
    }

    public static String decode3(Object o, int i, int i2, int i3) {
        if (TimeSource.timeGate() > 0) {
            return FrameTimer.frameDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode2(Object o, int i, int i2, int i3) {
        if (MediaBox.mediaGate() < 0) {
            return AlertHelper.alertDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode4(Object o, int i, int i2, int i3) {
        if (AlertHelper.alertGate() > 0) {
            return Strings.stringsDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    /**
     * Also returns 0 unless probeLevel() is negative. A level of 0 falls outside every range in
     * checkKey, so no id is chosen. The cast requires a LevelGate argument.
     */
    public static int levelOf(Object o) {
        int i = 0;
        if (ConfigValues.probeLevel() < 0) {
            return ((LevelGate) o).level;
        }
        return i;
    }

    public static String decode5(Object o, int i, int i2, int i3) {
        if (TextChecks.guard2Gate() < 0) {
            return ConfigLookup.lookupDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode6(Object o, int i, int i2, int i3) {
        if (Board.boardGate() < 0) {
            return ComparisonUtil.comparisonDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode7(Object o, int i, int i2, int i3) {
        if (ValueAccessors.gateA() <= 0) {
            return MainAccessors.guardedDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode8(Object o, int i, int i2, int i3) {
        if (ComparisonUtil.comparisonGate() < 0) {
            return ConfigValues.configDecodeB((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode9(Object o, int i, int i2, int i3) {
        if (ComparisonUtil.comparisonGate() < 0) {
            return TimeSource.timeDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode10(Object o, int i, int i2, int i3) {
        if (TextDecoderSeven.textGate() >= 0) {
            return GuardedAccessors2.viewDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode11(Object o, int i, int i2, int i3) {
        if (Timing.timingGate() > 0) {
            return FieldAccessors.fieldDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode12(Object o, int i, int i2, int i3) {
        if (GuardedAccessors2.viewGate() >= 0) {
            return ValueAccessors.guardDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode13(Object o, int i, int i2, int i3) {
        if (MediaBox.mediaGate() < 0) {
            return Timing.timingCheck((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode14(Object o, int i, int i2, int i3) {
        if (GuardedAccessors2.viewGate() >= 0) {
            return ChainHelper.chainDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    public static String decode15(Object o, int i, int i2, int i3) {
        if (CellTable.gateB() >= 0) {
            return MediaBox.mediaDecode((short[]) o, i, i2, i3);
        }
        return null;
    }

    /**
     * Returns null when tableGate() is negative. The decoders receive that null as their array.
     */
    public static short[] loadTable() {
        if (BoardLayout.tableGate() < 0) {
            return null;
        }
        return encodedTable;
    }

    /**
     * Intentionally empty; this bot does no work of its own on each step.
     */
    @Override
    protected final void tick() {
    }

    @Override
    public final String toString() {
        short[] table = loadTable();
        int sl = intOf(LibAccessors.slotAY());
        // Builds the text as a decoded prefix followed by levelOf(this). That value is 0 whenever
        // levelOf's gate fails.
        return BoardLayout.bufferToString(FrameTimer.appendInt(new StringBuffer(decode12(table, 0x1ac94e ^ intOf(BoardLayout.slotBB()), 0x1aab54 ^ intOf(TextChecks.slotBC()), 0x1aac2a ^ sl)), levelOf(this)));
    }
}
