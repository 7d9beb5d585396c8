package game;

import core.TextDecoderSeven;
import javax.microedition.lcdui.Image;
import lib.GraphicsUtil;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;

public final class GameState {
    public static int activeCount;
    static {
        GuardedAccessors.configure(55);
        TextDecoderSeven.init();
    }

    /**
     * Maps a pixel position to the tile value in the row-major tile array. With tile size 16 and
     * 20 columns, (40, 35) gives row 2, column 2, so index 2*20+2 = 42.
     */
    public static final int tileAt(int x, int y) {
        // Returned when the lookup throws, such as for an index outside the tile array.
        int tileAt = 1000;
        try {
            int idx = y / TileMetrics.tileSize() * GameStateHelper.mapColumns() + x / TileMetrics.tileSize();
            tileAt = GuardedAccessors2.tileData()[idx];
        } catch (Exception e) {
            // any failure while looking up the tile yields 1000
        }
        return tileAt;
    }

    /**
     * Places the view so the focus point sits mid-panel, clamped so the view stays inside the map.
     */
    public static void computeOrigin() {
        // Camera X
        originX = TimeSource.fitWidth(GraphicsUtil.screenSize()) / 12;
        originY = GuardedAccessors2.fitHeight(GraphicsUtil.screenSize()) / 12;
        // With a panel width of 240 and a map width of 800: focus 100 gives 0, focus 400 gives
        // 280, and focus 700 (past 680) gives 560.
        if (focusX() > GameStateHelper.mapColumns() * FieldAccessors.tileWidth() - GuardedAccessors.panelWidth() / 2) {
            originX = GameStateHelper.mapColumns() * FieldAccessors.tileWidth() - GuardedAccessors.panelWidth();
        } else {
            if (focusX() < GuardedAccessors.panelWidth() / 2)
                originX = 0;
            else
                originX = focusX() - GuardedAccessors.panelWidth() / 2;
        }
        // Centres vertically, with a floor of 0 near the top edge.
        if (focusY() < FieldAccessors.panelHeight() / 2)
            originY = 0;
        else
            originY = focusY() - FieldAccessors.panelHeight() / 2;
        // Checked after the top clamp, so this limit wins when both apply. With a panel height of
        // 320 and a map height of 640, focus 500 gives 320.
        if (focusY() > TextDecoderSeven.mapRows() * FieldAccessors.tileWidth() - FieldAccessors.panelHeight())
            originY = TextDecoderSeven.mapRows() * FieldAccessors.tileWidth() - FieldAccessors.panelHeight();
    }
    public static int stageNumber;
    public static int selectedIndex;
    public static int scrollOffset;
    public static int displayMode;
    public static int spawnIndex;
    public static boolean enabled;
    public static boolean bossDefeated;
    private static Image bannerImage;
    private static Image originalBg;
    private static Image cellTilesImage;
    private static Image lostGirlImage;
    private static Image bgBackImage;
    private static Image doorImage;
    private static Image doorFrontImage;
    private static int pauseTimer;
    private static int rotationTimer;
    private static int originY;
    private static int comboMultiplier;
    private static int gridHeight;
    private static int showAchievement;
    private static int originX;
    private static int comboCount;
    private static int currentAchievement;
    private static int showRankUpTimer;
    private static int pauseStateRaw;
    public static int pauseState;
    private static int[] intArrayCC;
    private static short[][] graphNodes;
    private static boolean[] intersections;
    private static int[] globalScores;
    private static short[] score1player;
    private static Object syncTableHashmap;
    private static byte[][] altislandsd;
    private static Image[] totalNodes;
    private static Image[] blinkingNode;
    public static int rankUpTimer;
    public static int frameDelay;
    public static int animationFrame;
    public static int achievementTimer;
    public static char[] charCacheForCommonlyUsedLetters;
    public static int[] objectNames;
    public static Image levelImage;
    public static byte currentLevelRotation;
    public static String achievementSpriteName;
    public static String scoreHintText;
    public static byte levelFlags;
    public static byte isLevelUnblocked;
    public static byte difficulty;
    public static short comboTextLifeTime;
    public static short textScalingConst;
    public static int pauseTimeCounter;
    public static int elapsedTicks;
    public static int remainingTicks;
    private static final short[] stringLengthTable = {1055, 1064, 1064, 1077, 1064, 1146, 1046, 1077, 1083, 1086, 1146, 1047, 1083,
            1066, 1867, 1801, 1797, 1812, 1867, 2212, 2303, 2212, 2302, 2300, 2303, 2213, 2299, 2277, 2284, 1408, 1499,
            1408, 1496, 1499, 1481, 1409, 1503, 1473, 1480, 2565, 2654, 2565, 2654, 2653, 2654, 2636, 2564, 2650, 2628,
            2637, 392, 467, 392, 464, 467, 468, 393, 471, 457, 448, 2804, 2735, 2804, 2732, 2735, 2728, 2794, 2805,
            2731, 2741, 2748, 828, 871, 828, 1828, 1914, 1892, 1901, 2430, 2341, 2430, 2364, 2360, 2367, 2360, 2318,
            1392, 1326, 1328, 1337, 3290, 3321, 3173, 3327, 3318, 3249, 3301, 3321, 4690, 3249, 3314, 3321, 3300, 3304,
            4690, 3327, 3249, 3324, 3312, 3297, 3248, 3165, 3196, 4778, 3168, 3125, 3190, 3197, 3196, 4778, 3195, 3125,
            3172, 3168, 3316, 3125, 3190, 3188, 3194, 3124, 1823, 1852, 1952, 1850, 1843, 1908, 1605, 6579, 1908, 1847,
            6529, 1908, 1848, 6547, 1850, 1852, 1909, 596, 613, 638, 631, 560, 627, 639, 560, 636, 629, 638, 632, 1726,
            1693, 1537, 1691, 1682, 1749, 1665, 1693, 6198, 1749, 1686, 1693, 1664, 1676, 6198, 1691, 1749, 1688, 1684,
            1669, 1748};
    public static int timer;
    public static GameElement activeElement;
    public static String[] messages;
    public static GameData primaryData;
    public static GameData secondaryData;
    public static int lastRow;
    public static int lastColumn;
}
