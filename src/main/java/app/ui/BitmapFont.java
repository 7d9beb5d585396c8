/*
 * Loads bitmap fonts and draws, measures and wraps text with them. Each instance reads a glyph
 * table of x, y, width and height rows from a data resource, and later copies those rectangles out
 * of one shared glyph image. cinitclone builds the shared static fonts from strings decoded out of
 * GLYPH_CODES, with each offset, length and mask formed by XORing a constant with unwrapInt of a
 * seed object. A character is drawn by finding its index in the font's name string and using that
 * index as the glyph row. loadGlyphImage must run before draw or drawOutlined can show anything,
 * and unloadImage or clears release what was loaded.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import game.TextDecoderThree;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import app.main2.ConfigValues;
import app.main2.MainCanvas;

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
 * BitmapFont - Custom bitmap font renderer.
 */
public final class BitmapFont {

    /**
     * Shared font instances, each assigned once by cinitclone; they stay null until it runs and
     * become null again after clears.
     */
    public static BitmapFont fontDefault;
    public static BitmapFont fontBold;
    public static BitmapFont fontItalic;
    public static BitmapFont fontSmall;
    public static BitmapFont fontLarge;
    public static BitmapFont fontMono;
    public static BitmapFont fontTitle;
    public static BitmapFont fontHeader;
    public static BitmapFont fontCaption;
    public static BitmapFont fontMenu;
    public static BitmapFont fontButton;
    public static BitmapFont fontLabel;
    public static BitmapFont fontHint;
    public static BitmapFont fontError;
    public static BitmapFont fontNote;
    public static BitmapFont fontStatus;
    public static BitmapFont fontScore;
    public static BitmapFont fontTimer;
    public static BitmapFont fontInfo;

    /**
     * Encoded source for every font name, image path and data path built in cinitclone; each
     * decode call reads a slice of this array chosen by its offset and length and transformed by
     * its mask, so the order and contents must stay exactly as they are.
     */
    private static final short[] GLYPH_CODES = {2041, 2025, 2024, 2027, 2026, 2029, 2028, 2031, 2030, 2017, 2016, 2034, 2036,
            2035, 2020, 2046, 1926, 2022, 2039, 2037, 2021, 2023, 2038, 1922, 1924, 1954, 1956, 2040, 1945, 2042, 2045,
            2044, 1927, 2047, 2035, 2033, 2032, 2019, 1976, 1848, 1849, 6522, 1850, 6520, 1851, 6524, 6526, 6512, 6514,
            6516, 1754, 6518, 6504, 6506, 6508, 6510, 1979, 1978, 1981, 1736, 1980, 1840, 1841, 6498, 6500, 6496, 1843,
            6502, 6424, 6426, 6428, 6430, 1983, 1982, 1969, 1968, 1844, 1845, 6416, 1776, 6418, 1971, 1970, 1973, 1972,
            1975, 1974, 1834, 1835, 6422, 1836, 6420, 1837, 6408, 6410, 6412, 6414, 6400, 1656, 6402, 6404, 6406, 6456,
            6458, 1961, 1960, 1963, 1962, 1965, 1964, 1827, 1824, 6462, 1712, 6460, 1641, 6448, 6450, 6452, 6454, 6440,
            1967, 1953, 1952, 1828, 6442, 6446, 6432, 6444, 1955, 1966, 1944, 1816, 1817, 6523, 1818, 6521, 1755, 6505,
            6519, 6507, 6509, 6511, 1819, 6525, 6527, 6513, 6515, 6517, 1947, 1946, 1949, 1737, 1948, 1808, 1809, 6499,
            6501, 6497, 1811, 6503, 6425, 6427, 6429, 6431, 1951, 1950, 1937, 1936, 1812, 1813, 6417, 1777, 6419, 1939,
            1938, 1941, 1940, 1943, 1942, 1802, 1803, 6423, 1804, 6421, 1805, 6409, 6411, 6413, 6415, 6401, 1657, 6403,
            6405, 6407, 6457, 6459, 1929, 1928, 1931, 1930, 1933, 1932, 1795, 1792, 6463, 1713, 6461, 1654, 6449, 6451,
            6453, 6455, 6441, 1935, 1921, 1920, 1796, 6443, 6447, 6433, 6445, 1923, 1934, 476, 405, 412, 413, 391, 476,
            391, 402, 411, 412, 414, 402, 428, 452, 401, 428, 385, 406, 407, 477, 387, 413, 404, 533, 604, 597, 596,
            590, 533, 590, 603, 594, 597, 599, 603, 613, 525, 600, 480, 425, 416, 417, 443, 480, 443, 430, 423, 416,
            418, 430, 400, 504, 429, 400, 429, 419, 442, 426, 481, 447, 417, 424, 1807, 1862, 1871, 1870, 1876, 1807,
            1876, 1857, 1864, 1871, 1869, 1857, 1919, 1815, 1858, 3030, 2975, 2966, 2967, 2957, 3030, 2957, 2968, 2961,
            2966, 2964, 2968, 2982, 3022, 2971, 2982, 2953, 2956, 2955, 2953, 2965, 2972, 3031, 2953, 2967, 2974, 2630,
            2575, 2566, 2567, 2589, 2630, 2589, 2568, 2561, 2566, 2564, 2568, 2614, 2654, 2571, 1504, 1449, 1440, 1441,
            1467, 1504, 1467, 1454, 1447, 1440, 1442, 1454, 1424, 1528, 1453, 1424, 1462, 1450, 1443, 1443, 1440, 1464,
            1505, 1471, 1441, 1448, 1769, 1696, 1705, 1704, 1714, 1769, 1714, 1703, 1710, 1705, 1707, 1703, 1689, 1777,
            1700, 870, 815, 806, 807, 829, 870, 829, 808, 801, 806, 804, 808, 790, 894, 811, 790, 830, 801, 800, 829,
            812, 871, 825, 807, 814, 2065, 2136, 2129, 2128, 2122, 2065, 2122, 2143, 2134, 2129, 2131, 2143, 2145, 2057,
            2140, 476, 405, 412, 413, 391, 476, 391, 402, 411, 412, 414, 402, 428, 452, 401, 428, 404, 385, 406, 406,
            413, 477, 387, 413, 404, 2718, 2775, 2782, 2783, 2757, 2718, 2757, 2768, 2777, 2782, 2780, 2768, 2798, 2694,
            2771, 1264, 1209, 1200, 1201, 1195, 1264, 1195, 1214, 1207, 1200, 1202, 1214, 1152, 1256, 1265, 1199, 1201,
            1208, 2842, 2899, 2906, 2907, 2881, 2842, 2881, 2900, 2909, 2906, 2904, 2900, 2922, 2818, 2468, 2541, 2532,
            2533, 2559, 2468, 2559, 2538, 2531, 2532, 2534, 2538, 2516, 2492, 2516, 2537, 2535, 2558, 2542, 2490, 2469,
            2555, 2533, 2540, 1054, 1111, 1118, 1119, 1093, 1054, 1093, 1104, 1113, 1118, 1116, 1104, 1134, 1030, 1258,
            1187, 1194, 1195, 1201, 1258, 1201, 1188, 1197, 1194, 1192, 1188, 1178, 1266, 1178, 1202, 1197, 1196, 1201,
            1184, 1259, 1205, 1195, 1186, 1280, 1353, 1344, 1345, 1371, 1280, 1371, 1358, 1351, 1344, 1346, 1358, 1392,
            1304, 2465, 2536, 2529, 2528, 2554, 2465, 2554, 2543, 2534, 2529, 2531, 2543, 2513, 2489, 2513, 2551, 2539,
            2530, 2530, 2529, 2553, 2464, 2558, 2528, 2537, 1907, 1850, 1843, 1842, 1832, 1907, 1832, 1853, 1844, 1843,
            1841, 1853, 1795, 1899, 507, 434, 443, 442, 416, 507, 416, 437, 444, 443, 441, 437, 395, 483, 395, 435, 422,
            433, 429, 506, 420, 442, 435, 3084, 3141, 3148, 3149, 3159, 3084, 3159, 3138, 3147, 3148, 3150, 3138, 3196,
            3092, 2503, 2446, 2439, 2438, 2460, 2503, 2460, 2441, 2432, 2439, 2437, 2441, 2487, 2527, 2487, 2458, 2445,
            2444, 2502, 2456, 2438, 2447, 2543, 2470, 2479, 2478, 2484, 2543, 2484, 2465, 2472, 2479, 2477, 2465, 2463,
            2551, 1284, 1357, 1348, 1349, 1375, 1284, 1375, 1354, 1347, 1348, 1350, 1354, 1396, 1308, 1396, 1353, 1351,
            1374, 1358, 1285, 1371, 1349, 1356, 2970, 3027, 3034, 3035, 3009, 2970, 3009, 3028, 3037, 3034, 3032, 3028,
            3050, 2946, 1451, 1506, 1515, 1514, 1520, 1451, 1520, 1509, 1516, 1515, 1513, 1509, 1499, 1459, 1499, 1507,
            1526, 1505, 1505, 1514, 1450, 1524, 1514, 1507, 3169, 3112, 3105, 3104, 3130, 3169, 3130, 3119, 3110, 3105,
            3107, 3119, 3089, 3193, 1719, 1790, 1783, 1782, 1772, 1719, 1772, 1785, 1776, 1783, 1781, 1785, 1735, 1696,
            1786, 1718, 1768, 1782, 1791, 2175, 2102, 2111, 2110, 2084, 2175, 2084, 2097, 2104, 2111, 2109, 2097, 2063,
            2152, 2098, 1225, 1241, 1240, 1243, 1242, 1245, 1244, 1247, 1246, 1233, 1232, 1218, 1220, 982, 927, 918,
            919, 909, 982, 919, 908, 916, 923, 924, 907, 934, 896, 924, 917, 917, 918, 910, 983, 905, 919, 926, 1063,
            1134, 1127, 1126, 1148, 1063, 1126, 1149, 1125, 1130, 1133, 1146, 3238, 3254, 3255, 3252, 3253, 3250, 3251,
            3248, 3249, 3262, 3263, 3245, 3243, 1358, 1287, 1294, 1295, 1301, 1358, 1295, 1300, 1292, 1283, 1284, 1299,
            1342, 1299, 1284, 1285, 1359, 1297, 1295, 1286, 2068, 2141, 2132, 2133, 2127, 2068, 2133, 2126, 2134, 2137,
            2142, 2121, 1971, 1955, 1954, 1953, 1952, 1959, 1958, 1957, 1956, 1963, 1962, 1976, 1982, 2508, 2437, 2444,
            2445, 2455, 2508, 2445, 2454, 2446, 2433, 2438, 2449, 2492, 2436, 2449, 2438, 2438, 2445, 2509, 2451, 2445,
            2436, 2736, 2809, 2800, 2801, 2795, 2736, 2801, 2794, 2802, 2813, 2810, 2797, 2645, 2629, 2628, 2631, 2630,
            2625, 2624, 2627, 2626, 2637, 2636, 2654, 2648, 1463, 1534, 1527, 1526, 1516, 1463, 1526, 1517, 1525, 1530,
            1533, 1514, 1479, 1519, 1520, 1521, 1516, 1533, 1462, 1512, 1526, 1535, 1836, 1893, 1900, 1901, 1911, 1836,
            1901, 1910, 1902, 1889, 1894, 1905, 2830, 2846, 2847, 2844, 2845, 2842, 2843, 2840, 2841, 2838, 2839, 2821,
            2819, 2526, 2455, 2462, 2463, 2437, 2526, 2463, 2436, 2460, 2451, 2452, 2435, 2478, 2462, 2435, 2448, 2463,
            2454, 2452, 2527, 2433, 2463, 2454, 852, 797, 788, 789, 783, 852, 789, 782, 790, 793, 798, 777};

    /**
     * Same lifecycle as the other shared fonts: set last in cinitclone and cleared by clears.
     */
    public static BitmapFont fontFooter;
    /**
     * Decoded once at the start of cinitclone and handed out by getFontName as the character
     * string for the fonts from fontDefault through fontNote; the later fonts decode their own
     * strings instead.
     */
    private static String fontName;

    /**
     * Resource path that loadGlyphImage passes to MainCanvas.loadImage.
     */
    private String imagePath;
    /**
     * Extra pixels added after each glyph's width when advancing the pen; cinitclone passes 0 for
     * every font but fontNote, which gets -1.
     */
    private int spacing;
    /**
     * Taken from the last glyph row read, so it equals that glyph's height rather than the
     * tallest; it stays 0 when the table is empty or reading fails before the first row.
     */
    private int height;
    /**
     * Null until loadGlyphImage runs and again after unloadImage; draw and drawOutlined pass it
     * through unchanged.
     */
    private Image image;
    /**
     * Characters in glyph order: the position of a character in this string is the row it uses in
     * glyphs.
     */
    private String name;
    /**
     * One row per glyph holding x, y, width and height inside image, in the order draw passes them
     * as the source rectangle.
     */
    private int[][] glyphs;

    static {
        // Runs once when the class is first initialized, so these calls precede any use of
        // cinitclone or a font instance.
        main.GuardedAccessors.initClass(34);
        CellTable.prepare();
    }

    /**
     * Reads the glyph table and stores the arguments; it never throws, because every exception is
     * caught and printed, so a font whose data could not be read is still created with a partial
     * or empty table.
     */
    private BitmapFont(String name, String imagePath, String dataPath, int spacing) {
        try {
            this.name = name;
            this.spacing = spacing;
            this.imagePath = imagePath;
            lib.GuardedAccessors2.register(this);
            DataInputStream dis = null;
            try {
                // Opens dataPath as a resource relative to this object's class, then reads
                // big-endian ints through BoardLayout.readInt.
                dis = new DataInputStream(lib.GuardedAccessors2.getResourceAsStream(Strings.classOf(this), dataPath));
                // The first int of the data resource is the glyph count; exactly four more ints
                // per glyph follow.
                glyphs = new int[BoardLayout.readInt(dis)][];
                for (int i = 0; i < getGlyphs(this).length; i++) {
                    // Each row is filled in file order: x, y, width, height.
                    getGlyphs(this)[i] = new int[4];
                    getGlyphs(this)[i][0] = BoardLayout.readInt(dis);
                    getGlyphs(this)[i][1] = BoardLayout.readInt(dis);
                    getGlyphs(this)[i][2] = BoardLayout.readInt(dis);
                    getGlyphs(this)[i][3] = BoardLayout.readInt(dis);
                    // Overwritten on each pass; for three glyphs with heights 9, 9 and 11 the
                    // font's height ends as 11.
                    this.height = getGlyphs(this)[i][3];
                }
                // Closes the stream on the normal path; the catch below closes it when reading
                // stopped early.
                StringTable.close(dis);
            } catch (Exception e) {
                // the stream is closed here when loading failed
                try {
                    // dis is still null here when opening the resource itself threw, and is passed
                    // to StringTable.close as it stands.
                    StringTable.close(dis);
                } catch (IOException e2) {
                    StringTable.printStackTrace(e2);
                }
            }
        } catch (Exception e) {
            // Catches anything the inner handlers let through, so construction never fails
            // outward.
            StringTable.printStackTrace(e);
        }
    }

    /**
     * Decodes the font resources and creates the shared font instances.
     */
    public static void cinitclone() {
        // Each decoded value follows one pattern: take the codes array, compute a mask from one
        // seed, then pass offset and length as constants XORed with the hashes of two more seeds.
        // Changing any seed object or hashOf changes which slice of GLYPH_CODES is read and how it
        // is transformed.
        short[] codes = getGlyphCodes();
        int mask = unwrapInt(ConfigValues.fontNameMaskSeed());
        // Decoded before any font so that getFontName can return it for the first group of fonts.
        fontName = decodeWithLibAccessors(codes, 0x1ab2c5 ^ unwrapInt(main.GuardedAccessors.fontNameOffsetSeed()),
                0x1ac944 ^ unwrapInt(ComparisonUtil.fontNameLengthSeed()), 0x1aa8c7 ^ mask);
        String name = getFontName();
        codes = getGlyphCodes();
        // The mask is computed before the decode call because it is the last argument; seeds are
        // not unique to one value, so one seed's hash can shape several decoded strings.
        mask = unwrapInt(GuardedAccessors2.defaultImageMaskSeed());
        String imagePath = decodeWithChainHelper(codes, 0x1ab643 ^ unwrapInt(Strings.defaultImageOffsetSeed()),
                0x1abeb2 ^ unwrapInt(AlertHelper.defaultImageLengthSeed()), 0xdd97 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(GuardedAccessors.defaultDataMaskSeed());
        // The data path is decoded inline and goes straight to the constructor, which reads the
        // glyph table at once; the image itself is not loaded here.
        fontDefault = new BitmapFont(name, imagePath,
                decodeWithBoard(codes, 0x1ab656 ^ unwrapInt(ResourceLookup.defaultDataOffsetSeed()),
                0x1ab714 ^ unwrapInt(StringTable.defaultDataLengthSeed()), 0x1ac7d9 ^ mask), 0);
        // Each following block repeats the same steps: name from getFontName, decode the image
        // path, then build the font with its decoded data path.
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(BoardLayout.boldImageMaskSeed());
        imagePath = decodeWithGameMainAccessors(codes, 0x1ab766 ^ unwrapInt(FieldAccessors.boldImageOffsetSeed()),
                0x1aa719 ^ unwrapInt(ComparisonUtil.boldImageLengthSeed()), 0x1ab748 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(ConfigLookup.boldDataMaskSeed());
        fontBold = new BitmapFont(name, imagePath,
                decodeWithBoardLayout(codes, 0x1abb17 ^ unwrapInt(StringTable.boldDataOffsetSeed()),
                0x1aba29 ^ unwrapInt(ConfigValues.boldDataLengthSeed()), 0x1ab440 ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        // This mask reuses AlertHelper.defaultImageLengthSeed, which also sets the default font's
        // image length, so both strings depend on that seed's hash.
        mask = unwrapInt(AlertHelper.defaultImageLengthSeed());
        imagePath = decodeWithGameStateHelper(codes, 0x1aafea ^ unwrapInt(ResourceLookup.italicImageOffsetSeed()),
                0x1ab9d3 ^ unwrapInt(TimeSource.italicImageLengthSeed()), 0x1ab55c ^ mask);
        codes = getGlyphCodes();
        // Reuses the seed that sets fontName's offset, now as the mask for the italic data path.
        mask = unwrapInt(main.GuardedAccessors.fontNameOffsetSeed());
        fontItalic = new BitmapFont(name, imagePath,
                decodeWithCellTable(codes, 0x1abf66 ^ unwrapInt(GraphicsUtil.italicDataOffsetSeed()),
                0x1aaead ^ unwrapInt(GuardedAccessors.italicDataLengthSeed()), 0x1ab8ac ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(ComparisonUtil.smallImageMaskSeed());
        imagePath = decodeWithAccessors(codes, 0x1ac757 ^ unwrapInt(TimeSource.smallImageOffsetSeed()),
                0x1abe3d ^ unwrapInt(ResourceLookup.smallImageLengthSeed()), 0x1aa2cb ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(CellTable.smallDataMaskSeed());
        fontSmall = new BitmapFont(name, imagePath,
                decodeWithUnnamedAccessors(codes, 0x1abcfe ^ unwrapInt(main.GuardedAccessors.smallDataOffsetSeed()),
                0x1abe29 ^ unwrapInt(GuardedAccessors.smallDataLengthSeed()), 0x1ab843 ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        // Reuses the seed that sets the small font's image length as the mask for the large image
        // path.
        mask = unwrapInt(ResourceLookup.smallImageLengthSeed());
        imagePath = decodeWithUnnamedAccessors2(codes, 0x1ab700 ^ unwrapInt(unnamed.GuardedAccessors.largeImageOffsetSeed()),
                0x1ac57d ^ unwrapInt(Timing.largeImageLengthSeed()), 0x1abd6e ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(ChainHelper.largeDataMaskSeed());
        fontLarge = new BitmapFont(name, imagePath,
                decodeWithChainHelper(codes, 0x1ac8dd ^ unwrapInt(main.GuardedAccessors.largeDataOffsetSeed()),
                0x1ab667 ^ unwrapInt(ConfigLookup.largeDataLengthSeed()), 0x1aba58 ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(lib.GuardedAccessors.monoImageMaskSeed());
        imagePath = decodeWithConfigLookup(codes, 0x1aaedb ^ unwrapInt(ResourceLookup.monoImageOffsetSeed()),
                0x1abe3c ^ unwrapInt(ConfigValues.monoImageLengthSeed()), 0x1ac414 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(lib.GuardedAccessors2.monoDataMaskSeed());
        fontMono = new BitmapFont(name, imagePath,
                decodeWithMainAccessors(codes, 0x1ab6df ^ unwrapInt(ComparisonUtil.monoDataOffsetSeed()),
                0x1ab312 ^ unwrapInt(game.main.GuardedAccessors.monoDataLengthSeed()), 0x1aa52a ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(unnamed.GuardedAccessors.titleImageMaskSeed());
        imagePath = decodeWithFieldAccessors(codes, 0x1abb0d ^ unwrapInt(Strings.titleImageOffsetSeed()),
                0x1ac9d3 ^ unwrapInt(ComparisonUtil.titleImageLengthSeed()), 0x1abe80 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(CellTable.titleDataMaskSeed());
        fontTitle = new BitmapFont(name, imagePath,
                decodeWithStringTable(codes, 0x1ac044 ^ unwrapInt(Timing.titleDataOffsetSeed()),
                0x1aab8f ^ unwrapInt(ConfigValues.titleDataLengthSeed()), 0x1ab2dc ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(TimeSource.headerImageMaskSeed());
        imagePath = decodeWithGameMainAccessors(codes, 0x1ac38a ^ unwrapInt(ChainHelper.headerImageOffsetSeed()),
                0x1aa718 ^ unwrapInt(GuardedAccessors2.headerImageLengthSeed()), 0x1abf88 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(Board.headerDataMaskSeed());
        fontHeader = new BitmapFont(name, imagePath,
                decodeWithAccessors2(codes, 0x1ac7c0 ^ unwrapInt(AlertHelper.headerDataOffsetSeed()),
                0x1aba6c ^ unwrapInt(CellTable.headerDataLengthSeed()), 0x1ab28e ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(main.GuardedAccessors.captionImageMaskSeed());
        imagePath = decodeWithUnnamedAccessors2(codes, 0xde30 ^ unwrapInt(ChainHelper.captionImageOffsetSeed()),
                0x6fe ^ unwrapInt(ConfigValues.captionImageLengthSeed()), 0x1ab7e4 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(ConfigValues.captionDataMaskSeed());
        fontCaption = new BitmapFont(name, imagePath,
                decodeWithStringTable(codes, 0x1acae0 ^ unwrapInt(ResourceLookup.captionDataOffsetSeed()),
                0xdc33 ^ unwrapInt(Timing.captionDataLengthSeed()), 0x1aa28f ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        // Same mask seed as the caption image path above.
        mask = unwrapInt(main.GuardedAccessors.captionImageMaskSeed());
        imagePath = decodeWithStrings(codes, 0xdec2 ^ unwrapInt(unnamed.GuardedAccessors2.menuImageOffsetSeed()),
                0x1ab65c ^ unwrapInt(unnamed.GuardedAccessors.menuImageLengthSeed()), 0x1abaaf ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(CellTable.menuDataMaskSeed());
        fontMenu = new BitmapFont(name, imagePath,
                decodeWithGameMainAccessors(codes, 0x1abfb2 ^ unwrapInt(unnamed.GuardedAccessors.menuDataOffsetSeed()),
                0x1ac94a ^ unwrapInt(Timing.menuDataLengthSeed()), 0x1aa085 ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(unnamed.GuardedAccessors2.buttonImageMaskSeed());
        imagePath = decodeWithMainAccessors(codes, 0x1aa95f ^ unwrapInt(Board.buttonImageOffsetSeed()),
                0x1ac1b1 ^ unwrapInt(FieldAccessors.buttonImageLengthSeed()), 0x1aae48 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(ComparisonUtil.buttonDataMaskSeed());
        fontButton = new BitmapFont(name, imagePath,
                decodeWithConfigValues(codes, 0x1ac47a ^ unwrapInt(lib.GuardedAccessors2.buttonDataOffsetSeed()),
                0xdbea ^ unwrapInt(Strings.buttonDataLengthSeed()), 0xd007 ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(GameStateHelper.labelImageMaskSeed());
        imagePath = decodeWithConfigLookup(codes, 0xdee5 ^ unwrapInt(Timing.labelImageOffsetSeed()),
                0x1aaf33 ^ unwrapInt(Board.labelImageLengthSeed()), 0x1ac06f ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(TimeSource.labelDataMaskSeed());
        fontLabel = new BitmapFont(name, imagePath,
                decodeWithFieldAccessors(codes, 0x1ac0dd ^ unwrapInt(ResourceLookup.labelDataOffsetSeed()),
                0x1ac60e ^ unwrapInt(game.main.GuardedAccessors.labelDataLengthSeed()), 0x1abf44 ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        // Mask taken from the seed that sets fontName's length.
        mask = unwrapInt(ComparisonUtil.fontNameLengthSeed());
        imagePath = decodeWithLibAccessors(codes, 0x1ac32e ^ unwrapInt(ConfigLookup.hintImageOffsetSeed()),
                0x1ac572 ^ unwrapInt(ChainHelper.hintImageLengthSeed()), 0x1acc8f ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(FieldAccessors.hintDataMaskSeed());
        fontHint = new BitmapFont(name, imagePath,
                decodeWithTiming(codes, 0x1aa5e2 ^ unwrapInt(GraphicsUtil.hintDataOffsetSeed()),
                0x1ac546 ^ unwrapInt(unnamed.GuardedAccessors2.hintDataLengthSeed()), 0x1ac26a ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(GraphicsUtil.errorImageMaskSeed());
        // The length comes from Strings.defaultImageOffsetSeed, which also sets the default image
        // offset.
        imagePath = decodeWithAlertHelper(codes, 0x1acb7a ^ unwrapInt(Timing.errorImageOffsetSeed()),
                0x1ab6bb ^ unwrapInt(Strings.defaultImageOffsetSeed()), 0x1ac4ee ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(StringTable.errorDataMaskSeed());
        fontError = new BitmapFont(name, imagePath,
                decodeWithTiming(codes, 0xde33 ^ unwrapInt(game.main.GuardedAccessors.errorDataOffsetSeed()),
                0x1ac944 ^ unwrapInt(ConfigLookup.errorDataLengthSeed()), 0x1ab62d ^ mask), 0);
        name = getFontName();
        codes = getGlyphCodes();
        mask = unwrapInt(BoardLayout.noteImageMaskSeed());
        imagePath = decodeWithUnnamedAccessors2(codes, 0xde72 ^ unwrapInt(FieldAccessors.noteImageOffsetSeed()),
                0xdbf0 ^ unwrapInt(TimeSource.noteImageLengthSeed()), 0x1ab427 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(TimeSource.noteDataMaskSeed());
        // Spacing -1 makes glyphs overlap by one pixel: a glyph 6 pixels wide advances the pen by
        // 5.
        fontNote = new BitmapFont(name, imagePath,
                decodeWithTimeSource(codes, 0x1ab42b ^ unwrapInt(Board.noteDataOffsetSeed()),
                0x1aabd3 ^ unwrapInt(BoardLayout.noteDataLengthSeed()), 0x1aaf0f ^ mask), -1);
        // From here on each font decodes its own character string instead of using fontName, so
        // fontNote is the last font that uses fontName.
        codes = getGlyphCodes();
        // The mask reuses the large font's image offset seed, and the offset below reuses the
        // title image mask seed.
        mask = unwrapInt(unnamed.GuardedAccessors.largeImageOffsetSeed());
        name = decodeWithGameStateHelper(codes, 0x1ab947 ^ unwrapInt(unnamed.GuardedAccessors.titleImageMaskSeed()),
                0x1abe6b ^ unwrapInt(TimeSource.statusNameLengthSeed()), 0x1ab296 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(BoardLayout.statusImageMaskSeed());
        imagePath = decodeWithGameMainAccessors(codes, 0x1aade6 ^ unwrapInt(AlertHelper.statusImageOffsetSeed()),
                0x1ac592 ^ unwrapInt(ConfigValues.statusImageLengthSeed()), 0x1ab17f ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(lib.GuardedAccessors.statusDataMaskSeed());
        fontStatus = new BitmapFont(name, imagePath,
                decodeWithAlertHelper(codes, 0x1aa840 ^ unwrapInt(AlertHelper.statusDataOffsetSeed()),
                0x1ab62b ^ unwrapInt(main.GuardedAccessors.statusDataLengthSeed()), 0x1aaf28 ^ mask), 0);
        codes = getGlyphCodes();
        mask = unwrapInt(FieldAccessors.scoreNameMaskSeed());
        // The score font decodes its own character string, like the status font above.
        name = decodeWithBoard(codes, 0x1ac14a ^ unwrapInt(Timing.scoreNameOffsetSeed()),
                0x1abdcb ^ unwrapInt(lib.GuardedAccessors.scoreNameLengthSeed()), 0x1ab2e4 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(GuardedAccessors2.scoreImageMaskSeed());
        imagePath = decodeWithTextDecoderThree(codes, 0x1abed8 ^ unwrapInt(ComparisonUtil.scoreImageOffsetSeed()),
                0x1ab6f5 ^ unwrapInt(lib.GuardedAccessors.scoreImageLengthSeed()), 0x1aae1b ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(ComparisonUtil.scoreDataMaskSeed());
        fontScore = new BitmapFont(name, imagePath,
                decodeWithUnnamedAccessors2(codes, 0x1aa42b ^ unwrapInt(ComparisonUtil.scoreDataOffsetSeed()),
                0x1ab6b2 ^ unwrapInt(Strings.scoreDataLengthSeed()), 0x1aba9b ^ mask), 0);
        codes = getGlyphCodes();
        mask = unwrapInt(lib.GuardedAccessors.timerNameMaskSeed());
        // Timer and info both decode their names through decodeWithAlertHelper with different
        // keys.
        name = decodeWithAlertHelper(codes, 0x1ab9f4 ^ unwrapInt(lib.GuardedAccessors.timerNameOffsetSeed()),
                0x1ac18b ^ unwrapInt(GameStateHelper.timerNameLengthSeed()), 0x1ab10d ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(GuardedAccessors.timerImageMaskSeed());
        imagePath = decodeWithUnnamedAccessors(codes, 0x1ac643 ^ unwrapInt(unnamed.GuardedAccessors2.timerImageOffsetSeed()),
                0x1ac19f ^ unwrapInt(main.GuardedAccessors.timerImageLengthSeed()), 0x1acbfc ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(GraphicsUtil.timerDataMaskSeed());
        fontTimer = new BitmapFont(name, imagePath,
                decodeWithResourceLookup(codes, 0x1ab499 ^ unwrapInt(main.GuardedAccessors.timerDataOffsetSeed()),
                0x1abad0 ^ unwrapInt(GuardedAccessors2.timerDataLengthSeed()), 0x1ab8f5 ^ mask), 0);
        codes = getGlyphCodes();
        mask = unwrapInt(Board.infoNameMaskSeed());
        name = decodeWithAlertHelper(codes, 0x1aca6c ^ unwrapInt(Board.infoNameOffsetSeed()),
                0x1ac62c ^ unwrapInt(ConfigValues.infoNameLengthSeed()), 0xd670 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(GraphicsUtil.infoImageMaskSeed());
        imagePath = decodeWithTiming(codes, 0xdf4c ^ unwrapInt(FieldAccessors.infoImageOffsetSeed()),
                0x1abddd ^ unwrapInt(lib.GuardedAccessors.infoImageLengthSeed()), 0x1aa239 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(TimeSource.infoDataMaskSeed());
        fontInfo = new BitmapFont(name, imagePath,
                decodeWithLibAccessors(codes, 0x1ab1af ^ unwrapInt(GameStateHelper.infoDataOffsetSeed()),
                0xdcb1 ^ unwrapInt(ConfigLookup.infoDataLengthSeed()), 0x1ab12a ^ mask), 0);
        codes = getGlyphCodes();
        // Reuses the title image mask seed once more, here for the footer font's name.
        mask = unwrapInt(unnamed.GuardedAccessors.titleImageMaskSeed());
        name = decodeWithFieldAccessors(codes, 0x1aa4f6 ^ unwrapInt(ConfigValues.footerNameOffsetSeed()),
                0x1ac969 ^ unwrapInt(GameStateHelper.footerNameLengthSeed()), 0x1ab171 ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(GuardedAccessors2.footerImageMaskSeed());
        imagePath = decodeWithAccessors(codes, 0x1ab99e ^ unwrapInt(game.main.GuardedAccessors.footerImageOffsetSeed()),
                0x1abddd ^ unwrapInt(Strings.footerImageLengthSeed()), 0x1acbae ^ mask);
        codes = getGlyphCodes();
        mask = unwrapInt(CellTable.footerDataMaskSeed());
        // The length for this data path reuses lib.GuardedAccessors.infoImageLengthSeed, shared
        // with the info font's image path.
        fontFooter = new BitmapFont(name, imagePath,
                decodeWithGameMainAccessors(codes, 0x1ab9f5 ^ unwrapInt(BoardLayout.footerDataOffsetSeed()),
                0x1abdc7 ^ unwrapInt(lib.GuardedAccessors.infoImageLengthSeed()), 0x1aba9f ^ mask), 0);
    }

    /**
     * Drops every shared font and fontName; cinitclone must run again before any static font is
     * used, since the fields read null until then.
     */
    public static void clears() {
        fontName = null; fontDefault = null; fontBold = null; fontItalic = null; fontSmall = null;
        fontLarge = null; fontMono = null; fontTitle = null; fontHeader = null; fontCaption = null;
        fontMenu = null; fontButton = null; fontLabel = null; fontHint = null; fontError = null;
        fontNote = null; fontStatus = null; fontScore = null; fontTimer = null; fontInfo = null;
        fontFooter = null;
    }

    /**
     * Returns the font's image only when lib.GuardedAccessors2.guardValue() is negative; otherwise
     * returns null, which draw then hands to drawRegionGuarded.
     */
    public static Image getImage(Object o) {
        if (lib.GuardedAccessors2.guardValue() < 0) return ((BitmapFont) o).image;
        return null;
    }

    /**
     * Each decodeWith method casts codes to short[] and forwards to that class's decode only when
     * its own guard test passes, returning null otherwise; here the test fails when
     * GraphicsUtil.guardValue() is positive.
     */
    public static String decodeWithStringTable(Object codes, int off, int len, int mask) { return GraphicsUtil.guardValue() > 0 ? null : StringTable.decode((short[]) codes, off, len, mask); }

    /**
     * Opposite sense to the one above: decodes only when TimeSource.guardValue() is strictly
     * positive.
     */
    public static String decodeWithBoard(Object codes, int off, int len, int mask) { return TimeSource.guardValue() > 0 ? Board.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Draws only when GuardedAccessors.guardValue() is negative. Callers pass flip 0 and anchor
     * 20, which in MIDP is Graphics.TOP | Graphics.LEFT (16 + 4), so dx and dy are the glyph's
     * top-left corner.
     */
    public static void drawRegionGuarded(Object g, Object img, int sx, int sy, int sw, int sh, int flip, int dx, int dy, int anchor) {
        if (GuardedAccessors.guardValue() < 0) {
            ((Graphics3) g).drawRegion3((Image) img, sx, sy, sw, sh, flip, dx, dy, anchor);
        }
    }

    /**
     * Decodes only when unnamed.GuardedAccessors.guardValue() is strictly positive.
     */
    public static String decodeWithConfigValues(Object codes, int off, int len, int mask) { return unnamed.GuardedAccessors.guardValue() > 0 ? ConfigValues.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Unlike the test above, zero also passes here.
     */
    public static String decodeWithResourceLookup(Object codes, int off, int len, int mask) { return unnamed.GuardedAccessors.guardValue() >= 0 ? ResourceLookup.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes when StringTable.guardValue() is zero or negative.
     */
    public static String decodeWithMainAccessors(Object codes, int off, int len, int mask) { return StringTable.guardValue() <= 0 ? main.GuardedAccessors.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes only when ConfigValues.guardValue() is strictly negative.
     */
    public static String decodeWithAlertHelper(Object codes, int off, int len, int mask) { return ConfigValues.guardValue() < 0 ? AlertHelper.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes when ComparisonUtil.guardValue() is zero or negative.
     */
    public static String decodeWithBoardLayout(Object codes, int off, int len, int mask) { return ComparisonUtil.guardValue() <= 0 ? BoardLayout.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Returns null only when GameStateHelper.guardValue() is negative, so zero still decodes.
     */
    public static String decodeWithStrings(Object codes, int off, int len, int mask) { return GameStateHelper.guardValue() < 0 ? null : Strings.decode((short[]) codes, off, len, mask); }

    /**
     * Returns null when ComparisonUtil.guardValue() is positive; the fonts built with that null
     * would have no character string for indexOf.
     */
    public static String getFontName() { return ComparisonUtil.guardValue() > 0 ? null : fontName; }

    /**
     * The constructor's read loop and every draw and measure step reach glyphs through this
     * method, so they all depend on ChainHelper.guardValue() being negative.
     */
    public static int[][] getGlyphs(Object o) {
        if (ChainHelper.guardValue() < 0) return ((BitmapFont) o).glyphs;
        return null;
    }

    /**
     * Returns null when GuardedAccessors2.guardValue() is zero or negative, and decodes only when
     * it is positive.
     */
    public static String decodeWithConfigLookup(Object codes, int off, int len, int mask) { return GuardedAccessors2.guardValue() <= 0 ? null : ConfigLookup.decode((short[]) codes, off, len, mask); }

    /**
     * Supplies the character string that measureWidth, draw and drawOutlined search for each
     * character's glyph index.
     */
    public static String getName(Object o) {
        if (Strings.guardValue() < 0) return ((BitmapFont) o).name;
        return null;
    }

    /**
     * Decodes when lib.GuardedAccessors.guardValue() is zero or negative.
     */
    public static String decodeWithGameMainAccessors(Object codes, int off, int len, int mask) { return lib.GuardedAccessors.guardValue() <= 0 ? game.main.GuardedAccessors.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Same test as decodeWithStrings: null only when GameStateHelper.guardValue() is negative.
     */
    public static String decodeWithUnnamedAccessors2(Object codes, int off, int len, int mask) { return GameStateHelper.guardValue() < 0 ? null : unnamed.GuardedAccessors2.decode((short[]) codes, off, len, mask); }

    /**
     * Zero passes this test as well as positive values.
     */
    public static String getImagePath(Object o) {
        if (Timing.guardValue() >= 0) return ((BitmapFont) o).imagePath;
        return null;
    }

    /**
     * Returns 0 when GuardedAccessors.guardValue() is positive, otherwise the height taken from
     * the last glyph row.
     */
    public static int getHeight(Object o) {
        if (GuardedAccessors.guardValue() > 0) return 0;
        return ((BitmapFont) o).height;
    }

    /**
     * Decodes when GraphicsUtil.guardValue() is zero or negative.
     */
    public static String decodeWithUnnamedAccessors(Object codes, int off, int len, int mask) { return GraphicsUtil.guardValue() <= 0 ? unnamed.GuardedAccessors.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Returns null unless GuardedAccessors.guardValue() is negative.
     */
    public static String decodeWithFieldAccessors(Object codes, int off, int len, int mask) { return GuardedAccessors.guardValue() >= 0 ? null : FieldAccessors.decode((short[]) codes, off, len, mask); }

    /**
     * Decodes when ConfigValues.guardValue() is zero or negative.
     */
    public static String decodeWithCellTable(Object codes, int off, int len, int mask) { return ConfigValues.guardValue() <= 0 ? CellTable.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Returns the stored spacing only when GuardedAccessors2.guardValue() is positive; otherwise
     * every advance shrinks to the bare glyph width.
     */
    public static int getSpacing(Object o) {
        if (GuardedAccessors2.guardValue() <= 0) return 0;
        return ((BitmapFont) o).spacing;
    }

    /**
     * Decodes when StringTable.guardValue() is zero or negative.
     */
    public static String decodeWithTextDecoderThree(Object codes, int off, int len, int mask) { return StringTable.guardValue() <= 0 ? TextDecoderThree.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes only when GameStateHelper.guardValue() is strictly positive.
     */
    public static String decodeWithChainHelper(Object codes, int off, int len, int mask) { return GameStateHelper.guardValue() > 0 ? ChainHelper.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes only when Strings.guardValue() is strictly negative.
     */
    public static String decodeWithAccessors(Object codes, int off, int len, int mask) { return Strings.guardValue() < 0 ? GuardedAccessors.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Returns the static array itself rather than a copy, so any write to the result changes every
     * later decode.
     */
    public static short[] getGlyphCodes() { return AlertHelper.guardValue() >= 0 ? GLYPH_CODES : null; }

    /**
     * Decodes only when unnamed.GuardedAccessors.guardValue() is strictly positive.
     */
    public static String decodeWithTiming(Object codes, int off, int len, int mask) { return unnamed.GuardedAccessors.guardValue() > 0 ? Timing.decode((short[]) codes, off, len, mask) : null; }

    /** Hash of the given object, used to build the decoding keys. */
    public static int unwrapInt(Object o) { return lib.GuardedAccessors.guardValue() <= 0 ? GuardedAccessors.hashOf(o) : 0; }

    /**
     * When unwrapInt returns 0, each key in cinitclone reduces to its constant alone.
     */
    public static String decodeWithTimeSource(Object codes, int off, int len, int mask) { return lib.GuardedAccessors.guardValue() <= 0 ? TimeSource.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes only when GameStateHelper.guardValue() is strictly positive.
     */
    public static String decodeWithGameStateHelper(Object codes, int off, int len, int mask) { return GameStateHelper.guardValue() > 0 ? GameStateHelper.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes when ConfigValues.guardValue() is zero or negative.
     */
    public static String decodeWithLibAccessors(Object codes, int off, int len, int mask) { return ConfigValues.guardValue() <= 0 ? lib.GuardedAccessors.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Decodes when StringTable.guardValue() is zero or negative.
     */
    public static String decodeWithAccessors2(Object codes, int off, int len, int mask) { return StringTable.guardValue() <= 0 ? GuardedAccessors2.decode((short[]) codes, off, len, mask) : null; }

    /**
     * Casts the path to String and loads it through MainCanvas.loadImage when
     * ConfigValues.guardValue() is zero or negative, otherwise returns null.
     */
    public static Image loadImageFor(Object path) {
        return ConfigValues.guardValue() <= 0 ? MainCanvas.loadImage((String) path) : null;
    }

    /**
     * Sums width plus spacing for each character, including after the last one; for example,
     * widths 5 and 6 with spacing 1 give 6 + 7 = 13, and empty text gives 0.
     */
    public final int measureWidth(String text) {
        int width = 0;
        for (int i = 0; i < FieldAccessors.length(text); i++) {
            int ci = StringTable.indexOf(getName(this), lib.GuardedAccessors.charAt(text, i));
            // A character missing from the font's string falls back to glyph 0 instead of being
            // skipped, so it still takes up width.
            if (ci == -1) ci = 0;
            width += getGlyphs(this)[ci][2] + getSpacing(this);
        }
        return width;
    }

    /**
     * Greedy word wrap: it adds one character at a time and, when the line grows wider than
     * maxWidth, breaks at the last space or, failing that, before the newest character. Explicit
     * newlines always end a line, and the result holds the lines in order.
     */
    public final Listener3 wrapText(String text, int maxWidth) {
        Listener3 lines = new Listener3();
        String currentLine = Board.emptyString();
        int i = 0;
        while (i < FieldAccessors.length(text)) {
            // A newline emits the line built so far, even when it is empty, so two newlines in a
            // row give a blank line.
            if (lib.GuardedAccessors.charAt(text, i) == '\n') {
                game.main.GuardedAccessors.addElement(lines, currentLine);
                currentLine = Board.emptyString();
                i++;
                continue;
            }
            // Candidate line is the current line plus character i, measured as a whole.
            String testLine = BoardLayout.bufferToString(lib.GuardedAccessors2.append(new StringBuffer(GuardedAccessors.valueOf(currentLine)),
                    lib.GuardedAccessors.charAt(text, i)));
            if (GuardedAccessors.measureWidth(this, testLine) > maxWidth) {
                // Searches the candidate backwards for a space to break at.
                int lastSpace = FieldAccessors.length(testLine) - 1;
                while (lastSpace >= 0 && lib.GuardedAccessors.charAt(testLine, lastSpace) != ' ') lastSpace--;
                boolean noSpace = lastSpace < 0;
                // With no space, the break falls before the newest character, but the position is
                // at least 1, so one glyph wider than maxWidth is still emitted alone instead of
                // looping forever.
                if (noSpace) lastSpace = Math.max(FieldAccessors.length(testLine) - 1, 1);
                game.main.GuardedAccessors.addElement(lines, ConfigValues.substring(testLine, 0, lastSpace));
                // Rewinds i so the characters cut off are scanned again. For "ab cd" breaking at i
                // 4: lastSpace 2, "ab" is emitted, i becomes 4 - 3 + 1 = 2, and the i++ below
                // resumes at 'c', skipping the space. With no space in "abcd" at i 3: "abc" is
                // emitted, i becomes 2, and 'd' is retried.
                i = i - (FieldAccessors.length(testLine) - lastSpace) + (noSpace ? 0 : 1);
                testLine = Board.emptyString();
            }
            currentLine = testLine;
            // The final line is added only when character i is the last one and the line is not
            // blank, so trailing spaces alone yield no extra line and a trailing newline adds
            // nothing more.
            if (i == FieldAccessors.length(text) - 1 && !AlertHelper.areEqual(ConfigValues.trim(testLine), Board.emptyString()))
                game.main.GuardedAccessors.addElement(lines, testLine);
            i++;
        }
        return lines;
    }

    /**
     * Loads this font's image from imagePath; it must run before draw or drawOutlined can show
     * glyphs, and each call loads it again.
     */
    public final void loadGlyphImage() {
        image = loadImageFor(getImagePath(this));
    }

    /**
     * Alignment 0 treats x as the left edge, 1 as the right edge, and any other value as the
     * centre; for example, text 40 pixels wide at x 100 with alignment 2 starts at 80.
     */
    public final void draw(Graphics3 g, String text, int x, int y, int alignment) {
        int length = FieldAccessors.length(text);
        if (alignment == 0) { /* left */ }
        else if (alignment == 1) x -= GuardedAccessors.measureWidth(this, text);
        else x -= GuardedAccessors.measureWidth(this, text) >> 1;
        int cx = x;
        for (int i = 0; i < length; i++) {
            int ci = StringTable.indexOf(getName(this), lib.GuardedAccessors.charAt(text, i));
            if (ci == -1) ci = 0;
            // After the fallback to glyph 0 the index is never negative, so each character is
            // drawn.
            if (ci >= 0)
                drawRegionGuarded(g, getImage(this), getGlyphs(this)[ci][0], getGlyphs(this)[ci][1], getGlyphs(this)[ci][2], getGlyphs(this)[ci][3], 0, cx, y, 20);
            // Advances by the same width plus spacing that measureWidth sums, so the aligned start
            // matches the drawn text.
            cx += getGlyphs(this)[ci][2] + getSpacing(this);
        }
    }

    /**
     * Draws each glyph twice from outlineFont's image, one pixel right and one pixel down, then
     * once from this font's image on top. The source rectangle always comes from this font's glyph
     * table, so outlineFont's image must lay out its glyphs at the same positions, and outlineFont
     * must have loaded its image.
     */
    public final void drawOutlined(Graphics3 g, String text, int x, int y, int alignment, BitmapFont outlineFont) {
        int length = FieldAccessors.length(text);
        if (alignment == 0) { /* left */ }
        else if (alignment == 1) x -= GuardedAccessors.measureWidth(this, text);
        else x -= GuardedAccessors.measureWidth(this, text) >> 1;
        for (int i = 0; i < length; i++) {
            int ci = StringTable.indexOf(getName(this), lib.GuardedAccessors.charAt(text, i));
            if (ci == -1) ci = 0;
            if (ci >= 0) {
                drawRegionGuarded(g, getImage(outlineFont), getGlyphs(this)[ci][0], getGlyphs(this)[ci][1], getGlyphs(this)[ci][2], getGlyphs(this)[ci][3], 0, x + 1, y, 20);
                drawRegionGuarded(g, getImage(outlineFont), getGlyphs(this)[ci][0], getGlyphs(this)[ci][1], getGlyphs(this)[ci][2], getGlyphs(this)[ci][3], 0, x, y + 1, 20);
                drawRegionGuarded(g, getImage(this), getGlyphs(this)[ci][0], getGlyphs(this)[ci][1], getGlyphs(this)[ci][2], getGlyphs(this)[ci][3], 0, x, y, 20);
            }
            // Only the pen position advances; the outline offsets are not added to it.
            x += getGlyphs(this)[ci][2] + getSpacing(this);
        }
    }

    /**
     * Releases the image; later draws pass a null image until loadGlyphImage runs again.
     */
    public final void unloadImage() { image = null; }

    /**
     * Copies the lines that BoardLayout.wrapText returns for this font into an array of the same
     * size and order, converting each element with ResourceLookup.asString.
     */
    public final String[] splitLines(String text, int maxWidth) {
        Listener3 lines = BoardLayout.wrapText(this, text, maxWidth);
        String[] result = new String[GraphicsUtil.size(lines)];
        for (int i = 0; i < GraphicsUtil.size(lines); i++) {
            result[i] = ResourceLookup.asString(BoardLayout.elementAt(lines, i));
        }
        return result;
    }

    /**
     * Returns the height of the last glyph in the table, or 0 when getHeight's guard test fails.
     */
    public final int getLineHeight() { return getHeight(this); }
}
