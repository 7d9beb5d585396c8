/*
 * Holds eight int slots that cinitclone sets to fixed values and clears resets to zero; loading
 * the class first runs Strings.init(57) and GuardedAccessors2.init().
 */
package unnamed;

import lib.Strings;

public final class RenderConstants {
   /**
    * Each slot is 0 until cinitclone runs and again after clears.
    */
   public static int slotA;
   public static int slotB;
   public static int slotC;
   public static int slotD;
   public static int slotE;
   public static int slotF;
   public static int slotG;
   public static int slotH;

   static {
      Strings.init(57);
      GuardedAccessors2.init();
   }

   /**
    * Slot values are fixed, so repeated calls leave the same state.
    */
   public static void cinitclone() {
      slotA = 17;
      slotB = 20;
      slotC = 24;
      slotD = 33;
      slotE = 36;
      slotF = 40;
      slotG = 3;
      slotH = 6;
      // The row and colour tables below are built but not stored.
      int[] row0 = new int[4];
      int[] row1 = new int[]{1, 1, 1, 1};
      int[] row2 = new int[4];
      int[] row3 = new int[]{2, 2, 2, 2};
      int[] row4 = new int[]{4, -1, -1, 4};
      int[] row5 = new int[]{5, 5, 5, -1};
      int[] row6 = new int[]{8, 8, 8, 7};
      int[] row7 = new int[]{9, -1, -1, 8};
      int[] row8 = new int[]{10, -1, -1, 9};
      int[] row9 = new int[]{14, 14, 14, -1};
      int[] row10 = new int[]{15, 15, -1, -1};
      int[] row11 = new int[]{16, 16, 16, -1};
      // Indexes 5, 10 and 13 are never assigned and keep the default 0.
      int[] colors = new int[17];
      colors[0] = 5614318;
      colors[1] = 4751608;
      colors[2] = 1052688;
      colors[3] = 2081781;
      colors[4] = 2081781;
      colors[6] = 10541304;
      colors[7] = 2526662;
      colors[8] = 1513480;
      colors[9] = 16760764;
      colors[11] = 1285290;
      colors[12] = 1285290;
      colors[14] = 4882101;
      colors[15] = 3018762;
      colors[16] = 4352644;
   }

   /**
    * Only the slots are reset; nothing else in this class holds state.
    */
   public static void clears() {
      slotA = 0;
      slotB = 0;
      slotC = 0;
      slotD = 0;
      slotE = 0;
      slotF = 0;
      slotG = 0;
      slotH = 0;
   }
}
