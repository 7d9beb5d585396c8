/*
 * Holds eight shared layout integers that cinitclone sets to fixed values and clears resets to
 * zero, while the static initializer runs its setup calls once when the class is first loaded.
 * Code reading these fields before cinitclone runs, or after clears, sees 0 for every field.
 */
package app.ui;

import app.main2.ConfigValues;

import main.GuardedAccessors;

public final class UiLayout {

    static {
        GuardedAccessors.setup(57);
        ConfigValues.init();
    }

    /**
     * Resets every layout field to the same 0 that it holds before cinitclone runs.
     */
    public static void clears() {
        lineHeight = 0;
        baseline = 0;
        cellWidth = 0;
        rowOffset = 0;
        colOffset = 0;
        labelY = 0;
        gapSize = 0;
        padding = 0;
    }

    public static int lineHeight;

    public static int baseline;

    public static int cellWidth;

    public static int colOffset;

    public static int rowOffset;

    public static int labelY;

    public static int gapSize;

    public static int padding;

    /** Sets the layout values; the tables built afterwards are local and not kept */
    public static void cinitclone() {
     // The values are constants and do not depend on screen size.
     lineHeight = 17;
     baseline = 20;
     cellWidth = 24;
     rowOffset = 33;
     colOffset = 36;
     labelY = 40;
     gapSize = 3;
     padding = 6;

     int[] buf0 = { 0, 0, 0, 0 };
     int[] ones = { 1, 1, 1, 1 };
     int[] buf1 = { 0, 0, 0, 0 };
     int[] twos = { 2, 2, 2, 2 };
     final int[] rowA = { 4, -1, -1, 4 };
     final int[] rowB = { 5, 5, 5, -1 };
     final int[] rowC = { 6, 6, 6, 5 };
     final int[] rowD = { 10, -1, -1, 9 };
     final int[] rowE = { 11, -1, -1, -1 };
     final int[] rowF = { 13, 13, -1, -1 };
     final int[] rowG = { 14, 14, 14, -1 };
     final int[] rowH = { 15, 15, -1, -1 };
     final int[] rowI = { 16, 16, 16, -1 };

     // Java zero-fills new int arrays, so indices 5, 10 and 13, which are never assigned, stay 0.
     int[] colors = new int[17];
     colors[0] = 0x55AAEE;
     colors[1] = 0x4880F8;
     colors[2] = 0x101010;
     colors[3] = 0x1FC3F5;
     colors[4] = 0x1FC3F5;
     colors[6] = 0xA0D8F8;
     colors[7] = 0x268DC6;
     colors[8] = 0x171808;
     colors[9] = 0xFFBFBC;
     colors[11] = 0x139CAA;
     colors[12] = 0x139CAA;
     colors[14] = 0x4A7EB5;
     colors[15] = 0x2E100A;
     colors[16] = 0x426A84;
    }
}
