/*
 * Measures, wraps and draws text with bitmap fonts, where each BitmapFont maps characters to
 * rectangles in one image. The static cinitclone decodes a shared character string and twenty font
 * slots from STRING_DATA, building each font from a decoded image path and glyph data resource;
 * clears drops them again. A font's glyph table is read when it is constructed, but its image is
 * only present between loadImage and unloadImage. The measuring and drawing methods read fields
 * and call helpers through static accessors that yield the value only when a guard on another
 * class has a given sign, and yield null or 0 otherwise.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.GameCanvas;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

/**
 * Only the private constructor creates instances, and only cinitclone calls it, so every font in
 * use sits in one of the twenty static slots.
 */
public final class BitmapFont {

   /**
    * Lookup string for glyphs: a character's position in it is the glyphTable row used for that
    * character. Slots 1 to 15 share the decoded charset here, while slots 16 to 20 each get their
    * own decoded string.
    */
   private String fontName;
   /**
    * Set once per entry while the glyph table is read, so it ends up holding the height of the
    * last entry; getLineHeight reports it.
    */
   private int glyphHeight ;
   /**
    * Pixels added after every glyph when measuring and drawing, including after the last one.
    * cinitclone passes -1 for slot 15 and 0 for the rest, so a negative value makes glyphs
    * overlap.
    */
   private int spacing;
   /**
    * Resource path handed to GameCanvas.loadImage by loadImage, kept so the image can be dropped
    * and loaded again.
    */
   private String imagePath;
   /**
    * Null until loadImage and again after unloadImage; the draw methods pass whatever is here to
    * drawRegion.
    */
   private Image image;
   /**
    * Row 0 also stands in for any character missing from fontName, so its width is what unknown
    * characters measure and draw as.
    */
   private int[][] glyphTable;

   /**
    * Assigned by cinitclone, each with its own image path and glyph data resource, and reset to
    * null by clears; reading one before cinitclone yields null.
    */
   public static BitmapFont fontSlot1;
   public static BitmapFont fontSlot2;
   public static BitmapFont fontSlot3;
   public static BitmapFont fontSlot4;
   public static BitmapFont fontSlot5;
   public static BitmapFont fontSlot6;
   public static BitmapFont fontSlot7;
   public static BitmapFont fontSlot8;
   public static BitmapFont fontSlot9;
   public static BitmapFont fontSlot10;
   public static BitmapFont fontSlot11;
   public static BitmapFont fontSlot12;
   public static BitmapFont fontSlot13;
   public static BitmapFont fontSlot14;
   public static BitmapFont fontSlot15;
   public static BitmapFont fontSlot16;
   public static BitmapFont fontSlot17;
   public static BitmapFont fontSlot18;
   public static BitmapFont fontSlot19;
   public static BitmapFont fontSlot20;

   /**
    * Read-only source for every string cinitclone needs: shortTable hands out this array and each
    * decodeText call reads a start, length and key range from it. Because all strings share one
    * array, edits here must stay in step with the ranges computed in cinitclone.
    */
   private static final short[] STRING_DATA = {2375, 2391, 2390, 2389, 2388, 2387, 2386, 2385, 2384, 2399, 2398, 2380, 2378,
            2381, 2394, 2368, 2360, 2392, 2377, 2379, 2395, 2393, 2376, 2364, 2362, 2332, 2330, 2374, 2343, 2372, 2371,
            2370, 2361, 2369, 2381, 2383, 2382, 2397, 2310, 2438, 2439, 6084, 2436, 6086, 2437, 6082, 6080, 6094, 6092,
            6090, 2148, 6088, 6102, 6100, 6098, 6096, 2309, 2308, 2307, 2166, 2306, 2446, 2447, 6108, 6106, 6110, 2445,
            6104, 6054, 6052, 6050, 6048, 2305, 2304, 2319, 2318, 2442, 2443, 6062, 2126, 6060, 2317, 2316, 2315, 2314,
            2313, 2312, 2452, 2453, 6056, 2450, 6058, 2451, 6070, 6068, 6066, 6064, 6078, 2246, 6076, 6074, 6072, 6022,
            6020, 2327, 2326, 2325, 2324, 2323, 2322, 2461, 2462, 6016, 2062, 6018, 2263, 6030, 6028, 6026, 6024, 6038,
            2321, 2335, 2334, 2458, 6036, 6032, 6046, 6034, 2333, 2320, 2342, 2470, 2471, 6085, 2468, 6087, 2149, 6103,
            6089, 6101, 6099, 6097, 2469, 6083, 6081, 6095, 6093, 6091, 2341, 2340, 2339, 2167, 2338, 2478, 2479, 6109,
            6107, 6111, 2477, 6105, 6055, 6053, 6051, 6049, 2337, 2336, 2351, 2350, 2474, 2475, 6063, 2127, 6061, 2349,
            2348, 2347, 2346, 2345, 2344, 2484, 2485, 6057, 2482, 6059, 2483, 6071, 6069, 6067, 6065, 6079, 2247, 6077,
            6075, 6073, 6023, 6021, 2359, 2358, 2357, 2356, 2355, 2354, 2493, 2494, 6017, 2063, 6019, 2248, 6031, 6029,
            6027, 6025, 6039, 2353, 2367, 2366, 2490, 6037, 6033, 6047, 6035, 2365, 2352, 2239, 2294, 2303, 2302, 2276,
            2239, 2276, 2289, 2296, 2303, 2301, 2289, 2255, 2215, 2290, 2255, 2274, 2293, 2292, 2238, 2272, 2302, 2295,
            2640, 2585, 2576, 2577, 2571, 2640, 2571, 2590, 2583, 2576, 2578, 2590, 2592, 2632, 2589, 1474, 1419, 1410,
            1411, 1433, 1474, 1433, 1420, 1413, 1410, 1408, 1420, 1458, 1498, 1423, 1458, 1423, 1409, 1432, 1416, 1475,
            1437, 1411, 1418, 3061, 3004, 2997, 2996, 2990, 3061, 2990, 3003, 2994, 2997, 2999, 3003, 2949, 3053, 3000,
            1962, 2019, 2026, 2027, 2033, 1962, 2033, 2020, 2029, 2026, 2024, 2020, 2010, 1970, 2023, 2010, 2037, 2032,
            2039, 2037, 2025, 2016, 1963, 2037, 2027, 2018, 1362, 1307, 1298, 1299, 1289, 1362, 1289, 1308, 1301, 1298,
            1296, 1308, 1314, 1354, 1311, 1827, 1898, 1891, 1890, 1912, 1827, 1912, 1901, 1892, 1891, 1889, 1901, 1875,
            1851, 1902, 1875, 1909, 1897, 1888, 1888, 1891, 1915, 1826, 1916, 1890, 1899, 450, 395, 386, 387, 409, 450,
            409, 396, 389, 386, 384, 396, 434, 474, 399, 1968, 2041, 2032, 2033, 2027, 1968, 2027, 2046, 2039, 2032,
            2034, 2046, 1984, 1960, 2045, 1984, 2024, 2039, 2038, 2027, 2042, 1969, 2031, 2033, 2040, 601, 528, 537,
            536, 514, 601, 514, 535, 542, 537, 539, 535, 553, 577, 532, 2146, 2091, 2082, 2083, 2105, 2146, 2105, 2092,
            2085, 2082, 2080, 2092, 2066, 2170, 2095, 2066, 2090, 2111, 2088, 2088, 2083, 2147, 2109, 2083, 2090, 1718,
            1791, 1782, 1783, 1773, 1718, 1773, 1784, 1777, 1782, 1780, 1784, 1734, 1710, 1787, 930, 1003, 994, 995,
            1017, 930, 1017, 1004, 997, 994, 992, 1004, 978, 954, 931, 1021, 995, 1002, 2310, 2383, 2374, 2375, 2397,
            2310, 2397, 2376, 2369, 2374, 2372, 2376, 2422, 2334, 3156, 3101, 3092, 3093, 3087, 3156, 3087, 3098, 3091,
            3092, 3094, 3098, 3108, 3148, 3108, 3097, 3095, 3086, 3102, 3146, 3157, 3083, 3093, 3100, 1941, 2012, 2005,
            2004, 1998, 1941, 1998, 2011, 2002, 2005, 2007, 2011, 2021, 1933, 599, 542, 535, 534, 524, 599, 524, 537,
            528, 535, 533, 537, 551, 591, 551, 527, 528, 529, 524, 541, 598, 520, 534, 543, 467, 410, 403, 402, 392,
            467, 392, 413, 404, 403, 401, 413, 419, 459, 3055, 2982, 2991, 2990, 2996, 3055, 2996, 2977, 2984, 2991,
            2989, 2977, 2975, 3063, 2975, 3001, 2981, 2988, 2988, 2991, 2999, 3054, 2992, 2990, 2983, 2400, 2345, 2336,
            2337, 2363, 2400, 2363, 2350, 2343, 2336, 2338, 2350, 2320, 2424, 792, 849, 856, 857, 835, 792, 835, 854,
            863, 856, 858, 854, 872, 768, 872, 848, 837, 850, 846, 793, 839, 857, 848, 1510, 1455, 1446, 1447, 1469,
            1510, 1469, 1448, 1441, 1446, 1444, 1448, 1430, 1534, 1941, 2012, 2005, 2004, 1998, 1941, 1998, 2011, 2002,
            2005, 2007, 2011, 2021, 1933, 2021, 1992, 2015, 2014, 1940, 1994, 2004, 2013, 753, 696, 689, 688, 682, 753,
            682, 703, 694, 689, 691, 703, 641, 745, 2499, 2442, 2435, 2434, 2456, 2499, 2456, 2445, 2436, 2435, 2433,
            2445, 2483, 2523, 2483, 2446, 2432, 2457, 2441, 2498, 2460, 2434, 2443, 2099, 2170, 2163, 2162, 2152, 2099,
            2152, 2173, 2164, 2163, 2161, 2173, 2115, 2091, 2018, 1963, 1954, 1955, 1977, 2018, 1977, 1964, 1957, 1954,
            1952, 1964, 1938, 2042, 1938, 1962, 1983, 1960, 1960, 1955, 2019, 1981, 1955, 1962, 2488, 2545, 2552, 2553,
            2531, 2488, 2531, 2550, 2559, 2552, 2554, 2550, 2504, 2464, 2937, 2864, 2873, 2872, 2850, 2937, 2850, 2871,
            2878, 2873, 2875, 2871, 2825, 2926, 2868, 2936, 2854, 2872, 2865, 1224, 1153, 1160, 1161, 1171, 1224, 1171,
            1158, 1167, 1160, 1162, 1158, 1208, 1247, 1157, 2916, 2932, 2933, 2934, 2935, 2928, 2929, 2930, 2931, 2940,
            2941, 2927, 2921, 2943, 2870, 2879, 2878, 2852, 2943, 2878, 2853, 2877, 2866, 2869, 2850, 2831, 2857, 2869,
            2876, 2876, 2879, 2855, 2942, 2848, 2878, 2871, 3101, 3156, 3165, 3164, 3142, 3101, 3164, 3143, 3167, 3152,
            3159, 3136, 849, 833, 832, 835, 834, 837, 836, 839, 838, 841, 840, 858, 860, 1061, 1132, 1125, 1124, 1150,
            1061, 1124, 1151, 1127, 1128, 1135, 1144, 1109, 1144, 1135, 1134, 1060, 1146, 1124, 1133, 2579, 2650, 2643,
            2642, 2632, 2579, 2642, 2633, 2641, 2654, 2649, 2638, 2809, 2793, 2792, 2795, 2794, 2797, 2796, 2799, 2798,
            2785, 2784, 2802, 2804, 483, 426, 419, 418, 440, 483, 418, 441, 417, 430, 425, 446, 403, 427, 446, 425, 425,
            418, 482, 444, 418, 427, 1625, 1552, 1561, 1560, 1538, 1625, 1560, 1539, 1563, 1556, 1555, 1540, 1981, 1965,
            1964, 1967, 1966, 1961, 1960, 1963, 1962, 1957, 1956, 1974, 1968, 426, 483, 490, 491, 497, 426, 491, 496,
            488, 487, 480, 503, 474, 498, 493, 492, 497, 480, 427, 501, 491, 482, 2890, 2819, 2826, 2827, 2833, 2890,
            2827, 2832, 2824, 2823, 2816, 2839, 725, 709, 708, 711, 710, 705, 704, 707, 706, 717, 716, 734, 728, 2897,
            2840, 2833, 2832, 2826, 2897, 2832, 2827, 2835, 2844, 2843, 2828, 2849, 2833, 2828, 2847, 2832, 2841, 2843,
            2896, 2830, 2832, 2841, 3210, 3267, 3274, 3275, 3281, 3210, 3275, 3280, 3272, 3271, 3264, 3287};

   /**
    * Decoded once in cinitclone and handed out by getCharset as the fontName of slots 1 to 15;
    * clears resets it to null.
    */
   private static String charset;

   static {
      // Runs once when the class is loaded, so it always completes before any static method here,
      // cinitclone included, can execute.
      main.GuardedAccessors.initialize(34);
      ui.GuardedAccessors2.initialize();
   }

   /**
    * Stores name, path and spacing, registers the new instance with ResourceLookup, then reads the
    * glyph table from the resource named by customStrings. If storing or registering throws, the
    * trace is printed and the constructor returns with glyphTable still null, yet the caller still
    * receives the object. The image is not loaded here, so loadImage must run before drawing.
    */
   private BitmapFont(String fontName, String imagePath, String customStrings, int spacing) {
      try {
         this.fontName = fontName;
         this.spacing = spacing;
         this.imagePath = imagePath;
         ResourceLookup.register(this);
      } catch (Exception e) {
         StringTable.printStackTrace(e);
         return;
      }

      // Declared outside the try so the finally block can reach it whether opening or reading
      // stopped early.
      DataInputStream is = null;

      // Each glyph entry holds four values from the font data: x, y, width and height.
      try {
         is = new DataInputStream(lib.GuardedAccessors2.openResource(Strings.classOf(this), customStrings));
         // The first value read is the glyph count, which sizes the outer array; each row is
         // created inside the loop as its four values are read.
         this.glyphTable = new int[BoardLayout.readValue(is)][];

         // The bound and each row access go through getGlyphTable, which returns the field only
         // while ConfigValues.guard() is negative.
         for(int i = 0; i < getGlyphTable(this).length; ++i) {
            this.getGlyphTable(this)[i] = new int[4];
            this.getGlyphTable(this)[i][0] = BoardLayout.readValue(is);
            this.getGlyphTable(this)[i][1] = BoardLayout.readValue(is);
            this.getGlyphTable(this)[i][2] = BoardLayout.readValue(is);
            this.getGlyphTable(this)[i][3] = BoardLayout.readValue(is);
            // Overwritten on every pass, so fonts whose glyphs differ in height report only the
            // last glyph's height.
            this.glyphHeight = this.getGlyphTable(this)[i][3];
         }
      } catch (Exception e) {
      } finally {
         // Closing runs on every path, including after a failed read; exceptions from closing are
         // printed rather than rethrown.
         try {
            StringTable.close(is);
         } catch (IOException e) {
            StringTable.printStackTrace(e);
         } catch (Exception e) {
            StringTable.printStackTrace(e);
         }
      }

   }

   /**
    * Reads the stored height through getGlyphHeight, which gives 0 unless
    * ui.GuardedAccessors2.guard() is positive.
    */
   public int getLineHeight() {
      return getGlyphHeight(this);
   }

   /**
    * Sums width plus spacing for every character, so the spacing after the last glyph is included.
    * Example: glyph widths 5 and 6 with spacing 1 give 5+1+6+1 = 13; with spacing -1 they give 4+5
    * = 9. An empty string gives 0.
    */
   public int measureWidth( String string) {
      int totalWidth = 0;

      for(int i = 0; i < FieldAccessors.length(string); ++i) {
         // The index is the character's position within fontName; -1, the not-found result, is
         // replaced by 0 on the next line so row 0's width is used.
         int glyphIndex = StringTable.indexOf(getFontName(this), lib.GuardedAccessors.charAt(string, i));
         glyphIndex = glyphIndex == -1 ? 0 : glyphIndex;
         totalWidth += this.getGlyphTable(this)[glyphIndex][2] + getSpacing(this);
      }

      return totalWidth;
   }

   /**
    * Copies the lines produced by ChainHelper.wrapText for this font into an array, converting
    * each element with ResourceLookup.asString; the array length is the vector size, so no lines
    * give an empty array.
    */
   public String[] splitLines(String string, int maxWidth) {
      SyncVector lines = ChainHelper.wrapText(this, string, maxWidth);
      String[] splitLines = new String[GraphicsUtil.size(lines)];

      for(int i = 0; i < GraphicsUtil.size(lines); ++i) {
         splitLines[i] = ResourceLookup.asString(lib.GuardedAccessors.elementAt(lines, i));
      }

      return splitLines;
   }

   /**
    * Builds lines one character at a time. When adding a character pushes the width from
    * CellTable.measureWidth past maxWidth, the line is cut at its last space (the space is
    * dropped) or, without a space, before the newest character. The loop index is then moved back
    * so the cut-off characters are read again into the next line. A newline ends the current line
    * without measuring.
    */
   public SyncVector wrapText(String string, int maxWidth) {
      SyncVector lines = new SyncVector();
      String line = Board.emptyString();

      int i;
      String nextLine;
      int newIndex;
      for(i = 0; i < FieldAccessors.length(string); ++i) {
         // A newline adds the current line even when it is empty, so two newlines in a row give an
         // empty line; the newline itself is never kept.
         if (lib.GuardedAccessors.charAt(string, i) == '\n') {
            Board.addElement(lines, line);
            nextLine = Board.emptyString();
         } else {
            char ch = lib.GuardedAccessors.charAt(string, i);
            StringBuffer nextLineBuilder = new StringBuffer(ui.GuardedAccessors.valueOf(line));
            nextLineBuilder = lib.GuardedAccessors2.append(nextLineBuilder, ch);
            nextLine = BoardLayout.bufferToString(nextLineBuilder);
            // The width is tested with the new character already appended, so the cut happens at
            // the first character that would overflow.
            if (CellTable.measureWidth(this, nextLine) > maxWidth) {
               // Scans back from the end for the last space and stops at -1 when there is none.
               for(newIndex = FieldAccessors.length(nextLine) - 1; newIndex >= 0 && lib.GuardedAccessors.charAt(nextLine, newIndex) != ' '; --newIndex) {
               }

               // With no space the cut is hard: newIndex becomes the last position, so everything
               // before the newest character stays on this line.
               newIndex = newIndex < 0 ? FieldAccessors.length(nextLine) - 1 : newIndex;
               Board.addElement(lines, ConfigValues.substring(nextLine, 0, newIndex));
               // Rewinds i by the characters left off the emitted line so they are read again; for
               // a hard cut the extra 1 covers the character at newIndex. With the two increments
               // that follow, reading resumes just after the space, or at the character that did
               // not fit. Example with 4-pixel glyphs and maxWidth 12: "ab cd" at i=3 holds "ab c"
               // (16 wide), newIndex is 2, "ab" is added, i drops to 1 and becomes 3, so "cd"
               // starts the next line.
               i -= FieldAccessors.length(nextLine) - newIndex + (newIndex > 0 && lib.GuardedAccessors.charAt(nextLine, newIndex) != ' ' ? 1 : 0);
               nextLine = Board.emptyString();
               ++i;
            }

            // Only the final input character flushes the pending line, so input ending in a
            // newline, or whose last line is blank after trimming, adds nothing more.
            if (i == FieldAccessors.length(string) - 1 && !AlertHelper.isEqual(ConfigValues.trim(nextLine), Board.emptyString())) {
               Board.addElement(lines, nextLine);
            }
         }

         // Carries the text built so far into the next step; after a newline or a cut it is empty.
         line = nextLine;
      }

      return lines;
   }

   /**
    * Must run before drawText or drawShadowText show anything; loadImageOf yields null, loading
    * nothing, unless unnamed.GuardedAccessors2.guard() is zero or negative.
    */
   public void loadImage() {
      this.image = loadImageOf(getImagePath(this));
   }

   /**
    * Drops the reference so the image can be reclaimed; loadImage can load it again from
    * imagePath.
    */
   public void unloadImage() {
      this.image = null;
   }

   /**
    * Alignment 0 leaves x as the left edge, 1 treats x as the right edge and subtracts the full
    * width, and any other value centres on x by subtracting half the width. Example: a 30-pixel
    * string with alignment 2 at x=100 starts at 85; the shift rounds down, so a 31-pixel string
    * also starts at 85.
    */
   public void drawText(GraphicsWrapper gfx, String string, int x, int y, int horizontalAlignment) {

      int i = FieldAccessors.length(string);
      if (horizontalAlignment != 0) {
         if (horizontalAlignment == 1) {
            x -= CellTable.measureWidth(this, string);
         } else {
            x -= CellTable.measureWidth(this, string) >> 1;
         }
      }

      int srcIndex = 0;

      // y never changes, so the whole string is drawn on one row even if it contains a newline;
      // split it with splitLines or wrapText first.
      for(int dstX = x; srcIndex < i; ++srcIndex) {
         int glyphIndex = StringTable.indexOf(getFontName(this), lib.GuardedAccessors.charAt(string, srcIndex));
         // Characters not found are drawn with glyph 0 rather than skipped.
         glyphIndex = glyphIndex == -1 ? 0 : glyphIndex;
         if (glyphIndex >= 0) {
            // In MIDP terms, transform 0 is no transform and anchor 20 is TOP | LEFT (16 + 4), so
            // dstX and y mark the glyph's top-left corner.
            drawRegion(gfx, getImage(this), this.getGlyphTable(this)[glyphIndex][0], this.getGlyphTable(this)[glyphIndex][1], this.getGlyphTable(this)[glyphIndex][2], this.getGlyphTable(this)[glyphIndex][3], 0, dstX, y, 20);
         }

         // Advances by the same width-plus-spacing sum that measureWidth adds, so the alignment
         // offset matches what is actually drawn.
         dstX += this.getGlyphTable(this)[glyphIndex][2] + getSpacing(this);
      }

   }

   /**
    * Draws each glyph twice from shadowFont's image, one pixel right and one pixel down, then once
    * from this font's image on top, leaving a shadow along the right and bottom edges. All three
    * copies use this font's glyph rectangles, alignment and spacing, so only shadowFont's image is
    * used and it must lay out its glyphs at the same positions.
    */
   public void drawShadowText(GraphicsWrapper gfx, String text, int x, int y, int horizontalAlignment, BitmapFont shadowFont) {

      int i = FieldAccessors.length(text);
      if (horizontalAlignment != 0) {
         if (horizontalAlignment == 1) {
            x -= CellTable.measureWidth(this, text);
         } else {
            x -= CellTable.measureWidth(this, text) >> 1;
         }
      }

      int srcIndex = 0;

      for(int dstX = x; srcIndex < i; ++srcIndex) {
         int glyphIndex = StringTable.indexOf(getFontName(this), lib.GuardedAccessors.charAt(text, srcIndex));
         glyphIndex = glyphIndex == -1 ? 0 : glyphIndex;
         if (glyphIndex >= 0) {
            drawRegion(gfx, getImage(shadowFont), this.getGlyphTable(this)[glyphIndex][0], this.getGlyphTable(this)[glyphIndex][1], this.getGlyphTable(this)[glyphIndex][2], this.getGlyphTable(this)[glyphIndex][3], 0, dstX + 1, y, 20);
            // The main glyph must be drawn last so it covers the pixels where the shadow copies
            // overlap it.
            drawRegion(gfx, getImage(shadowFont), this.getGlyphTable(this)[glyphIndex][0], this.getGlyphTable(this)[glyphIndex][1], this.getGlyphTable(this)[glyphIndex][2], this.getGlyphTable(this)[glyphIndex][3], 0, dstX, y + 1, 20);
            drawRegion(gfx, getImage(this), this.getGlyphTable(this)[glyphIndex][0], this.getGlyphTable(this)[glyphIndex][1], this.getGlyphTable(this)[glyphIndex][2], this.getGlyphTable(this)[glyphIndex][3], 0, dstX, y, 20);
         }

         dstX += this.getGlyphTable(this)[glyphIndex][2] + getSpacing(this);
      }

   }

   // Decodes the shared character map and the font resource names, then creates every font.
   public static void cinitclone() {
      // Each decode fetches the array again through shortTable, which yields null unless
      // Strings.guard() is zero or negative.
      short[] chars = shortTable();
      int key = unwrapInt(AlertHelper.charsetKey());
      // Start, length and key are each formed by XOR-ing a literal with an int unwrapped from a
      // helper, so moving a range means changing both halves together.
      charset = decodeText17(chars, 0x1aaea7 ^ unwrapInt(unnamed.GuardedAccessors2.charsetStart()),
            0x1abee7 ^ unwrapInt(ui.GuardedAccessors.charsetLength()), 0x1ac1ac ^ key);

      // Slots 1 to 15 all use the shared charset as their lookup string, so their glyph data must
      // list glyphs in charset order.
      String fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(BoardLayout.fontSlot1ImageKey());
      String imagePath = decodeText6(chars, 0xdc1a ^ unwrapInt(ui.GuardedAccessors.fontSlot1ImageStart()),
            0x1ab2f4 ^ unwrapInt(FieldAccessors.fontSlot1ImageLength()), 0x1aaf0d ^ key);
      chars = shortTable();
      key = unwrapInt(Timing.fontSlot1DataKey());
      // The third argument names the glyph data resource, which the constructor reads at once, so
      // that resource must be readable when cinitclone runs. A constructor that fails early still
      // fills its slot, with a null glyph table.
      fontSlot1 = new BitmapFont(fontName, imagePath,
            decodeText19(chars, 0x1abed2 ^ unwrapInt(ConfigValues.fontSlot1DataStart()),
            0x1ac508 ^ unwrapInt(Strings.fontSlot1DataLength()), 0x1aa1a1 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(unnamed.GuardedAccessors.fontSlot2ImageKey());
      imagePath = decodeText10(chars, 0x7e4 ^ unwrapInt(ui.GuardedAccessors2.fontSlot2ImageStart()),
            0x1aa71b ^ unwrapInt(ConfigLookup.fontSlot2ImageLength()), 0x1ab80b ^ key);
      chars = shortTable();
      key = unwrapInt(GraphicsUtil.fontSlot2DataKey());
      fontSlot2 = new BitmapFont(fontName, imagePath,
            decodeText14(chars, 0x1ab3de ^ unwrapInt(ResourceLookup.fontSlot2DataStart()),
            0x1aba4a ^ unwrapInt(TimeSource.fontSlot2DataLength()), 0x1ab91e ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(Strings.fontSlot1DataLength());
      imagePath = decodeText2(chars, 0x1aafa5 ^ unwrapInt(StringTable.fontSlot3ImageStart()),
            0x1aa766 ^ unwrapInt(Board.fontSlot3ImageLength()), 0x1ac282 ^ key);
      chars = shortTable();
      key = unwrapInt(ui.GuardedAccessors.fontSlot3DataKey());
      fontSlot3 = new BitmapFont(fontName, imagePath,
            decodeText4(chars, 0x1ac0ad ^ unwrapInt(game.main.GuardedAccessors.fontSlot3DataStart()),
            0x1aae86 ^ unwrapInt(FieldAccessors.fontSlot3DataLength()), 0x1ac4da ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(GameStateHelper.fontSlot4ImageKey());
      imagePath = decodeText6(chars, 0x1ab772 ^ unwrapInt(unnamed.GuardedAccessors.fontSlot4ImageStart()),
            0x1abdf1 ^ unwrapInt(FieldAccessors.fontSlot4ImageLength()), 0x1aceec ^ key);
      chars = shortTable();
      key = unwrapInt(GraphicsUtil.fontSlot4DataKey());
      fontSlot4 = new BitmapFont(fontName, imagePath,
            decodeText3(chars, 0x1ac436 ^ unwrapInt(unnamed.GuardedAccessors.fontSlot4DataStart()),
            0x1aaeec ^ unwrapInt(lib.GuardedAccessors2.fontSlot4DataLength()), 0x1aaa77 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(game.main.GuardedAccessors.fontSlot5ImageKey());
      imagePath = decodeText15(chars, 0x1aafba ^ unwrapInt(game.main.GuardedAccessors.fontSlot5ImageStart()),
            0x1aaf5a ^ unwrapInt(BoardLayout.fontSlot5ImageLength()), 0x1ac618 ^ key);
      chars = shortTable();
      key = unwrapInt(Timing.fontSlot5DataKey());
      fontSlot5 = new BitmapFont(fontName, imagePath,
            decodeText15(chars, 0x1abc50 ^ unwrapInt(unnamed.GuardedAccessors.fontSlot5DataStart()),
            0x1ac22a ^ unwrapInt(ComparisonUtil.fontSlot5DataLength()), 0x1abc29 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(GameStateHelper.fontSlot6ImageKey());
      imagePath = decodeText11(chars, 0x1ab7e2 ^ unwrapInt(unnamed.GuardedAccessors.fontSlot6ImageStart()),
            0x1ac973 ^ unwrapInt(TimeSource.fontSlot6ImageLength()), 0x1abed2 ^ key);
      chars = shortTable();
      key = unwrapInt(BoardLayout.fontSlot6DataKey());
      fontSlot6 = new BitmapFont(fontName, imagePath,
            decodeText15(chars, 0x1ab704 ^ unwrapInt(BoardLayout.fontSlot6DataStart()),
            0x1abe4e ^ unwrapInt(unnamed.GuardedAccessors.fontSlot6DataLength()), 0x1aad27 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(unnamed.GuardedAccessors2.fontSlot7ImageKey());
      imagePath = decodeText13(chars, 0x1aae95 ^ unwrapInt(ui.GuardedAccessors.fontSlot7ImageStart()),
            0x1aa715 ^ unwrapInt(ConfigLookup.fontSlot7ImageLength()), 0x1abdcf ^ key);
      chars = shortTable();
      key = unwrapInt(StringTable.fontSlot7DataKey());
      fontSlot7 = new BitmapFont(fontName, imagePath,
            decodeText17(chars, 0x1aaea1 ^ unwrapInt(GraphicsUtil.fontSlot7DataStart()),
            0x1ab355 ^ unwrapInt(ChainHelper.fontSlot7DataLength()), 0x1ac040 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(ConfigValues.fontSlot8ImageKey());
      imagePath = decodeText5(chars, 0x1aaf2a ^ unwrapInt(game.main.GuardedAccessors.fontSlot5ImageStart()),
            0x1aba50 ^ unwrapInt(main.GuardedAccessors.fontSlot8ImageLength()), 0x1aa6bf ^ key);
      chars = shortTable();
      key = unwrapInt(ComparisonUtil.fontSlot8DataKey());
      fontSlot8 = new BitmapFont(fontName, imagePath,
            decodeText9(chars, 0x1aa5a4 ^ unwrapInt(CellTable.fontSlot8DataStart()),
            0x1aabd1 ^ unwrapInt(ConfigLookup.fontSlot8DataLength()), 0xdc45 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(StringTable.fontSlot9ImageKey());
      imagePath = decodeText5(chars, 0x1aad48 ^ unwrapInt(lib.GuardedAccessors2.fontSlot9ImageStart()),
            0x1aabc5 ^ unwrapInt(main.GuardedAccessors.fontSlot9ImageLength()), 0x1ac7b0 ^ key);
      chars = shortTable();
      key = unwrapInt(ConfigLookup.fontSlot9DataKey());
      fontSlot9 = new BitmapFont(fontName, imagePath,
            decodeText16(chars, 0x1aa56c ^ unwrapInt(Timing.fontSlot9DataStart()),
            0x1aa7ad ^ unwrapInt(CellTable.fontSlot8DataStart()), 0x1ac913 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(GraphicsUtil.fontSlot10ImageKey());
      imagePath = decodeText17(chars, 0xdea6 ^ unwrapInt(Timing.fontSlot10ImageStart()),
            0x1ac5db ^ unwrapInt(lib.GuardedAccessors2.fontSlot10ImageLength()), 0x1aa0e2 ^ key);
      chars = shortTable();
      key = unwrapInt(main.GuardedAccessors.fontSlot10DataKey());
      fontSlot10 = new BitmapFont(fontName, imagePath,
            decodeText15(chars, 0x1ac3d0 ^ unwrapInt(ConfigLookup.fontSlot10DataStart()),
            0x1ab30c ^ unwrapInt(GraphicsUtil.fontSlot10DataLength()), 0x1ab4eb ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(lib.GuardedAccessors.fontSlot11ImageKey());
      imagePath = decodeText16(chars, 0xde9a ^ unwrapInt(GraphicsUtil.fontSlot11ImageStart()),
            0x1ac572 ^ unwrapInt(ChainHelper.fontSlot11ImageLength()), 0x1ab1cb ^ key);
      chars = shortTable();
      key = unwrapInt(ResourceLookup.fontSlot11DataKey());
      fontSlot11 = new BitmapFont(fontName, imagePath,
            decodeText16(chars, 0x1ac39d ^ unwrapInt(StringTable.fontSlot11DataStart()),
            0x1ac188 ^ unwrapInt(GameStateHelper.fontSlot11DataLength()), 0x1acc40 ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(GameStateHelper.fontSlot12ImageKey());
      imagePath = decodeText8(chars, 0x1aac21 ^ unwrapInt(GameStateHelper.fontSlot12ImageStart()),
            0x1abe68 ^ unwrapInt(FieldAccessors.fontSlot12ImageLength()), 0x1ace3d ^ key);
      chars = shortTable();
      key = unwrapInt(Strings.fontSlot12DataKey());
      fontSlot12 = new BitmapFont(fontName, imagePath,
            decodeText6(chars, 0xde06 ^ unwrapInt(GameStateHelper.fontSlot12DataStart()),
            0x1ab2ee ^ unwrapInt(ui.GuardedAccessors2.fontSlot12DataLength()), 0xde7f ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(unnamed.GuardedAccessors.fontSlot5DataStart());
      imagePath = decodeText14(chars, 0x1ab1af ^ unwrapInt(game.main.GuardedAccessors.fontSlot13ImageStart()),
            0x1ab288 ^ unwrapInt(ConfigValues.fontSlot13ImageLength()), 0x1ab424 ^ key);
      chars = shortTable();
      key = unwrapInt(FieldAccessors.fontSlot13DataKey());
      fontSlot13 = new BitmapFont(fontName, imagePath,
            decodeText12(chars, 0x1abc60 ^ unwrapInt(ResourceLookup.fontSlot13DataStart()),
            0x1aa748 ^ unwrapInt(ui.GuardedAccessors2.fontSlot13DataLength()), 0x1aa2dc ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(BoardLayout.fontSlot14ImageKey());
      imagePath = decodeText1(chars, 0x1aac16 ^ unwrapInt(TimeSource.fontSlot14ImageStart()),
            0x1aaed9 ^ unwrapInt(ResourceLookup.fontSlot14ImageLength()), 0x1acee0 ^ key);
      chars = shortTable();
      key = unwrapInt(ComparisonUtil.fontSlot14DataKey());
      fontSlot14 = new BitmapFont(fontName, imagePath,
            decodeText1(chars, 0x1ac3a6 ^ unwrapInt(AlertHelper.fontSlot14DataStart()),
            0x1abda7 ^ unwrapInt(Board.fontSlot14DataLength()), 0x1aba8b ^ key), 0);

      fontName = getCharset();
      chars = shortTable();
      key = unwrapInt(ui.GuardedAccessors2.fontSlot2ImageStart());
      imagePath = decodeText1(chars, 0x1aadf2 ^ unwrapInt(ConfigValues.fontSlot15ImageStart()),
            0x1ab2b5 ^ unwrapInt(ui.GuardedAccessors.fontSlot15ImageLength()), 0xdb4 ^ key);
      chars = shortTable();
      key = unwrapInt(TimeSource.fontSlot15DataKey());
      // Slot 15 is the only font built with spacing -1, so its glyphs sit one pixel closer
      // together and each character measures one pixel less than its glyph width.
      fontSlot15 = new BitmapFont(fontName, imagePath,
            decodeText15(chars, 0x1abd95 ^ unwrapInt(GameStateHelper.fontSlot15DataStart()),
            0x1ac523 ^ unwrapInt(CellTable.fontSlot15DataLength()), 0x1acdc1 ^ key), -1);

      // From slot 16 on, each font decodes its own lookup string instead of the charset, so its
      // glyph rows follow that string's order.
      chars = shortTable();
      key = unwrapInt(BoardLayout.fontSlot16NameKey());
      fontName = decodeText8(chars, 0x1ab1bb ^ unwrapInt(FieldAccessors.fontSlot16NameStart()),
            0x1ac20f ^ unwrapInt(Timing.fontSlot16NameLength()), 0xd0a6 ^ key);
      chars = shortTable();
      key = unwrapInt(ConfigLookup.fontSlot8DataLength());
      imagePath = decodeText16(chars, 0x1ab598 ^ unwrapInt(BoardLayout.fontSlot16ImageStart()),
            0x1ac573 ^ unwrapInt(Timing.fontSlot16ImageLength()), 0x1aa08f ^ key);
      chars = shortTable();
      key = unwrapInt(CellTable.fontSlot16DataKey());
      fontSlot16 = new BitmapFont(fontName, imagePath,
            decodeText11(chars, 0x1aab2a ^ unwrapInt(GameStateHelper.fontSlot16DataStart()),
            0x1ab2ea ^ unwrapInt(BoardLayout.fontSlot16DataLength()), 0x1aabeb ^ key), 0);

      chars = shortTable();
      key = unwrapInt(CellTable.fontSlot17NameKey());
      fontName = decodeText13(chars, 0x1ac601 ^ unwrapInt(ui.GuardedAccessors2.fontSlot17NameStart()),
            0x1ab62b ^ unwrapInt(Strings.fontSlot17NameLength()), 0x1ab113 ^ key);
      chars = shortTable();
      key = unwrapInt(ui.GuardedAccessors2.fontSlot17ImageKey());
      imagePath = decodeText7(chars, 0x1aa40a ^ unwrapInt(TimeSource.fontSlot17ImageStart()),
            0x1ac9be ^ unwrapInt(Timing.fontSlot17ImageLength()), 0x1abe6c ^ key);
      chars = shortTable();
      key = unwrapInt(ConfigValues.fontSlot17DataKey());
      fontSlot17 = new BitmapFont(fontName, imagePath,
            decodeText9(chars, 0x1aa8eb ^ unwrapInt(Board.fontSlot17DataStart()),
            0x1aa7f4 ^ unwrapInt(FieldAccessors.fontSlot17DataLength()), 0xd6bc ^ key), 0);

      chars = shortTable();
      key = unwrapInt(FieldAccessors.fontSlot3DataLength());
      fontName = decodeText7(chars, 0x1ab06a ^ unwrapInt(lib.GuardedAccessors.fontSlot18NameStart()),
            0x1ac9c4 ^ unwrapInt(game.main.GuardedAccessors.fontSlot18NameLength()), 0x1aa450 ^ key);
      chars = shortTable();
      key = unwrapInt(Strings.fontSlot18ImageKey());
      imagePath = decodeText17(chars, 0x1aca01 ^ unwrapInt(GraphicsUtil.fontSlot18ImageStart()),
            0x1ac19d ^ unwrapInt(ComparisonUtil.fontSlot18ImageLength()), 0x1abc46 ^ key);
      chars = shortTable();
      key = unwrapInt(ui.GuardedAccessors.fontSlot18DataKey());
      fontSlot18 = new BitmapFont(fontName, imagePath,
            decodeText18(chars, 0x1ab0a7 ^ unwrapInt(GraphicsUtil.fontSlot18DataStart()),
            0x1ab6cc ^ unwrapInt(BoardLayout.fontSlot18DataLength()), 0x1abc94 ^ key), 0);

      chars = shortTable();
      key = unwrapInt(Board.fontSlot19NameKey());
      fontName = decodeText17(chars, 0x1ac186 ^ unwrapInt(ui.GuardedAccessors2.fontSlot19NameStart()),
            0x1abaec ^ unwrapInt(AlertHelper.fontSlot19NameLength()), 0x1ab57f ^ key);
      chars = shortTable();
      key = unwrapInt(ChainHelper.fontSlot19ImageKey());
      imagePath = decodeText10(chars, 0x1acaf4 ^ unwrapInt(main.GuardedAccessors.fontSlot19ImageStart()),
            0xdc8b ^ unwrapInt(Timing.fontSlot10ImageStart()), 0xdd5b ^ key);
      chars = shortTable();
      key = unwrapInt(Strings.fontSlot19DataKey());
      fontSlot19 = new BitmapFont(fontName, imagePath,
            decodeText18(chars, 0x1ab123 ^ unwrapInt(AlertHelper.fontSlot19DataStart()),
            0x1ab2e9 ^ unwrapInt(FieldAccessors.fontSlot19DataLength()), 0x1aa066 ^ key), 0);

      chars = shortTable();
      key = unwrapInt(unnamed.GuardedAccessors.fontSlot20NameKey());
      fontName = decodeText8(chars, 0x1aaca9 ^ unwrapInt(ChainHelper.fontSlot20NameStart()),
            0x1aaf73 ^ unwrapInt(BoardLayout.fontSlot20NameLength()), 0x416 ^ key);
      chars = shortTable();
      key = unwrapInt(Board.fontSlot20ImageKey());
      imagePath = decodeText12(chars, 0x1ac2a9 ^ unwrapInt(lib.GuardedAccessors.fontSlot20ImageStart()),
            0x1ab6f4 ^ unwrapInt(ResourceLookup.fontSlot20ImageLength()), 0x1aac1e ^ key);
      chars = shortTable();
      key = unwrapInt(GameStateHelper.fontSlot12ImageStart());
      fontSlot20 = new BitmapFont(fontName, imagePath,
            decodeText14(chars, 0x1ac69a ^ unwrapInt(ui.GuardedAccessors.fontSlot20DataStart()),
            0x1ab625 ^ unwrapInt(TimeSource.fontSlot20DataLength()), 0x1aa203 ^ key), 0);
   }

   /**
    * Casts obj to short[] and decodes it with GameStateHelper.decode while ComparisonUtil.guard()
    * is negative, otherwise returns null. cinitclone uses it for slot 14's image path and glyph
    * data and for slot 15's image path.
    */
   public static String decodeText1( Object obj, int start, int length, int key) {
      String text;
      if (ComparisonUtil.guard() < 0) {
         text = GameStateHelper.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with StringTable.decode only while BoardLayout.guard() is positive; slot 3's image
    * path depends on it.
    */
   public static String decodeText2( Object obj, int start, int length, int key) {
      String text;
      if (BoardLayout.guard() > 0) {
         text = StringTable.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with BoardLayout.decode only while ConfigValues.guard() is negative; slot 4's glyph
    * data name depends on it.
    */
   public static String decodeText3( Object obj, int start, int length, int key) {
      String text;
      if (ConfigValues.guard() < 0) {
         text = BoardLayout.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with main.GuardedAccessors.decode only while Strings.guard() is zero or negative;
    * slot 3's glyph data name depends on it.
    */
   public static String decodeText4( Object obj, int start, int length, int key) {
      String text;
      if (Strings.guard() <= 0) {
         text = main.GuardedAccessors.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }


   /**
    * Decodes with TextDecoderThree.decode only while ui.GuardedAccessors2.guard() is zero or
    * positive; the image paths of slots 8 and 9 depend on it.
    */
   public static String decodeText5( Object obj, int start, int length, int key) {
      String text;
      if (ui.GuardedAccessors2.guard() >= 0) {
         text = TextDecoderThree.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with Board.decode only while ChainHelper.guard() is negative; the image paths of
    * slots 1 and 4 and slot 12's glyph data name depend on it.
    */
   public static String decodeText6( Object obj, int start, int length, int key) {
      String text;
      if (ChainHelper.guard() < 0) {
         text = Board.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with ConfigValues.decode only while BoardLayout.guard() is zero or positive; slot
    * 17's image path and slot 18's lookup string depend on it.
    */
   public static String decodeText7( Object obj, int start, int length, int key) {
      String text;
      if (BoardLayout.guard() >= 0) {
         text = ConfigValues.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with Strings.decode only while unnamed.GuardedAccessors.guard() is positive; slot
    * 12's image path and the lookup strings of slots 16 and 20 depend on it.
    */
   public static String decodeText8( Object obj, int start, int length, int key) {
      String text;
      if (unnamed.GuardedAccessors.guard() > 0) {
         text = Strings.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with AlertHelper.decode only while GameStateHelper.guard() is zero or positive; the
    * glyph data names of slots 8 and 17 depend on it.
    */
   public static String decodeText9( Object obj, int start, int length, int key) {
      String text;
      if (GameStateHelper.guard() >= 0) {
         text = AlertHelper.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with Timing.decode only while TimeSource.guard() is positive; the image paths of
    * slots 2 and 19 depend on it.
    */
   public static String decodeText10( Object obj, int start, int length, int key) {
      String text;
      if (TimeSource.guard() > 0) {
         text = Timing.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with TimeSource.decode only while ui.GuardedAccessors.guard() is negative; slot 6's
    * image path and slot 16's glyph data name depend on it.
    */
   public static String decodeText11( Object obj, int start, int length, int key) {
      String text;
      if (ui.GuardedAccessors.guard() < 0) {
         text = TimeSource.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with game.main.GuardedAccessors.decode only while ConfigValues.guard() is negative;
    * slot 13's glyph data name and slot 20's image path depend on it.
    */
   public static String decodeText12( Object obj, int start, int length, int key) {
      String text;
      if (ConfigValues.guard() < 0) {
         text = game.main.GuardedAccessors.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with lib.GuardedAccessors2.decode only while TimeSource.guard() is zero or positive;
    * slot 7's image path and slot 17's lookup string depend on it.
    */
   public static String decodeText13( Object obj, int start, int length, int key) {
      String text;
      if (TimeSource.guard() >= 0) {
         text = lib.GuardedAccessors2.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with ui.GuardedAccessors2.decode only while FieldAccessors.guard() is zero or
    * positive; slot 2's and slot 20's glyph data names and slot 13's image path depend on it.
    */
   public static String decodeText14( Object obj, int start, int length, int key) {
      String text;
      if (FieldAccessors.guard() >= 0) {
         text = ui.GuardedAccessors2.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with ResourceLookup.decode only while TimeSource.guard() is zero or positive; slot
    * 5's image path and the glyph data names of slots 5, 6, 10 and 15 depend on it.
    */
   public static String decodeText15( Object obj, int start, int length, int key) {
      String text;
      if (TimeSource.guard() >= 0) {
         text = ResourceLookup.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with lib.GuardedAccessors.decode only while ResourceLookup.guard() is zero or
    * positive; slot 9's glyph data, both strings of slot 11 and slot 16's image path depend on it.
    */
   public static String decodeText16( Object obj, int start, int length, int key) {
      String text;
      if (ResourceLookup.guard() >= 0) {
         text = lib.GuardedAccessors.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with ui.GuardedAccessors.decode only while ui.GuardedAccessors2.guard() is positive;
    * the shared charset depends on it, so a null here leaves slots 1 to 15 without a lookup
    * string.
    */
   public static String decodeText17( Object obj, int start, int length, int key) {
      String text;
      if (ui.GuardedAccessors2.guard() > 0) {
         text = ui.GuardedAccessors.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with FieldAccessors.decode only while ResourceLookup.guard() is zero or positive; the
    * glyph data names of slots 18 and 19 depend on it.
    */
   public static String decodeText18( Object obj, int start, int length, int key) {
      String text;
      if (ResourceLookup.guard() >= 0) {
         text = FieldAccessors.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Decodes with ConfigLookup.decode only while Board.guard() is negative; slot 1's glyph data
    * name depends on it.
    */
   public static String decodeText19( Object obj, int start, int length, int key) {
      String text;
      if (Board.guard() < 0) {
         text = ConfigLookup.decode((short[])obj, start, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Returns the charset only while ConfigValues.guard() is negative; it is null before cinitclone
    * and after clears.
    */
   public static String getCharset() {
      String text = null;
      if (ConfigValues.guard() < 0) {
         text = charset;
      }

      return text;
   }

   /**
    * Drops the charset and all twenty slots; the slots stay null until cinitclone runs again,
    * which decodes and reads every resource afresh.
    */
   public static void clears() {
      charset = null;
      BitmapFont.fontSlot1 = null;
      BitmapFont.fontSlot2 = null;
      BitmapFont.fontSlot3 = null;
      BitmapFont.fontSlot4 = null;
      BitmapFont.fontSlot5 = null;
      BitmapFont.fontSlot6 = null;
      BitmapFont.fontSlot7 = null;
      BitmapFont.fontSlot8 = null;
      BitmapFont.fontSlot9 = null;
      BitmapFont.fontSlot10 = null;
      BitmapFont.fontSlot11 = null;
      BitmapFont.fontSlot12 = null;
      BitmapFont.fontSlot13 = null;
      BitmapFont.fontSlot14 = null;
      BitmapFont.fontSlot15 = null;
      BitmapFont.fontSlot16 = null;
      BitmapFont.fontSlot17 = null;
      BitmapFont.fontSlot18 = null;
      BitmapFont.fontSlot19 = null;
      BitmapFont.fontSlot20 = null;
   }

   /**
    * Returns STRING_DATA itself, not a copy, so decoders must only read it; gives null when
    * Strings.guard() is positive.
    */
   public static short[] shortTable() {
      short[] shortTable = null;
      if (Strings.guard() <= 0) {
         shortTable = STRING_DATA;
      }

      return shortTable;
   }

   /**
    * Forwards to drawRegion2 only while lib.GuardedAccessors2.guard() is negative, and otherwise
    * draws nothing without any error. obj1 must be a GraphicsWrapper and obj2 an Image or null, or
    * the casts throw ClassCastException.
    */
   public static void drawRegion(Object obj1, Object obj2, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
      if (lib.GuardedAccessors2.guard() < 0) {
         ((GraphicsWrapper)obj1).drawRegion2((Image)obj2, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
      }

   }

   /**
    * Casts obj to String and loads it through GameCanvas.loadImage only while
    * unnamed.GuardedAccessors2.guard() is zero or negative.
    */
   public static Image loadImageOf( Object obj) {
      Image image = null;
      if (unnamed.GuardedAccessors2.guard() <= 0) {
         image = GameCanvas.loadImage((String)obj);
      }

      return image;
   }

   /**
    * Static so callers can read another font's image, as drawShadowText does with shadowFont; null
    * unless main.GuardedAccessors.guard() is negative.
    */
   public static Image getImage( Object obj) {
      Image image = null;
      if (main.GuardedAccessors.guard() < 0) {
         image = ((BitmapFont)obj).image;
      }

      return image;
   }

   /**
    * Every glyph access in the constructor, measureWidth and the draw methods goes through here,
    * so all of them see null unless ConfigValues.guard() is negative.
    */
   public static int[][] getGlyphTable( Object obj) {
      int[][] glyphTable = null;
      if (ConfigValues.guard() < 0) {
         glyphTable = ((BitmapFont)obj).glyphTable;
      }

      return glyphTable;
   }

   /**
    * Supplies the lookup string that measureWidth and the draw methods search for each character;
    * null unless lib.GuardedAccessors.guard() is zero or negative.
    */
   public static String getFontName( Object obj) {
      String fontName = null;
      if (lib.GuardedAccessors.guard() <= 0) {
         fontName = ((BitmapFont)obj).fontName;
      }

      return fontName;
   }

   /**
    * Turns the objects from the cinitclone helpers into ints through ui.GuardedAccessors.intValue;
    * when ChainHelper.guard() is positive it gives 0, and XOR with 0 leaves each start, length or
    * key equal to its literal alone.
    */
   public static int unwrapInt( Object integerObj) {
      int unwrappedInt = 0;
      if (ChainHelper.guard() <= 0) {
         unwrappedInt = ui.GuardedAccessors.intValue(integerObj);
      }

      return unwrappedInt;
   }

   /**
    * Gives 0 unless ui.GuardedAccessors2.guard() is positive, so while that guard fails every
    * font, slot 15 included, measures and draws with no spacing.
    */
   public static int getSpacing( Object obj) {
      int spacing = 0;
      if (ui.GuardedAccessors2.guard() > 0) {
         spacing = ((BitmapFont)obj).spacing;
      }

      return spacing;
   }

   /**
    * Uses the same guard as getSpacing, so when ui.GuardedAccessors2.guard() is not positive,
    * getLineHeight returns 0.
    */
   public static int getGlyphHeight( Object obj) {
      int glyphHeight = 0;
      if (ui.GuardedAccessors2.guard() > 0) {
         glyphHeight = ((BitmapFont)obj).glyphHeight;
      }

      return glyphHeight;
   }

   /**
    * Read only by loadImage here; gives null unless ConfigValues.guard() is negative.
    */
   public static String getImagePath( Object obj) {
      String imagePath = null;
      if (ConfigValues.guard() < 0) {
         imagePath = ((BitmapFont)obj).imagePath;
      }

      return imagePath;
   }

}
