/*
 * Bitmap fonts draw text by copying rectangles out of one image. Each font holds a glyph table
 * read from a binary resource, a character string whose lookup result picks a glyph row, a letter
 * spacing and an image set by load. initFonts builds the twenty shared static fonts, decoding each
 * character string, image path and glyph resource path from one packed short array with ints
 * derived from seeds. clears sets them back to null. Measuring, wrapping and drawing map each
 * character to a glyph, fall back to glyph 0 on -1, and advance by glyph width plus spacing.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.ElementAccess;

import ui.Hashing;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.Selectors;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import lib.CharAccess;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.ResourceAccess;

import main.TimeSource;
import main.Switches;

public final class BitmapFont {
  /**
   * Image resource path, read only by load, which hands it to loadImage.
   */
  private String imagePath;
  /**
   * One row per glyph, {x, y, width, height} of its rectangle in the image; row 0 also serves
   * every character whose lookup returns -1.
   */
  private int[][] glyphTable;
  /**
   * Holds the character string passed as the first constructor argument; measuring and drawing
   * pass it with each character to StringTable.indexOf and use the result as the glyph row.
   */
  private String fontName;
  /**
   * Height of the last glyph row read; getHeight reports it as the line height, which fits every
   * glyph only if they all share one height, and it stays 0 when the resource lists no glyphs.
   */
  private int lineHeight;
  /**
   * Added to every glyph's advance, including after the last character; clockFont uses -1 so its
   * glyphs sit one pixel closer.
   */
  private int letterSpacing;
  /**
   * Null until load and again after unload; drawString and drawShadowed read it for every glyph.
   */
  private Image glyphImage;

  static {
    // Runs once when the class is initialized, so these calls come before any constructor or
    // initFonts call.
    Strings.prepare(34);
    AlertHelper.initialize();
  }

  /**
   * Stores the fields, registers the instance with CharAccess, then reads the glyph table; the
   * image is not loaded here. If registration throws, the error is reported and the glyph table
   * stays null.
   */
  private BitmapFont(String fontName, String imagePath, String glyphPath, int letterSpacing) {
    try {
      this.fontName = fontName;
      this.letterSpacing = letterSpacing;
      this.imagePath = imagePath;
      CharAccess.register(this);
    } catch (Exception ex) {
      StringTable.report(ex);
      return;
    }

    DataInputStream glyphStream = null;

    try {
      // Opened through ResourceAccess with glyphPath; any failure from here to the end of the
      // table jumps to the closing code below, leaving glyphTable null or only partly filled.
      glyphStream = new DataInputStream(ResourceAccess.open(Strings.classOf(this), glyphPath));
      // The first value read is the glyph count, which sizes the outer array before any rows
      // exist.
      glyphTable = new int[BoardLayout.read(glyphStream)][];

      // Each glyph entry: x, y, width, height inside the font image.
      for (int i = 0; i < glyphTableOf(this).length; i++) {
        // Rows are filled in resource order, so row i is the glyph used when the character lookup
        // returns i.
        glyphTableOf(this)[i] = new int[4];
        glyphTableOf(this)[i][0] = BoardLayout.read(glyphStream);
        glyphTableOf(this)[i][1] = BoardLayout.read(glyphStream);
        glyphTableOf(this)[i][2] = BoardLayout.read(glyphStream);
        glyphTableOf(this)[i][3] = BoardLayout.read(glyphStream);
        // Overwritten on each pass, so the final value is the last glyph's height; with heights 8,
        // 8, 8, 9 it ends as 9.
        lineHeight = glyphTableOf(this)[i][3];
      }
      // The success path closes the stream and returns, so the cleanup block below runs only after
      // a failure.
      StringTable.close(glyphStream);
      return;
    } catch (Exception ex) {
      // the stream is closed below
    }

    try {
      // Closes whatever was opened before the failure; glyphStream is still null here if opening
      // the resource itself failed.
      StringTable.close(glyphStream);
    } catch (IOException ex) {
      // Reporting is wrapped again so that an exception thrown while reporting a close failure is
      // reported once more instead of escaping the constructor.
      try {
        StringTable.report(ex);
      } catch (Exception inner) {
        StringTable.report(inner);
      }
    } catch (Exception ex) {
      StringTable.report(ex);
    }
  }

  /**
   * Shared fonts, all null until initFonts assigns them and again after clears; each needs load
   * before its image is set for drawing.
   */
  public static BitmapFont defaultFont;
  public static BitmapFont titleFont;
  public static BitmapFont smallFont;
  public static BitmapFont menuFont;
  public static BitmapFont scoreFont;
  public static BitmapFont hudFont;
  public static BitmapFont labelFont;
  public static BitmapFont tipFont;
  public static BitmapFont bannerFont;
  public static BitmapFont buttonFont;
  public static BitmapFont dialogFont;
  public static BitmapFont captionFont;
  public static BitmapFont noteFont;
  public static BitmapFont counterFont;
  public static BitmapFont clockFont;
  public static BitmapFont helpFont;
  public static BitmapFont logFont;
  public static BitmapFont chatFont;
  public static BitmapFont infoFont;

  /**
   * Packed data handed whole to every decode helper in initFonts, together with three derived
   * ints; encodedData returns this same array when its guard passes.
   */
  private static final short[] charData1 = new short[]{2805, 2789, 2788, 2791, 2790, 2785, 2784, 2787, 2786, 2797, 2796, 2814, 2808, 2815, 2792, 2802, 2698, 2794, 2811, 2809, 2793, 2795, 2810, 2702, 2696, 2734, 2728, 2804, 2709, 2806, 2801, 2800, 2699, 2803, 2815, 2813, 2812, 2799, 2740, 2612, 2613, 5238, 2614, 5236, 2615, 5232, 5234, 5244, 5246, 5240, 3030, 5242, 5220, 5222, 5216, 5218, 2743, 2742, 2737, 3012, 2736, 2620, 2621, 5230, 5224, 5228, 2623, 5226, 5140, 5142, 5136, 5138, 2739, 2738, 2749, 2748, 2616, 2617, 5148, 3068, 5150, 2751, 2750, 2745, 2744, 2747, 2746, 2598, 2599, 5146, 2592, 5144, 2593, 5124, 5126, 5120, 5122, 5132, 2932, 5134, 5128, 5130, 5172, 5174, 2725, 2724, 2727, 2726, 2721, 2720, 2607, 2604, 5170, 3004, 5168, 2917, 5180, 5182, 5176, 5178, 5156, 2723, 2733, 2732, 2600, 5158, 5154, 5164, 5152, 2735, 2722, 2708, 2580, 2581, 5239, 2582, 5237, 3031, 5221, 5243, 5223, 5217, 5219, 2583, 5233, 5235, 5245, 5247, 5241, 2711, 2710, 2705, 3013, 2704, 2588, 2589, 5231, 5225, 5229, 2591, 5227, 5141, 5143, 5137, 5139, 2707, 2706, 2717, 2716, 2584, 2585, 5149, 3069, 5151, 2719, 2718, 2713, 2712, 2715, 2714, 2566, 2567, 5147, 2560, 5145, 2561, 5125, 5127, 5121, 5123, 5133, 2933, 5135, 5129, 5131, 5173, 5175, 2693, 2692, 2695, 2694, 2689, 2688, 2575, 2572, 5171, 3005, 5169, 2938, 5181, 5183, 5177, 5179, 5157, 2691, 2701, 2700, 2568, 5159, 5155, 5165, 5153, 2703, 2690, 2634, 2563, 2570, 2571, 2577, 2634, 2577, 2564, 2573, 2570, 2568, 2564, 2618, 2642, 2567, 2618, 2583, 2560, 2561, 2635, 2581, 2571, 2562, 1867, 1794, 1803, 1802, 1808, 1867, 1808, 1797, 1804, 1803, 1801, 1797, 1851, 1875, 1798, 1631, 1558, 1567, 1566, 1540, 1631, 1540, 1553, 1560, 1567, 1565, 1553, 1583, 1607, 1554, 1583, 1554, 1564, 1541, 1557, 1630, 1536, 1566, 1559, 3022, 2951, 2958, 2959, 2965, 3022, 2965, 2944, 2953, 2958, 2956, 2944, 3006, 3030, 2947, 2017, 1960, 1953, 1952, 1978, 2017, 1978, 1967, 1958, 1953, 1955, 1967, 1937, 2041, 1964, 1937, 1982, 1979, 1980, 1982, 1954, 1963, 2016, 1982, 1952, 1961, 2716, 2773, 2780, 2781, 2759, 2716, 2759, 2770, 2779, 2780, 2782, 2770, 2796, 2692, 2769, 3253, 3324, 3317, 3316, 3310, 3253, 3310, 3323, 3314, 3317, 3319, 3323, 3269, 3245, 3320, 3269, 3299, 3327, 3318, 3318, 3317, 3309, 3252, 3306, 3316, 3325, 3102, 3159, 3166, 3167, 3141, 3102, 3141, 3152, 3161, 3166, 3164, 3152, 3182, 3078, 3155, 739, 682, 675, 674, 696, 739, 696, 685, 676, 675, 673, 685, 659, 763, 686, 659, 699, 676, 677, 696, 681, 738, 700, 674, 683, 2851, 2922, 2915, 2914, 2936, 2851, 2936, 2925, 2916, 2915, 2913, 2925, 2899, 2875, 2926, 2222, 2279, 2286, 2287, 2293, 2222, 2293, 2272, 2281, 2286, 2284, 2272, 2270, 2230, 2275, 2270, 2278, 2291, 2276, 2276, 2287, 2223, 2289, 2287, 2278, 1490, 1435, 1426, 1427, 1417, 1490, 1417, 1436, 1429, 1426, 1424, 1436, 1442, 1482, 1439, 1048, 1105, 1112, 1113, 1091, 1048, 1091, 1110, 1119, 1112, 1114, 1110, 1128, 1024, 1049, 1095, 1113, 1104, 2596, 2669, 2660, 2661, 2687, 2596, 2687, 2666, 2659, 2660, 2662, 2666, 2644, 2620, 839, 782, 775, 774, 796, 839, 796, 777, 768, 775, 773, 777, 823, 863, 823, 778, 772, 797, 781, 857, 838, 792, 774, 783, 1264, 1209, 1200, 1201, 1195, 1264, 1195, 1214, 1207, 1200, 1202, 1214, 1152, 1256, 2360, 2417, 2424, 2425, 2403, 2360, 2403, 2422, 2431, 2424, 2426, 2422, 2376, 2336, 2376, 2400, 2431, 2430, 2403, 2418, 2361, 2407, 2425, 2416, 615, 558, 551, 550, 572, 615, 572, 553, 544, 551, 549, 553, 535, 639, 2895, 2822, 2831, 2830, 2836, 2895, 2836, 2817, 2824, 2831, 2829, 2817, 2879, 2903, 2879, 2841, 2821, 2828, 2828, 2831, 2839, 2894, 2832, 2830, 2823, 2405, 2348, 2341, 2340, 2366, 2405, 2366, 2347, 2338, 2341, 2343, 2347, 2325, 2429, 2553, 2480, 2489, 2488, 2466, 2553, 2466, 2487, 2494, 2489, 2491, 2487, 2441, 2529, 2441, 2481, 2468, 2483, 2479, 2552, 2470, 2488, 2481, 2899, 2842, 2835, 2834, 2824, 2899, 2824, 2845, 2836, 2835, 2833, 2845, 2851, 2891, 1781, 1724, 1717, 1716, 1710, 1781, 1710, 1723, 1714, 1717, 1719, 1723, 1669, 1773, 1669, 1704, 1727, 1726, 1780, 1706, 1716, 1725, 549, 620, 613, 612, 638, 549, 638, 619, 610, 613, 615, 619, 597, 573, 1913, 1840, 1849, 1848, 1826, 1913, 1826, 1847, 1854, 1849, 1851, 1847, 1801, 1889, 1801, 1844, 1850, 1827, 1843, 1912, 1830, 1848, 1841, 913, 984, 977, 976, 970, 913, 970, 991, 982, 977, 979, 991, 993, 905, 2557, 2484, 2493, 2492, 2470, 2557, 2470, 2483, 2490, 2493, 2495, 2483, 2445, 2533, 2445, 2485, 2464, 2487, 2487, 2492, 2556, 2466, 2492, 2485, 1876, 1821, 1812, 1813, 1807, 1876, 1807, 1818, 1811, 1812, 1814, 1818, 1828, 1868, 1222, 1167, 1158, 1159, 1181, 1222, 1181, 1160, 1153, 1158, 1156, 1160, 1206, 1233, 1163, 1223, 1177, 1159, 1166, 3251, 3322, 3315, 3314, 3304, 3251, 3304, 3325, 3316, 3315, 3313, 3325, 3267, 3236, 3326, 3222, 3206, 3207, 3204, 3205, 3202, 3203, 3200, 3201, 3214, 3215, 3229, 3227, 3113, 3168, 3177, 3176, 3186, 3113, 3176, 3187, 3179, 3172, 3171, 3188, 3161, 3199, 3171, 3178, 3178, 3177, 3185, 3112, 3190, 3176, 3169, 1972, 2045, 2036, 2037, 2031, 1972, 2037, 2030, 2038, 2041, 2046, 2025, 2119, 2135, 2134, 2133, 2132, 2131, 2130, 2129, 2128, 2143, 2142, 2124, 2122, 3137, 3080, 3073, 3072, 3098, 3137, 3072, 3099, 3075, 3084, 3083, 3100, 3121, 3100, 3083, 3082, 3136, 3102, 3072, 3081, 444, 501, 508, 509, 487, 444, 509, 486, 510, 497, 502, 481, 1527, 1511, 1510, 1509, 1508, 1507, 1506, 1505, 1504, 1519, 1518, 1532, 1530, 422, 495, 486, 487, 509, 422, 487, 508, 484, 491, 492, 507, 470, 494, 507, 492, 492, 487, 423, 505, 487, 494, 2811, 2738, 2747, 2746, 2720, 2811, 2746, 2721, 2745, 2742, 2737, 2726, 856, 840, 841, 842, 843, 844, 845, 846, 847, 832, 833, 851, 853, 382, 311, 318, 319, 293, 382, 319, 292, 316, 307, 308, 291, 270, 294, 313, 312, 293, 308, 383, 289, 319, 310, 1730, 1675, 1666, 1667, 1689, 1730, 1667, 1688, 1664, 1679, 1672, 1695, 2419, 2403, 2402, 2401, 2400, 2407, 2406, 2405, 2404, 2411, 2410, 2424, 2430, 2733, 2788, 2797, 2796, 2806, 2733, 2796, 2807, 2799, 2784, 2791, 2800, 2781, 2797, 2800, 2787, 2796, 2789, 2791, 2732, 2802, 2796, 2789, 2423, 2366, 2359, 2358, 2348, 2423, 2358, 2349, 2357, 2362, 2365, 2346};
  /**
   * Assigned last in initFonts, with its own decoded character string.
   */
  public static BitmapFont creditFont;
  /**
   * Character string decoded first in initFonts and shared by the fifteen fonts from defaultFont
   * to clockFont; null before initFonts and after clears.
   */
  private static String cachedText;

  /**
   * Builds every shared font in a fixed order: fetch the packed array, derive a key, decode the
   * image path, then decode the glyph resource path inside the constructor call. Each int argument
   * is a constant XORed with decodeInt of a seed. A decode that yields null is passed on to the
   * constructor unchanged. Glyph resource failures are reported inside each constructor, so the
   * sequence keeps going and the affected font keeps a null or partial table.
   */
  public static void initFonts() {
    short[] data = encodedData();
    int key = decodeInt(AlertHelper.charsetKeySeed());
    // Decoded once and cached so the following fonts read it through getCachedText instead of
    // decoding again.
    cachedText = decodeWithAlertHelper(data, 0xdc46 ^ decodeInt(ElementAccess.charsetStartSeed()),
        0x1aa75b ^ decodeInt(ComparisonUtil.charsetLengthSeed()), 0x1ab093 ^ key);

    // getCachedText returns the value just stored only when ElementAccess.guardLevel() is zero or
    // negative; otherwise this font and the next fourteen get a null character string.
    String charset = getCachedText();
    // Fetched again before each decode; encodedData gives the same array each time its guard
    // passes, or null otherwise.
    data = encodedData();
    key = decodeInt(ElementAccess.charsetStartSeed());
    String imagePath = decodeWithCounters(data, 0x1abec4 ^ decodeInt(ConfigLookup.defaultImageStartSeed()),
        0x1ac9bd ^ decodeInt(Timing.defaultImageLengthSeed()), 0xd623 ^ key);
    data = encodedData();
    key = decodeInt(ConfigLookup.defaultGlyphsKeySeed());
    // Spacing 0: glyphs advance by exactly their table width.
    defaultFont = new BitmapFont(charset, imagePath,
        decodeWithResourceLookup(data, 0x1ac5bc ^ decodeInt(CellTable.defaultGlyphsStartSeed()),
            0xdc6b ^ decodeInt(Selectors.defaultGlyphsLengthSeed()), 0x1ac506 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(Switches.titleImageKeySeed());
    imagePath = decodeWithStrings(data, 0x1ac360 ^ decodeInt(BoardLayout.titleImageStartSeed()),
        0x1ab6bc ^ decodeInt(TextLength.titleImageLengthSeed()), 0x1ac7f9 ^ key);
    data = encodedData();
    key = decodeInt(ChainHelper.titleGlyphsKeySeed());
    titleFont = new BitmapFont(charset, imagePath,
        decodeWithTextDecoderThree(data, 0x1abb7f ^ decodeInt(TextLength.titleGlyphsStartSeed()),
            0x1ab68f ^ decodeInt(TextLength.titleGlyphsLengthSeed()), 0x1abd88 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(Flags.smallImageKeySeed());
    imagePath = decodeWithCounters(data, 0x1ac8ea ^ decodeInt(Tokens.smallImageStartSeed()),
        0x1ab6bb ^ decodeInt(ResourceLookup.smallImageLengthSeed()), 0x1aa0cb ^ key);
    data = encodedData();
    key = decodeInt(TextLength.smallGlyphsKeySeed());
    smallFont = new BitmapFont(charset, imagePath,
        decodeWithBoardLayout(data, 0xdd60 ^ decodeInt(Counters.smallGlyphsStartSeed()),
            0x1ab64e ^ decodeInt(TextLength.smallGlyphsLengthSeed()), 0x1ab810 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(Board.menuImageKeySeed());
    imagePath = decodeWithTextDecoderThree(data, 0x1aa669 ^ decodeInt(Flags.menuImageStartSeed()),
        0x1ac612 ^ decodeInt(GraphicsUtil.menuImageLengthSeed()), 0xd09f ^ key);
    data = encodedData();
    key = decodeInt(Timing.menuGlyphsKeySeed());
    menuFont = new BitmapFont(charset, imagePath,
        decodeWithCharAccess(data, 0x1abcd9 ^ decodeInt(Board.menuGlyphsStartSeed()),
            0x1aa7f3 ^ decodeInt(BoardLayout.menuGlyphsLengthSeed()), 0x1ac99b ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(Timing.scoreImageKeySeed());
    imagePath = decodeWithStringTable(data, 0x1aaae6 ^ decodeInt(GraphicsUtil.scoreImageStartSeed()),
        0x1abe7c ^ decodeInt(GraphicsUtil.scoreImageLengthSeed()), 0x1aa58d ^ key);
    data = encodedData();
    key = decodeInt(AlertHelper.scoreGlyphsKeySeed());
    scoreFont = new BitmapFont(charset, imagePath,
        decodeWithComparisonUtil(data, 0x1abbfe ^ decodeInt(Selectors.scoreGlyphsStartSeed()),
            0x1ab712 ^ decodeInt(BoardLayout.scoreGlyphsLengthSeed()), 0xd771 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(ResourceAccess.hudImageKeySeed());
    imagePath = decodeWithTiming(data, 0x1aab45 ^ decodeInt(Timing.hudImageStartSeed()),
        0x1ac63b ^ decodeInt(Flags.hudImageLengthSeed()), 0x1ab261 ^ key);
    data = encodedData();
    key = decodeInt(StringTable.hudGlyphsKeySeed());
    hudFont = new BitmapFont(charset, imagePath,
        decodeWithHashing(data, 0x1abba3 ^ decodeInt(StringTable.hudGlyphsStartSeed()),
            0x1aab2c ^ decodeInt(ResourceLookup.hudGlyphsLengthSeed()), 0x1accf2 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(ResourceLookup.labelImageKeySeed());
    imagePath = decodeWithStrings(data, 0x1aaf6c ^ decodeInt(ComparisonUtil.labelImageStartSeed()),
        0x1ac519 ^ decodeInt(CharAccess.labelImageLengthSeed()), 0x1aaaf0 ^ key);
    data = encodedData();
    key = decodeInt(Hashing.labelGlyphsKeySeed());
    labelFont = new BitmapFont(charset, imagePath,
        decodeWithHashing(data, 0x1aa6a7 ^ decodeInt(Selectors.labelGlyphsStartSeed()),
            0xdc6d ^ decodeInt(ResourceLookup.labelGlyphsLengthSeed()), 0x1abd2a ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(Timing.tipImageKeySeed());
    imagePath = decodeWithTiming(data, 0xdd6b ^ decodeInt(TextLength.tipImageStartSeed()),
        0x1aae9b ^ decodeInt(ConfigLookup.tipImageLengthSeed()), 0x1ab02a ^ key);
    data = encodedData();
    key = decodeInt(Tokens.tipGlyphsKeySeed());
    tipFont = new BitmapFont(charset, imagePath,
        decodeWithTiming(data, 0x1ac425 ^ decodeInt(Flags.hudImageLengthSeed()),
            0xdc95 ^ decodeInt(Flags.tipGlyphsLengthSeed()), 0x1aaf64 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(Flags.bannerImageKeySeed());
    imagePath = decodeWithBoard(data, 0x1aad49 ^ decodeInt(ResourceLookup.bannerImageStartSeed()),
        0x1ab327 ^ decodeInt(GraphicsUtil.bannerImageLengthSeed()), 0x1ac073 ^ key);
    data = encodedData();
    key = decodeInt(CharAccess.bannerGlyphsKeySeed());
    bannerFont = new BitmapFont(charset, imagePath,
        decodeWithBoardLayout(data, 0x1ab82f ^ decodeInt(BoardLayout.bannerGlyphsStartSeed()),
            0x1aabb3 ^ decodeInt(BoardLayout.bannerGlyphsLengthSeed()), 0x1aa5b2 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(ConfigValues.buttonImageKeySeed());
    imagePath = decodeWithStringTable(data, 0x1ac793 ^ decodeInt(Selectors.buttonImageStartSeed()),
        0x1aab87 ^ decodeInt(Counters.buttonImageLengthSeed()), 0x1aa186 ^ key);
    data = encodedData();
    key = decodeInt(Switches.buttonGlyphsKeySeed());
    buttonFont = new BitmapFont(charset, imagePath,
        decodeWithCharAccess(data, 0x1ab831 ^ decodeInt(ConfigValues.buttonGlyphsStartSeed()),
            0x1ab9cb ^ decodeInt(GraphicsUtil.buttonGlyphsLengthSeed()), 0x1abb8f ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(ChainHelper.dialogImageKeySeed());
    imagePath = decodeWithSelectors(data, 0x1abc22 ^ decodeInt(ChainHelper.dialogImageStartSeed()),
        0x1ac248 ^ decodeInt(Selectors.dialogImageLengthSeed()), 0x1aae28 ^ key);
    data = encodedData();
    key = decodeInt(ComparisonUtil.dialogGlyphsKeySeed());
    dialogFont = new BitmapFont(charset, imagePath,
        decodeWithElementAccess(data, 0x1ac47e ^ decodeInt(CharAccess.dialogGlyphsStartSeed()),
            0x1abe92 ^ decodeInt(Flags.dialogGlyphsLengthSeed()), 0x1ac29e ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(CharAccess.captionImageKeySeed());
    imagePath = decodeWithConfigLookup(data, 0x1aa53e ^ decodeInt(ResourceLookup.captionImageStartSeed()),
        0x1ac609 ^ decodeInt(ChainHelper.captionImageLengthSeed()), 0x1ab0f8 ^ key);
    data = encodedData();
    key = decodeInt(Strings.captionGlyphsKeySeed());
    captionFont = new BitmapFont(charset, imagePath,
        decodeWithElementAccess(data, 0x1ab186 ^ decodeInt(GraphicsUtil.captionGlyphsStartSeed()),
            0x1ac22c ^ decodeInt(Selectors.captionGlyphsLengthSeed()), 0x1aa5f3 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(CellTable.noteImageKeySeed());
    imagePath = decodeWithSelectors(data, 0x1ab1b7 ^ decodeInt(ComparisonUtil.noteImageStartSeed()),
        0x1aba92 ^ decodeInt(TimeSource.noteImageLengthSeed()), 0x1ab5a9 ^ key);
    data = encodedData();
    key = decodeInt(Hashing.noteGlyphsKeySeed());
    noteFont = new BitmapFont(charset, imagePath,
        decodeWithTextLength(data, 0xde7b ^ decodeInt(CharAccess.noteGlyphsStartSeed()),
            0x1ac20e ^ decodeInt(ComparisonUtil.noteGlyphsLengthSeed()), 0x1ab95c ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(GraphicsUtil.counterImageKeySeed());
    imagePath = decodeWithResourceLookup(data, 0x1abb14 ^ decodeInt(ConfigValues.counterImageStartSeed()),
        0x1ac27d ^ decodeInt(ChainHelper.counterImageLengthSeed()), 0x1ab7f3 ^ key);
    data = encodedData();
    key = decodeInt(ChainHelper.counterGlyphsKeySeed());
    counterFont = new BitmapFont(charset, imagePath,
        decodeWithTextDecoderThree(data, 0x1abb0b ^ decodeInt(Switches.counterGlyphsStartSeed()),
            0x1aabb5 ^ decodeInt(Tokens.tipGlyphsKeySeed()), 0x1ab420 ^ key), 0);

    charset = getCachedText();
    data = encodedData();
    key = decodeInt(ChainHelper.clockImageKeySeed());
    imagePath = decodeWithComparisonUtil(data, 0xde48 ^ decodeInt(Strings.clockImageStartSeed()),
        0x1abaf2 ^ decodeInt(AlertHelper.clockImageLengthSeed()), 0x1aba8e ^ key);
    data = encodedData();
    key = decodeInt(CharAccess.clockGlyphsKeySeed());
    // Spacing -1 makes each glyph advance one pixel less than its width, so a glyph 6 wide moves
    // the pen by 5.
    clockFont = new BitmapFont(charset, imagePath,
        decodeWithTextDecoderThree(data, 0x1abdac ^ decodeInt(AlertHelper.clockGlyphsStartSeed()),
            0x1ab606 ^ decodeInt(CellTable.clockGlyphsLengthSeed()), 0x1ab119 ^ key), -1);

    // From here on each font decodes its own character string instead of reusing cachedText, and
    // then follows the same image and glyph steps.
    data = encodedData();
    key = decodeInt(TimeSource.helpCharsetKeySeed());
    charset = decodeWithHashing(data, 0x1acab9 ^ decodeInt(BoardLayout.helpCharsetStartSeed()),
        0x1ac16b ^ decodeInt(Hashing.helpCharsetLengthSeed()), 0x1abef1 ^ key);
    data = encodedData();
    key = decodeInt(ResourceAccess.helpImageKeySeed());
    imagePath = decodeWithBoard(data, 0x1aa827 ^ decodeInt(Hashing.helpImageStartSeed()),
        0xdc93 ^ decodeInt(TextLength.tipImageStartSeed()), 0x1ab623 ^ key);
    data = encodedData();
    key = decodeInt(Selectors.helpGlyphsKeySeed());
    helpFont = new BitmapFont(charset, imagePath,
        decodeWithElementAccess(data, 0x1ab598 ^ decodeInt(TextLength.titleImageLengthSeed()),
            0x1ac584 ^ decodeInt(CellTable.helpGlyphsLengthSeed()), 0xdb98 ^ key), 0);

    data = encodedData();
    key = decodeInt(Counters.logCharsetKeySeed());
    charset = decodeWithConfigValues(data, 0x1ab941 ^ decodeInt(StringTable.logCharsetStartSeed()),
        0x1abe6c ^ decodeInt(Strings.logCharsetLengthSeed()), 0x1acd2f ^ key);
    data = encodedData();
    key = decodeInt(ComparisonUtil.logImageKeySeed());
    imagePath = decodeWithComparisonUtil(data, 0x1ab91d ^ decodeInt(Switches.logImageStartSeed()),
        0x1aba3c ^ decodeInt(StringTable.logImageLengthSeed()), 0x1ac967 ^ key);
    data = encodedData();
    key = decodeInt(ResourceAccess.logGlyphsKeySeed());
    logFont = new BitmapFont(charset, imagePath,
        decodeWithCounters(data, 0x1aab72 ^ decodeInt(BoardLayout.logGlyphsStartSeed()),
            0x1aba2e ^ decodeInt(Hashing.logGlyphsLengthSeed()), 0x1ab756 ^ key), 0);

    data = encodedData();
    key = decodeInt(Flags.chatCharsetKeySeed());
    charset = decodeWithHashing(data, 0x1ac6b2 ^ decodeInt(AlertHelper.chatCharsetStartSeed()),
        0x1ac51d ^ decodeInt(TextLength.chatCharsetLengthSeed()), 0x1aab36 ^ key);
    data = encodedData();
    key = decodeInt(ResourceLookup.smallImageLengthSeed());
    imagePath = decodeWithTextLength(data, 0x1ac586 ^ decodeInt(TextLength.chatImageStartSeed()),
        0x1ab9fd ^ decodeInt(CellTable.chatImageLengthSeed()), 0x1ab728 ^ key);
    data = encodedData();
    key = decodeInt(Timing.chatGlyphsKeySeed());
    chatFont = new BitmapFont(charset, imagePath,
        decodeWithSwitches(data, 0x1acb72 ^ decodeInt(CellTable.chatGlyphsStartSeed()),
            0x1ac502 ^ decodeInt(ConfigLookup.chatGlyphsLengthSeed()), 0x1aa5af ^ key), 0);

    data = encodedData();
    key = decodeInt(ElementAccess.infoCharsetKeySeed());
    charset = decodeWithTiming(data, 0x1aa427 ^ decodeInt(Counters.infoCharsetStartSeed()),
        0x1ab353 ^ decodeInt(Tokens.infoCharsetLengthSeed()), 0x1ab598 ^ key);
    data = encodedData();
    key = decodeInt(ConfigLookup.infoImageKeySeed());
    imagePath = decodeWithCellTable(data, 0x1ac278 ^ decodeInt(Selectors.infoImageStartSeed()),
        0x1ab6b1 ^ decodeInt(GraphicsUtil.infoImageLengthSeed()), 0x1ac0d4 ^ key);
    data = encodedData();
    key = decodeInt(ComparisonUtil.infoGlyphsKeySeed());
    infoFont = new BitmapFont(charset, imagePath,
        decodeWithBoard(data, 0x1aad61 ^ decodeInt(Flags.infoGlyphsStartSeed()),
            0x1ab600 ^ decodeInt(ChainHelper.infoGlyphsLengthSeed()), 0xda8d ^ key), 0);

    data = encodedData();
    key = decodeInt(ComparisonUtil.creditCharsetKeySeed());
    charset = decodeWithTextLength(data, 0x1aacd7 ^ decodeInt(ConfigValues.creditCharsetStartSeed()),
        0xdcd3 ^ decodeInt(ChainHelper.creditCharsetLengthSeed()), 0x1ac8d8 ^ key);
    data = encodedData();
    key = decodeInt(CellTable.creditImageKeySeed());
    imagePath = decodeWithElementAccess(data, 0x1ab143 ^ decodeInt(TextLength.smallGlyphsKeySeed()),
        0x1ab255 ^ decodeInt(GraphicsUtil.creditImageLengthSeed()), 0x1abc84 ^ key);
    data = encodedData();
    key = decodeInt(Tokens.creditGlyphsKeySeed());
    // Last font built; afterwards every shared static field refers to a font, though any of its
    // parts may be null where a decode or guard returned null.
    creditFont = new BitmapFont(charset, imagePath,
        decodeWithFlags(data, 0x1ab9d1 ^ decodeInt(ConfigValues.creditGlyphsStartSeed()),
            0x1aaaed ^ decodeInt(CharAccess.creditGlyphsLengthSeed()), 0x1aa7a6 ^ key), 0);
  }

  /**
   * Drops the cached character string and all twenty font references without calling unload; the
   * fonts stay null until initFonts runs again.
   */
  public static void clears() {
    cachedText = null;
    defaultFont = null;
    titleFont = null;
    smallFont = null;
    menuFont = null;
    scoreFont = null;
    hudFont = null;
    labelFont = null;
    tipFont = null;
    bannerFont = null;
    buttonFont = null;
    dialogFont = null;
    captionFont = null;
    noteFont = null;
    counterFont = null;
    clockFont = null;
    helpFont = null;
    logFont = null;
    chatFont = null;
    infoFont = null;
    creditFont = null;
  }

  // The static helpers below only do their work when the guard check passes.

  public static String decodeWithCounters(Object data, int start, int length, int key) {
    // Returns Counters.decode of the array when StringTable.guardLevel() is zero or negative,
    // otherwise null; initFonts passes the result on without checking it.
    String text;
    if (StringTable.guardLevel() <= 0) {
      text = Counters.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithTiming(Object data, int start, int length, int key) {
    // Unlike most helpers here, this one needs a strictly positive ConfigLookup.guardLevel()
    // before decoding through Timing.
    String text;
    if (ConfigLookup.guardLevel() > 0) {
      text = Timing.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithStringTable(Object data, int start, int length, int key) {
    // Decodes through StringTable only when CharAccess.guardLevel() is at most 0.
    String text;
    if (CharAccess.guardLevel() <= 0) {
      text = StringTable.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithStrings(Object data, int start, int length, int key) {
    // Needs StringTable.guardLevel() strictly negative; a level of exactly 0 returns null here
    // even though decodeWithCounters would decode.
    String text;
    if (StringTable.guardLevel() < 0) {
      text = Strings.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithBoardLayout(Object data, int start, int length, int key) {
    // Needs Strings.guardLevel() below 0, while decodeInt accepts 0 as well.
    String text;
    if (Strings.guardLevel() < 0) {
      text = BoardLayout.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithTextLength(Object data, int start, int length, int key) {
    // Same guard as decodeWithCounters, StringTable.guardLevel() at most 0, but decodes through
    // TextLength.
    String text;
    if (StringTable.guardLevel() <= 0) {
      text = TextLength.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithHashing(Object data, int start, int length, int key) {
    // Decodes through Hashing when Board.guardLevel() is at most 0.
    String text;
    if (Board.guardLevel() <= 0) {
      text = Hashing.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithBoard(Object data, int start, int length, int key) {
    // Uses the same strictly positive ConfigLookup guard as decodeWithTiming, decoding through
    // Board.
    String text;
    if (ConfigLookup.guardLevel() > 0) {
      text = Board.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithFlags(Object data, int start, int length, int key) {
    // Accepts a ResourceLookup.guardLevel() of 0 or more, so 0 passes here but fails
    // decodeWithResourceLookup and decodeWithConfigLookup.
    String text;
    if (ResourceLookup.guardLevel() >= 0) {
      text = Flags.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static short[] encodedData() {
    // Returns the shared array itself, not a copy, when ComparisonUtil.guardLevel() is at most 0;
    // every step in initFonts reads this one array.
    short[] data;
    if (ComparisonUtil.guardLevel() <= 0) {
      data = charData1;
    } else {
      data = null;
    }
    return data;
  }

  public static String decodeWithCellTable(Object data, int start, int length, int key) {
    // Decodes through CellTable when StringTable.guardLevel() is at most 0.
    String text;
    if (StringTable.guardLevel() <= 0) {
      text = CellTable.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithSelectors(Object data, int start, int length, int key) {
    // Decodes through Selectors when Strings.guardLevel() is at most 0.
    String text;
    if (Strings.guardLevel() <= 0) {
      text = Selectors.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithElementAccess(Object data, int start, int length, int key) {
    // Decodes through ElementAccess when Selectors.guardLevel() is 0 or more.
    String text;
    if (Selectors.guardLevel() >= 0) {
      text = ElementAccess.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String imagePathOf(Object font) {
    // Returns null when StringTable.guardLevel() is positive, and load then passes that null to
    // loadImage; the cast means any non-BitmapFont argument throws ClassCastException once the
    // guard passes.
    String path;
    if (StringTable.guardLevel() <= 0) {
      path = ((BitmapFont) font).imagePath;
    } else {
      path = null;
    }
    return path;
  }

  public static String decodeWithSwitches(Object data, int start, int length, int key) {
    // Decodes through Switches when GraphicsUtil.guardLevel() is at most 0.
    String text;
    if (GraphicsUtil.guardLevel() <= 0) {
      text = Switches.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithCharAccess(Object data, int start, int length, int key) {
    // Decodes through CharAccess when Timing.guardLevel() is 0 or more.
    String text;
    if (Timing.guardLevel() >= 0) {
      text = CharAccess.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithResourceLookup(Object data, int start, int length, int key) {
    // Needs ResourceLookup.guardLevel() strictly positive before decoding through ResourceLookup.
    String text;
    if (ResourceLookup.guardLevel() > 0) {
      text = ResourceLookup.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithConfigLookup(Object data, int start, int length, int key) {
    // Guarded by ResourceLookup.guardLevel() rather than ConfigLookup's, and needs it strictly
    // positive.
    String text;
    if (ResourceLookup.guardLevel() > 0) {
      text = ConfigLookup.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithComparisonUtil(Object data, int start, int length, int key) {
    // Decodes through ComparisonUtil when GraphicsUtil.guardLevel() is at most 0.
    String text;
    if (GraphicsUtil.guardLevel() <= 0) {
      text = ComparisonUtil.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String fontNameOf(Object font) {
    // Gives the character string used for glyph lookup only when ResourceLookup.guardLevel() is
    // strictly positive; otherwise stringWidth and both draw methods pass null to
    // StringTable.indexOf.
    String name;
    if (ResourceLookup.guardLevel() > 0) {
      name = ((BitmapFont) font).fontName;
    } else {
      name = null;
    }
    return name;
  }

  public static int lineHeightOf(Object font) {
    // Returns 0 rather than the stored height when Board.guardLevel() is positive, so getHeight
    // then reports a zero line height.
    int height;
    if (Board.guardLevel() <= 0) {
      height = ((BitmapFont) font).lineHeight;
    } else {
      height = 0;
    }
    return height;
  }

  public static String decodeWithConfigValues(Object data, int start, int length, int key) {
    // Decodes through ConfigValues when ChainHelper.guardLevel() is at most 0.
    String text;
    if (ChainHelper.guardLevel() <= 0) {
      text = ConfigValues.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static int letterSpacingOf(Object font) {
    // Requires GraphicsUtil.guardLevel() strictly negative; otherwise spacing reads as 0 for every
    // font, including clockFont's -1.
    int spacing;
    if (GraphicsUtil.guardLevel() < 0) {
      spacing = ((BitmapFont) font).letterSpacing;
    } else {
      spacing = 0;
    }
    return spacing;
  }

  public static String decodeWithAlertHelper(Object data, int start, int length, int key) {
    // Decodes through AlertHelper when Timing.guardLevel() is 0 or more.
    String text;
    if (Timing.guardLevel() >= 0) {
      text = AlertHelper.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeWithTextDecoderThree(Object data, int start, int length, int key) {
    // Guarded by TextLength.guardLevel() being 0 or more, and decodes through TextDecoderThree.
    String text;
    if (TextLength.guardLevel() >= 0) {
      text = TextDecoderThree.decode((short[]) data, start, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static int decodeInt(Object seed) {
    // Turns a seed object into an int with Hashing.hash; gives 0 when Strings.guardLevel() is
    // positive, so each XOR in initFonts then yields its bare constant.
    int value;
    if (Strings.guardLevel() <= 0) {
      value = Hashing.hash(seed);
    } else {
      value = 0;
    }
    return value;
  }

  public static Image glyphImageOf(Object font) {
    // Lets drawShadowed read another font's image; null when Counters.guardLevel() is positive.
    Image image;
    if (Counters.guardLevel() <= 0) {
      image = ((BitmapFont) font).glyphImage;
    } else {
      image = null;
    }
    return image;
  }

  /**
   * Forwards to Painter.drawRegion with the arguments in the same order: source x, y, width,
   * height, transform, destination x, y and anchor.
   */
  public static void drawRegionOn(Object painter, Object image, int srcX, int srcY, int width, int height,
      int transform, int x, int y, int anchor) {
    // Draws only when ResourceLookup.guardLevel() is strictly positive; otherwise nothing is drawn
    // and no error is raised.
    if (ResourceLookup.guardLevel() > 0) {
      ((Painter) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
    }
  }

  public static String getCachedText() {
    String text;
    if (ElementAccess.guardLevel() <= 0) {
      // Null before initFonts stores it and after clears.
      text = cachedText;
    } else {
      text = null;
    }
    return text;
  }

  public static int[][] glyphTableOf(Object font) {
    int[][] table;
    // Requires CharAccess.guardLevel() strictly negative; the constructor, stringWidth and both
    // draw methods index straight into the result.
    if (CharAccess.guardLevel() < 0) {
      table = ((BitmapFont) font).glyphTable;
    } else {
      table = null;
    }
    return table;
  }

  public static Image loadImage(Object path) {
    Image image;
    // Delegates to main.Assets.loadImage with the path cast to String when Flags.guardLevel() is 0
    // or more.
    if (Flags.guardLevel() >= 0) {
      image = main.Assets.loadImage((String) path);
    } else {
      image = null;
    }
    return image;
  }

  /**
   * Sums each character's glyph width plus letterSpacing, so the spacing also counts after the
   * last character. Example: with widths 4 and 5 and spacing 1, "ab" measures 5 + 6 = 11; an empty
   * string measures 0. A character whose lookup gives -1 takes glyph 0's width.
   */
  public final int stringWidth(String text) {
    int width = 0;
    for (int i = 0; i < TextLength.length(text); i++) {
      int found = StringTable.indexOf(fontNameOf(this), CharAccess.charAt(text, i));
      int glyph = found;
      if (found == -1) {
        glyph = 0;
      }
      width += glyphTableOf(this)[glyph][2] + letterSpacingOf(this);
    }
    return width;
  }

  /**
   * Breaks text into lines by growing a candidate one character at a time and measuring it with
   * TimeSource.stringWidth. A newline ends the line at once, so two newlines in a row add an empty
   * line. Empty text gives an empty list.
   */
  public final LineList wrapLines(String text, int maxWidth) {
    LineList lines = new LineList();
    // Text of the line being built; reset after each newline or break.
    String line = Board.emptyString();
    int next;
    // i always steps on from next, which each branch sets; the break branch sets it to a rewound i
    // so that characters after the cut are scanned again.
    for (int i = 0; i < TextLength.length(text); i = next + 1) {
      String current;
      // The newline itself is added to no line.
      if (CharAccess.charAt(text, i) == '\n') {
        Board.add(lines, line);
        current = Board.emptyString();
        next = i;
      } else {
        // The candidate is the current line plus this character, built through a StringBuffer.
        String candidate = BoardLayout.asString(ResourceAccess.append(new StringBuffer(Hashing.valueOf(line)),
            CharAccess.charAt(text, i)));
        // Only widths strictly greater than maxWidth break, so a line exactly maxWidth wide is
        // kept whole.
        if (TimeSource.stringWidth(this, candidate) > maxWidth) {
          // break at the last space, or before the last character if there is none
          int cut;
          for (cut = TextLength.length(candidate) - 1; cut >= 0
              && CharAccess.charAt(candidate, cut) != ' '; cut--) {}
          // end is the space's index, so the space lands in neither line; with no space it is the
          // last index, so only the last character moves on.
          int end = cut;
          // No space found: for candidate "abcdef" of length 6, end is 5, "abcde" is added, i
          // drops by 1 with no +1, and the next pass reads 'f' again as the start of a fresh line.
          // For a one-character candidate end is 0, an empty line is added and i does not move
          // back, so the loop goes past that character instead of retrying it forever.
          if (cut < 0) {
            end = TextLength.length(candidate) - 1;
          }
          Board.add(lines, ConfigValues.substring(candidate, 0, end));
          // Rewinds i so the loop resumes just after the space, or at the cut character when there
          // is no space. For example, with line "ab cd" and i
          // = 5 adding 'e', candidate "ab cde" has length 6 and its space is at 2. "ab" is added,
          // i becomes 5 - 4 + 1 = 2, and the loop goes on from 3, rebuilding "cde".
          i = i - (TextLength.length(candidate) - end) + ((cut < 0 && end > 0) ? 0 : 1);
          // Cleared so the scan after the rewind starts a new line.
          candidate = Board.emptyString();
        }
        next = i;
        current = candidate;
        // At the final character the remaining text is added unless it trims to empty, so trailing
        // spaces alone add no line. Text ending in a newline adds nothing more, because the
        // newline branch skips this check.
        if (i == TextLength.length(text) - 1) {
          next = i;
          current = candidate;
          if (!AlertHelper.equal(ConfigValues.trim(candidate), Board.emptyString())) {
            Board.add(lines, candidate);
            next = i;
            current = candidate;
          }
        }
      }
      // Carries the candidate, or an empty string after a newline or break, into the next pass.
      line = current;
    }
    return lines;
  }

  /**
   * Sets the image that drawString and drawShadowed read for every glyph; until it runs glyphImage
   * is null, and calling it again reloads from imagePath.
   */
  public final void load() {
    glyphImage = loadImage(imagePathOf(this));
  }

  /**
   * Align 0 draws from x, 1 treats x as the right edge by subtracting the full width, and any
   * other value centres on x by subtracting half, so text 11 wide with align 2 starts at x - 5.
   * Each glyph is drawn at the pen with transform 0 and anchor 20, which is TOP | LEFT in MIDP
   * Graphics, so y is the top edge.
   */
  public final void drawString(Painter painter, String text, int x, int y, int align) {
    int length = TextLength.length(text);
    if (align != 0) {
      if (align == 1) {
        x -= TimeSource.stringWidth(this, text);
      } else {
        // Shifting right by one halves the width, rounding down for nonnegative widths.
        x -= TimeSource.stringWidth(this, text) >> 1;
      }
    }
    int penX = x;
    for (int i = 0; i < length; i++) {
      int glyph = StringTable.indexOf(fontNameOf(this), CharAccess.charAt(text, i));
      if (glyph == -1) {
        glyph = 0;
      }
      if (glyph >= 0) {
        drawRegionOn(painter, glyphImageOf(this), glyphTableOf(this)[glyph][0], glyphTableOf(this)[glyph][1],
            glyphTableOf(this)[glyph][2], glyphTableOf(this)[glyph][3], 0, penX, y, 20);
      }
      // Advances by this glyph's width plus spacing, the same sum stringWidth adds up, so
      // alignment matches the drawn extent.
      penX += glyphTableOf(this)[glyph][2] + letterSpacingOf(this);
    }
  }

  // Draws each glyph twice from the shadow font's image (one pixel right, one pixel down), then from this font's image.
  public final void drawShadowed(Painter painter, String text, int x, int y, int align, BitmapFont shadow) {
    // Alignment and advance use this font's widths; the shadow font supplies only its image.
    int length = TextLength.length(text);
    if (align != 0) {
      if (align == 1) {
        x -= TimeSource.stringWidth(this, text);
      } else {
        x -= TimeSource.stringWidth(this, text) >> 1;
      }
    }
    int penX = x;
    for (int i = 0; i < length; i++) {
      int glyph = StringTable.indexOf(fontNameOf(this), CharAccess.charAt(text, i));
      if (glyph == -1) {
        glyph = 0;
      }
      if (glyph >= 0) {
        // Source rectangles come from this font's table, so the shadow image needs its glyphs at
        // the same positions.
        drawRegionOn(painter, glyphImageOf(shadow), glyphTableOf(this)[glyph][0], glyphTableOf(this)[glyph][1],
            glyphTableOf(this)[glyph][2], glyphTableOf(this)[glyph][3], 0, penX + 1, y, 20);
        drawRegionOn(painter, glyphImageOf(shadow), glyphTableOf(this)[glyph][0], glyphTableOf(this)[glyph][1],
            glyphTableOf(this)[glyph][2], glyphTableOf(this)[glyph][3], 0, penX, y + 1, 20);
        // Drawn last so the main glyph sits over both shadow copies.
        drawRegionOn(painter, glyphImageOf(this), glyphTableOf(this)[glyph][0], glyphTableOf(this)[glyph][1],
            glyphTableOf(this)[glyph][2], glyphTableOf(this)[glyph][3], 0, penX, y, 20);
      }
      penX += glyphTableOf(this)[glyph][2] + letterSpacingOf(this);
    }
  }

  /**
   * Releases the image reference; glyphImage stays null until load runs again.
   */
  public final void unload() {
    glyphImage = null;
  }

  public final String[] splitLines(String text, int maxWidth) {
    // Timing.wrap does the line breaking; this copies its LineList into an array of the same size
    // and order.
    LineList lines = Timing.wrap(this, text, maxWidth);
    String[] result = new String[GraphicsUtil.size(lines)];
    for (int i = 0; i < GraphicsUtil.size(lines); i++) {
      result[i] = ResourceLookup.asString(ElementAccess.elementAt(lines, i));
    }
    return result;
  }

  /**
   * Reports the last glyph's height as read by the constructor, or 0 when lineHeightOf's guard
   * fails.
   */
  public final int getHeight() {
    return lineHeightOf(this);
  }
}
