/*
 * Holds eight static int values that init sets to fixed offsets and sizes and clears resets to
 * zero. Loading the class first runs GuardedAccessors.init(57) and StringTable.initialize(), so
 * both happen before any method here.
 */
package game;

import lib.StringTable;

import main.GuardedAccessors;

public final class ConstantTable {
    public static int offsetA;
    public static int offsetB;
    public static int offsetC;
    public static int offsetD;
    public static int offsetE;
    public static int offsetF;

    public static int sizeG;
    public static int sizeH;

    /**
     * Puts every field back to its default zero, the same state as before init runs.
     */
    public static void clears() {
        offsetA = 0;
        offsetB = 0;
        offsetC = 0;
        offsetD = 0;
        offsetE = 0;
        offsetF = 0;
        sizeG = 0;
        sizeH = 0;
    }

    static {
        GuardedAccessors.init(57);
        StringTable.initialize();
    }

    public static void init() {
        // Offsets rise from 17 to 40.
        offsetA = 17; offsetB = 20; offsetC = 24; offsetD = 33; offsetE = 36; offsetF = 40; sizeG = 3; sizeH = 6;
        int[] X = new int[4]; int[] Y = new int[]{1, 1, 1, 1};
        int[] X0 = new int[4]; int[] Y0 = new int[]{2, 2, 2, 2};
        int[] X1 = new int[]{3, 3, 3, 3}; int[] Y1 = new int[]{4, -1, -1, 4};
        int[] X2 = new int[]{5, 5, 5, -1}; int[] Y2 = new int[]{6, 6, 6, 5};
        int[] X3 = new int[]{8, 8, 8, 7}; int[] Y3 = new int[]{9, -1, -1, 8};
        int[] X4 = new int[]{10, -1, -1, 9}; int[] Y4 = new int[]{11, -1, -1, -1};
        int[] X5 = new int[]{13, 13, -1, -1}; int[] Y5 = new int[]{14, 14, 14, -1};
        int[] X6 = new int[]{16, 16, 16, -1}; int[] Y6 = new int[17];
        // Slots 5, 10 and 13 are left unassigned, so they keep Java's default of 0.
        Y6[0] = 5614318; Y6[1] = 4751608; Y6[2] = 1052688; Y6[3] = 2081781; Y6[4] = 2081781; Y6[6] = 10541304; Y6[7] = 2526662; Y6[8] = 1513480; Y6[9] = 16760764; Y6[11] = 1285290; Y6[12] = 1285290; Y6[14] = 4882101; Y6[15] = 3018762; Y6[16] = 4352644;
    }
}
