/*
 * Holds three static values: cinitclone decodes sv and ten from a fixed short table and sets pr,
 * and clears resets all three. The table is handed out only while AlertHelper.isReady() is not
 * negative, and each decode helper returns null when its own status check fails.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;

import app.main.ConfigLookup;

import app.ui.ComparisonUtil;
import app.DecodeHelper;
import app.ValueReader;

import lib.GraphicsUtil;
import lib.Strings;

import main.GuardedAccessors;

public class StringTable {
   public static String sv;
   public static String ten;
   public static int pr;
   private static final short[] encodedShorts = new short[]{890, 895, 879, 893, 893, 807, 893, 872, 868, 866, 867, 869, 869, 807, 874, 870, 868, 1966, 1971, 1967, 1983, 1958, 1972, 1972};

   static {
      Strings.setSize(20);
      GuardedAccessors.init();
   }

   public static short[] shortsOrNull() {
      // Returns null when AlertHelper.isReady() is negative; decodeFirst and decodeSecond then
      // receive null as their table.
      return AlertHelper.isReady() >= 0 ? encodedShorts : null;
   }

   public static int toInt(Object value) {
      // Returns 0 without reading unless GameStateHelper.count() is positive, leaving each key as
      // its bare constant.
      return GameStateHelper.count() > 0 ? ValueReader.readInt(value) : 0;
   }

   public static String decodeSecond(Object data, int first, int second, int third) {
      return Timing.limit() >= 0 ? ComparisonUtil.decodeB((short[])data, first, second, third) : null;
   }

   public static String decodeFirst(Object data, int first, int second, int third) {
      return ValueReader.level() <= 0 ? DecodeHelper.decodeA((short[])data, first, second, third) : null;
   }

   public static void cinitclone() {
      short[] table = shortsOrNull();
      // The third key is read before the first two are built.
      int key = toInt(GameStateHelper.keyA());
      sv = decodeFirst(table, 0x1aa723 ^ toInt(AlertHelper.getTag()), 0x1ac179 ^ toInt(Strings.getSalt()), 0xdfb3 ^ key);
      table = shortsOrNull();
      key = toInt(ChainHelper.getSeed());
      ten = decodeSecond(table, 0x1aa808 ^ toInt(ConfigLookup.getKey()), 0x1aa7c7 ^ toInt(GraphicsUtil.getMask()), 0x1ace26 ^ key);
      // pr gets a fixed value here and goes back to 0 in clears.
      pr = 14444;
   }

   public static void clears() {
      sv = null;
      ten = null;
      pr = 0;
   }
}
