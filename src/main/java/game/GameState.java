/*
 * Keeps the static state of the loaded map and draws it. loadLayer turns each cell value into bit
 * flags in CellFlags for one of four layers and paints the tiles; paintMap, drawTiles and drawMap
 * then draw the tile layers and a minimap each frame from flag and tile tables. cinitclone must
 * run first: it builds a 160-node adjacency table and reads one byte block per node. loadRow
 * extends those blocks, loadTables parses the one for the current level, searchPath finds and
 * walks a shortest chain of maps over the table, and pauseAndWait and resume share the lock
 * cinitclone creates. computeOrigin, setViewport and updateScroll keep the minimap origin and the
 * eased scroll position, and clears zeroes and nulls most fields again. Most private fields are
 * read through accessors that return the field only when a guard value in another class has the
 * expected sign, and 0 or null otherwise; the draw and decode helpers are gated the same way.
 */
package game;

import core.TextDecoderSeven;
import javax.microedition.lcdui.Image;
import lib.GraphicsUtil;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;

import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.ConsoleWriter;
import app.main2.ConfigValues;
import app.main.ConfigLookup;
import app.main.GameMidlet;
import java.io.PrintStream;
import lib.MapState;
import lib.StringTable;
import lib.SystemStreams;
import main.Randoms;
import unnamed.CellFlags;
import CyroRia.Timing;
import app.main.ResourceLookup;
import java.io.InputStream;
import lib.MapGrid;
import main.SysCalls;
import ui.LevelView;
import ui.RowRange;
import unnamed.FlagGrid;
import unnamed.TileMath;
import ui.MapRows;
import lib.Strings;
import lib.GuardedAccessors;
import unnamed.NameUtil;
import game.main.RectGeometry;
import mod.MapMetrics;
import mod.KeySeeds;
import mod.MaskSeeds;
import core.ScreenInfo;
import core.RectEdges;
import core.GridSize;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import main.RandomSource;
import unnamed.CommonOps;
import unnamed.MediaBox;
import CyroRia.Elements;
import CyroRia.Overlay;
import CyroRia.Printing;
import CyroRia.TargetActions;
import game.main.Colors;
import game.main.PlayerStats;
import game.main.Screens;
import game.GameLoop;
import core.MapActions;
import core.Nearby;
import core.main.GameUtil;
import lib.ListAccess;
import lib.Output;
import lib.Session;
import lib.Support;
import main.Ids;
import main.Maps;
import unnamed.Links;
import unnamed.Movement;
import unnamed.Rules;
import unnamed.Targeting;
import CyroRia.AlertHelper;
import game.main.GameCanvas;
import game.main.ImageLoader;
import app.ui.ComparisonUtil;
import ui.UiAccessors;
import javax.microedition.lcdui.Graphics;
import lib.ThreadStarter;
import main.TaskControl;
import unnamed.StateFlags;

/**
 * Static state for the loaded map: its pixel size, the rendered background, and the lastCode left
 * by the flag scan.
 */
// Map state: tile drawing, scrolling and placement helpers
// Draws the minimap with its markers and the map's tile layers.
public final class GameState {
    public static int activeCount;
    static {
        // Runs once, when the class is first used and before any member below: it configures
        // main.GuardedAccessors with 55 and initializes TextDecoderSeven.
        main.GuardedAccessors.configure(55);
        TextDecoderSeven.init();
    }

    /**
     * Turns a pixel position into a cell index (row times mapColumns plus column, each divided by
     * tileSize) and returns that entry of GuardedAccessors2.tileData(). Any exception, such as an
     * index past the array or a null table, gives 1000. 1000 is 0x3E8, which has bits 0x8, 0x20,
     * 0x40, 0x80, 0x100 and 0x200 set, so paintMap's tests read a failed lookup as a cell carrying
     * those flags. Java division truncates toward zero, so x values from -23 to 23 all land in
     * column 0 when tileSize is 24.
     */
    public static final int tileAt(int x, int y) {
        int tileAt = 1000;
        try {
            // Example with tileSize 24 and 10 columns: x 50 and y 30 give row 1 and column 2, so
            // the index is 1 * 10 + 2 = 12.
            int idx = y / TileMetrics.tileSize() * GameStateHelper.mapColumns() + x / TileMetrics.tileSize();
            tileAt = GuardedAccessors2.tileData()[idx];
        } catch (Exception e) {
            // any failure while looking up the tile yields 1000
        }
        return tileAt;
    }

    /**
     * Takes the screen's fitted size divided by 12, the same scale drawMap applies to entity
     * positions, centers the origin on it and clamps it to the map. Horizontally the far edge is
     * tested before centering, so a point within half a panel of the right edge snaps to
     * mapColumns * tileWidth - panelWidth. Example with panelWidth 100 and a map 200 wide: raw 60
     * becomes 10, raw 20 becomes 0 and raw 170 becomes 100. Reads go through getOriginX() and
     * getOriginY(), which return 0 when their guard check fails.
     */
    public static void computeOrigin() {
        // Camera X
        originX = TimeSource.fitWidth(GraphicsUtil.screenSize()) / 12;
        originY = GuardedAccessors2.fitHeight(GraphicsUtil.screenSize()) / 12;
        if (getOriginX() > GameStateHelper.mapColumns() * FieldAccessors.tileWidth() - main.GuardedAccessors.panelWidth() / 2) {
            originX = GameStateHelper.mapColumns() * FieldAccessors.tileWidth() - main.GuardedAccessors.panelWidth();
        } else {
            if (getOriginX() < main.GuardedAccessors.panelWidth() / 2)
                originX = 0;
            else
                originX = getOriginX() - main.GuardedAccessors.panelWidth() / 2;
        }
        // Vertically, centering and the low clamp come first: with panelHeight 80, a raw 30 gives
        // 0 and a raw 100 gives 60.
        if (getOriginY() < FieldAccessors.panelHeight() / 2)
            originY = 0;
        else
            originY = getOriginY() - FieldAccessors.panelHeight() / 2;
        // Runs after centering, so a centered origin whose view would pass the map bottom is
        // pulled back to mapRows * tileWidth - panelHeight. Example: 30 rows of width 4 (120) with
        // panelHeight 80 cap the origin at 40, so a centered 60 becomes 40.
        if (getOriginY() > TextDecoderSeven.mapRows() * FieldAccessors.tileWidth() - FieldAccessors.panelHeight())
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
    /**
     * Minimap origin in the units computeOrigin produces; drawMap translates by its negative and
     * clamps markers to it.
     */
    private static int originY;
    private static int comboMultiplier;
    /**
     * X scroll fraction in sixteenths for updateScroll; each step leaves it in 0..15, and it is
     * read through getGridHeight().
     */
    private static int gridHeight;
    private static int showAchievement;
    /**
     * Horizontal counterpart of originY, written by computeOrigin and read back through
     * getOriginX().
     */
    private static int originX;
    /**
     * Y scroll position that updateScroll eases toward targetY(), read through getComboCount().
     */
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
    /**
     * Read only through getStringPool(). Each decode call in this class receives it together with
     * three keys, each built by XOR-ing a constant with a seed value from another class.
     */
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
    public static SyncVector activeElement;
    public static String[] messages;
    public static SyncTable primaryData;
    public static SyncTable secondaryData;
    public static int lastRow;
    public static int lastColumn;


    /**
     * Set by the layer scan in loadLayer. Layers 1 to 3 overwrite it for each matching cell, so
     * the last match in scan order wins. Layer 4 never writes it, so a value from an earlier call
     * is kept.
     */
    private static int lastCode;
    /**
     * Pixel height set by loadLayer as GameStateHelper.getRows() * BoardLayout.tileSize();
     * clears() sets it and mapWidth back to 0.
     */
    public static int mapHeight;
    public static int mapWidth;
    /**
     * Created by loadLayer with width getRows() * cellSize * scale and height getColumns() *
     * cellSize * scale; it stays null if newImage's guard check fails.
     */
    public static Image backgroundImage;

    /**
     * Rebuilds the per-cell flags and the rendered map for one layer. mapWidth and mapHeight are
     * set first. Each value from FieldAccessors.cellValues() is then matched against the lists for
     * the layer (1, 2, 3 or 4; any other layer gets only the ChainHelper test), and the matching
     * bits are OR-ed into CellFlags.flags(). Tiles are drawn next, and unless effects are disabled
     * an EnemyGroup may be added for the current map. Nothing in this method clears a bit, so
     * flags already present stay set. Any exception aborts the rest and ends in the restart path
     * of the catch block.
     */
    public static void loadLayer(int layer) {

        // Pixel extents come from BoardLayout.tileSize(), while the image below is sized from
        // FieldAccessors.cellSize() times BoardLayout.scale().
        mapWidth = app.GuardedAccessors2.getColumns() * BoardLayout.tileSize();
        mapHeight = GameStateHelper.getRows() * BoardLayout.tileSize();
        try {
            // Derive the per-cell flags of the map from its tile values for the given layer
            for (int i = 0; i < GameStateHelper.getRows() * app.GuardedAccessors2.getColumns(); i += 1) {
                // Applies on every layer: a cell whose index, passed through ConfigLookup.lookup,
                // has an entry in the ChainHelper source gets bit 2. With no source the test is
                // skipped.
                if (ChainHelper.getSource() != null) {
                    if (CellFlags.lookupEntry(ChainHelper.getSource(), ConfigLookup.lookup(i))
                            != null) {
                        CellFlags.flags()[i] |= 2;
                    }
                }
                // One value can match several lists, and each match adds its own bit. On this
                // layer value 9 gets 2 and 4, value 10 gets 2 and 8, and values 13 and 14 get 2
                // and 1024.
                if (layer == 4) {
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 79
                            || FieldAccessors.cellValues()[i] == 80
                            || FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 43
                            || FieldAccessors.cellValues()[i] == 44
                            || FieldAccessors.cellValues()[i] == 45
                            || FieldAccessors.cellValues()[i] == 50) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 11) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 12) {
                        CellFlags.flags()[i] |= 8;
                    }
                    if (FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 76
                            || FieldAccessors.cellValues()[i] == 77) {
                        CellFlags.flags()[i] |= 64;
                    }
                    if (FieldAccessors.cellValues()[i] == 78) {
                        CellFlags.flags()[i] |= 4096;
                    }
                }
                // Layer 1: value 22 also sets lastCode to 21. Value 22 is in this layer's 4096
                // list but not in its bit-2 list.
                if (layer == 1) {
                    if (FieldAccessors.cellValues()[i] == 22) {
                        lastCode = FieldAccessors.cellValues()[i] - 1;
                    }
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 54
                            || FieldAccessors.cellValues()[i] == 91
                            || FieldAccessors.cellValues()[i] == 92
                            || FieldAccessors.cellValues()[i] == 93
                            || FieldAccessors.cellValues()[i] == 94
                            || FieldAccessors.cellValues()[i] == 73
                            || FieldAccessors.cellValues()[i] == 74
                            || FieldAccessors.cellValues()[i] == 97
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 117
                            || FieldAccessors.cellValues()[i] == 118
                            || FieldAccessors.cellValues()[i] == 120
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 20
                            || FieldAccessors.cellValues()[i] == 21
                            || FieldAccessors.cellValues()[i] == 22
                            || FieldAccessors.cellValues()[i] == 23
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 4096;
                    }
                    if (FieldAccessors.cellValues()[i] == 8
                            || FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 30) {
                        CellFlags.flags()[i] |= 16;
                    }
                    if (FieldAccessors.cellValues()[i] == 17) {
                        CellFlags.flags()[i] |= 32;
                    }
                    if (FieldAccessors.cellValues()[i] == 18) {
                        CellFlags.flags()[i] |= 128;
                    }
                    if (FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 8;
                    }
                    // Value 19 gets 64 and inherits bit 4096 from the cell one row up, at index i
                    // - getRows(); getRows() is the per-row count, as the render loop below shows.
                    // This works because i only grows, so the cell above already has its final
                    // flags for this pass; for example, a 19 below a 22 ends with 64 | 4096. On
                    // the top row the index is below zero, which throws and goes to the catch
                    // block.
                    if (FieldAccessors.cellValues()[i] == 19) {
                        CellFlags.flags()[i] |= 64;
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    if (FieldAccessors.cellValues()[i] == 35) {
                        CellFlags.flags()[i] |= 2048;
                    }
                    if (FieldAccessors.cellValues()[i] == 7) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 32
                            || FieldAccessors.cellValues()[i] == 33
                            || FieldAccessors.cellValues()[i] == 34) {
                        CellFlags.flags()[i] |= 256;
                    }
                }
                // Layer 2 records value minus one for 22, 103 and 111. With a 103 early in the
                // scan and a 22 later, lastCode ends as 21.
                if (layer == 2) {
                    if (FieldAccessors.cellValues()[i] == 22
                            || FieldAccessors.cellValues()[i] == 103
                            || FieldAccessors.cellValues()[i] == 111) {
                        lastCode = FieldAccessors.cellValues()[i] - 1;
                    }
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 54
                            || FieldAccessors.cellValues()[i] == 61
                            || FieldAccessors.cellValues()[i] == 73
                            || FieldAccessors.cellValues()[i] == 76
                            || FieldAccessors.cellValues()[i] == 77
                            || FieldAccessors.cellValues()[i] == 78
                            || FieldAccessors.cellValues()[i] == 79
                            || FieldAccessors.cellValues()[i] == 82
                            || FieldAccessors.cellValues()[i] == 83
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 99
                            || FieldAccessors.cellValues()[i] == 100
                            || FieldAccessors.cellValues()[i] == 102
                            || FieldAccessors.cellValues()[i] == 103
                            || FieldAccessors.cellValues()[i] == 108
                            || FieldAccessors.cellValues()[i] == 109
                            || FieldAccessors.cellValues()[i] == 110
                            || FieldAccessors.cellValues()[i] == 112
                            || FieldAccessors.cellValues()[i] == 113
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 117
                            || FieldAccessors.cellValues()[i] == 125
                            || FieldAccessors.cellValues()[i] == 126
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 130) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 20
                            || FieldAccessors.cellValues()[i] == 21
                            || FieldAccessors.cellValues()[i] == 22
                            || FieldAccessors.cellValues()[i] == 23
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 55
                            || FieldAccessors.cellValues()[i] == 109
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 112
                            || FieldAccessors.cellValues()[i] == 113
                            || FieldAccessors.cellValues()[i] == 114
                            || FieldAccessors.cellValues()[i] == 115
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 130) {
                        CellFlags.flags()[i] |= 4096;
                    }
                    if (FieldAccessors.cellValues()[i] == 8
                            || FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 30
                            || FieldAccessors.cellValues()[i] == 135) {
                        CellFlags.flags()[i] |= 16;
                    }
                    if (FieldAccessors.cellValues()[i] == 17) {
                        CellFlags.flags()[i] |= 32;
                    }
                    if (FieldAccessors.cellValues()[i] == 18) {
                        CellFlags.flags()[i] |= 128;
                    }
                    if (FieldAccessors.cellValues()[i] == 61
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 130
                            || FieldAccessors.cellValues()[i] == 131) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 61
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 132) {
                        CellFlags.flags()[i] |= 8;
                    }
                    if (FieldAccessors.cellValues()[i] == 19) {
                        CellFlags.flags()[i] |= 64;
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    // Value 134 is handled like 19: bit 64 plus the 4096 bit of the cell above.
                    if (FieldAccessors.cellValues()[i] == 134) {
                        CellFlags.flags()[i] |= 64;
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    if (FieldAccessors.cellValues()[i] == 35) {
                        CellFlags.flags()[i] |= 2048;
                    }
                    if (FieldAccessors.cellValues()[i] == 7) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 32
                            || FieldAccessors.cellValues()[i] == 33
                            || FieldAccessors.cellValues()[i] == 34) {
                        CellFlags.flags()[i] |= 256;
                    }
                    // Only 61 and 127 get 8192 on this layer; both also receive bits 2, 4 and 8
                    // from the lists above.
                    if (FieldAccessors.cellValues()[i] == 61 || FieldAccessors.cellValues()[i] == 127) {
                        CellFlags.flags()[i] |= 8192;
                    }
                }
                // Layer 3 stores value minus one for 12, 51, 88, 116 and 128, but the value itself
                // for 109 and 110. So cells 12 then 110 in scan order leave lastCode at 110, while
                // 110 then 12 leave 11.
                if (layer == 3) {
                    if (FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 88
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 128) {
                        lastCode = FieldAccessors.cellValues()[i] - 1;
                    }
                    if (FieldAccessors.cellValues()[i] == 109
                            || FieldAccessors.cellValues()[i] == 110) {
                        lastCode = FieldAccessors.cellValues()[i];
                    }
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 11
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 17
                            || FieldAccessors.cellValues()[i] == 43
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 63
                            || FieldAccessors.cellValues()[i] == 65
                            || FieldAccessors.cellValues()[i] == 67
                            || FieldAccessors.cellValues()[i] == 68
                            || FieldAccessors.cellValues()[i] == 71
                            || FieldAccessors.cellValues()[i] == 72
                            || FieldAccessors.cellValues()[i] == 83
                            || FieldAccessors.cellValues()[i] == 84
                            || FieldAccessors.cellValues()[i] == 85
                            || FieldAccessors.cellValues()[i] == 87
                            || FieldAccessors.cellValues()[i] == 91
                            || FieldAccessors.cellValues()[i] == 94
                            || FieldAccessors.cellValues()[i] == 97
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 106
                            || FieldAccessors.cellValues()[i] == 107
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 113
                            || FieldAccessors.cellValues()[i] == 117
                            || FieldAccessors.cellValues()[i] == 118
                            || FieldAccessors.cellValues()[i] == 119
                            || FieldAccessors.cellValues()[i] == 125
                            || FieldAccessors.cellValues()[i] == 126
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 130
                            || FieldAccessors.cellValues()[i] == 131
                            || FieldAccessors.cellValues()[i] == 133
                            || FieldAccessors.cellValues()[i] == 136
                            || FieldAccessors.cellValues()[i] == 138
                            || FieldAccessors.cellValues()[i] == 139
                            || FieldAccessors.cellValues()[i] == 142) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 124
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 123
                            || FieldAccessors.cellValues()[i] == 44
                            || FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 15
                            || FieldAccessors.cellValues()[i] == 16
                            || FieldAccessors.cellValues()[i] == 45
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 9) {
                        CellFlags.flags()[i] |= 4096;
                    }
                    if (FieldAccessors.cellValues()[i] == 23) {
                        CellFlags.flags()[i] |= 32;
                    }
                    if (FieldAccessors.cellValues()[i] == 24) {
                        CellFlags.flags()[i] |= 128;
                    }
                    if (FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 15
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 95
                            || FieldAccessors.cellValues()[i] == 97
                            || FieldAccessors.cellValues()[i] == 106
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 123
                            || FieldAccessors.cellValues()[i] == 125
                            || FieldAccessors.cellValues()[i] == 138
                            || FieldAccessors.cellValues()[i] == 140) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 16
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 96
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 107
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 124
                            || FieldAccessors.cellValues()[i] == 126
                            || FieldAccessors.cellValues()[i] == 139
                            || FieldAccessors.cellValues()[i] == 141) {
                        CellFlags.flags()[i] |= 8;
                    }
                    if (FieldAccessors.cellValues()[i] == 25) {
                        CellFlags.flags()[i] |= 64;
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    if (FieldAccessors.cellValues()[i] == 34) {
                        CellFlags.flags()[i] |= 2048;
                    }
                    if (FieldAccessors.cellValues()[i] == 17) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 33
                            || FieldAccessors.cellValues()[i] == 103
                            || FieldAccessors.cellValues()[i] == 104
                            || FieldAccessors.cellValues()[i] == 105
                            || FieldAccessors.cellValues()[i] == 26
                            || FieldAccessors.cellValues()[i] == 33) {
                        CellFlags.flags()[i] |= 256;
                    }
                    if (FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 68) {
                        CellFlags.flags()[i] |= 8192;
                    }
                    // From here on, layer 3 uses bits above 8192. Value 110 collects 16384 and
                    // 262144, and value 143 collects 16384 and 524288.
                    if (FieldAccessors.cellValues()[i] == 82
                            || FieldAccessors.cellValues()[i] == 110
                            || FieldAccessors.cellValues()[i] == 143) {
                        CellFlags.flags()[i] |= 16384;
                    }
                    if (FieldAccessors.cellValues()[i] == 113) {
                        CellFlags.flags()[i] |= 65536;
                    }
                    if (FieldAccessors.cellValues()[i] == 142) {
                        CellFlags.flags()[i] |= 32768;
                    }
                    if (FieldAccessors.cellValues()[i] == 40
                            || FieldAccessors.cellValues()[i] == 41) {
                        CellFlags.flags()[i] |= 131072;
                    }
                    if (FieldAccessors.cellValues()[i] == 110) {
                        CellFlags.flags()[i] |= 262144;
                    }
                    if (FieldAccessors.cellValues()[i] == 143) {
                        CellFlags.flags()[i] |= 524288;
                    }
                }
            }
            // Render the tile map into the background image
            backgroundImage = newImage(GameStateHelper.getRows() * FieldAccessors.cellSize()
                    * BoardLayout.scale(),
                    app.GuardedAccessors2.getColumns() * FieldAccessors.cellSize()
                    * BoardLayout.scale());
            // The painter wraps the graphics of main.GuardedAccessors.drawTarget(), not of
            // backgroundImage, so the fill and tiles below go into whatever image that accessor
            // returns.
            GraphicsWrapper painter = new GraphicsWrapper(graphicsOf(main.GuardedAccessors.drawTarget()));
            // Fills the unscaled area with color 0 first, so cells with value 0, which draw
            // nothing, keep that fill.
            GraphicsUtil.setColor(painter, 0);
            ConfigValues.fillRect(painter, 0, 0,
                    GameStateHelper.getRows() * FieldAccessors.cellSize(),
                    app.GuardedAccessors2.getColumns() * FieldAccessors.cellSize());
            // x runs over getRows() and y over getColumns(); the index getRows() * y + x shows
            // that getRows() is the number of cells in one row.
            for (int x = 0; x < GameStateHelper.getRows(); x++) {
                for (int y = 0; y < app.GuardedAccessors2.getColumns(); y++) {
                    // Values are one-based positions in a vertical tile strip: value 5 with
                    // cellSize 24 copies source y 96 to (24x, 24y), and value 0 gives -1 and is
                    // skipped.
                    int tile = FieldAccessors.cellValues()[GameStateHelper.getRows() * y + x] - 1;
                    if (tile != -1) {
                        drawRegion(painter, tilesetImage(), 0, tile * FieldAccessors.cellSize(),
                                FieldAccessors.cellSize(), FieldAccessors.cellSize(), 0,
                                FieldAccessors.cellSize() * x, FieldAccessors.cellSize() * y,
                                0);
                    }
                }
            }
            // The two id lists share no value, so at most one EnemyGroup is added. The first
            // test's mapId() <= 4 also takes in every negative id. The first list adds type 1 with
            // 10; the second adds type 3 with Randoms.between(150, 200).
            if (!BoardLayout.effectsDisabled()) {
                if (MapState.mapId() == 0 || MapState.mapId() <= 4
                        || MapState.mapId() >= 16 && MapState.mapId() <= 18
                        || MapState.mapId() >= 24 && MapState.mapId() <= 27
                        || MapState.mapId() == 22
                        || MapState.mapId() == 33
                        || MapState.mapId() == 34
                        || MapState.mapId() == 38
                        || MapState.mapId() == 57
                        || MapState.mapId() == 58
                        || MapState.mapId() == 60
                        || MapState.mapId() == 68
                        || MapState.mapId() >= 70 && MapState.mapId() <= 75
                        || MapState.mapId() == 81) {
                    Board.addElement(main.GuardedAccessors.effects(), new EnemyGroup((byte) 1, 10));
                }
                if (MapState.mapId() >= 39 && MapState.mapId() <= 44
                        || MapState.mapId() >= 46 && MapState.mapId() <= 48
                        || MapState.mapId() == 56
                        || MapState.mapId() >= 62 && MapState.mapId() <= 65) {
                    Board.addElement(main.GuardedAccessors.effects(),
                            new EnemyGroup((byte) 3, Randoms.between(150, 200)));
                    return;
                }
            }
            return;
        } catch (Exception e) {
            PrintStream stream = SystemStreams.out();
            short[] data = getStringPool();
            int key = intValueOf(GameStateHelper.keyC());
            ConsoleWriter.println(stream,
                    decodeResource(data, 0x1ac969 ^ intValueOf(StringTable.keyA()),
                    0xdc75 ^ intValueOf(ChainHelper.keyB()), 0x1aaaf2 ^ key));
            StringTable.logError(e);
            GameMidlet midlet = ConfigValues.getMidlet();
            GameCanvas.running = false;
            CellFlags.flush();
            Board.start(midlet);
        }
    }



	/**
	 * Written by paintMap for a cell with bit 0x10 and read straight back through rowPitch();
	 * cursorY2 is read the same way through labelOffset().
	 */
	private static int cursorX;

	private static int cursorY2;

	/**
	 * X scroll position that updateScroll eases toward targetX(), read through getAmmoCount().
	 */
	private static int ammoCount;

	/**
	 * X step of the latest updateScroll call, four times the remaining distance, read through
	 * velocityX().
	 */
	private static int frameIndex;

	/**
	 * Y fraction in sixteenths, kept in 0..15 by updateScroll and read through fractionY().
	 */
	private static int bonusValue;

	/**
	 * Y counterpart of frameIndex, read through velocityY().
	 */
	private static int countA;

	private static byte[][] byteArrays;

	/**
	 * Stored by setViewport; updateScroll uses minX as the X target and maxX as the Y target.
	 */
	public static int minX;

	public static int maxX;

	public static int centerY;

	public static int gameMode;

	/**
	 * Only stores the four values; nothing moves until updateScroll runs and eases toward minX
	 * horizontally and maxX vertically. clears() also resets gameMode to 0.
	 */
	public static void setViewport(int centerY, int gameMode, int minX, int maxX) {
		GameState.minX = minX;
		GameState.maxX = maxX;
		GameState.centerY = centerY;
		GameState.gameMode = gameMode;
	}

	/**
	 * Stores one length-prefixed block from the stream in slot row of the node byte table. When
	 * row is past the end, the table first grows to row + 10 slots, so a 160-slot table becomes
	 * 170 for row 160, and the existing blocks are copied over. Any exception, including a table
	 * that is still null before cinitclone, returns silently; the slot may then hold an allocated
	 * but partly read array.
	 */
	public static void loadRow(int row, InputStream stream) {
		try {
			if (getByteArrays().length <= row) {
				byte[][] rows = new byte[row + 10][];
				SysCalls.copyArray(getByteArrays(), 0, rows, 0, getByteArrays().length);
				// Assigns the field directly because getByteArrays() returns source; the copy
				// before it keeps blocks 0 to length - 1.
				source = rows;
			}
			getByteArrays()[row] = new byte[ResourceLookup.readLength(stream)];
			TimeSource.readFully(stream, getByteArrays()[row]);
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Draws the visible tile window one column at a time, from ConfigValues.firstColumn() to
	 * MapGrid.mapColumns() and from RowRange.firstRow() to LevelView.rowEnd(). Each cell runs
	 * through the labeled block below. LevelView.renderMode() selects animated or substitute
	 * tiles, and the first branch that finishes the cell leaves with break cell; cells that reach
	 * the end get the generic draw. tileAt values steer every branch, and tile ids come from
	 * FieldAccessors.tileIds() with mapStride() as the row length.
	 */
	public static final void paintMap(GraphicsWrapper g) {
		int x = ConfigValues.firstColumn();
		while (x < MapGrid.mapColumns()) {
			int y = RowRange.firstRow();
			while (true) {
				if (y >= LevelView.rowEnd()) {
					break;
				}
				// Raw stored value; the non-mode-4 path makes it zero-based below, so 0 means an
				// empty cell.
				int tile = FieldAccessors.tileIds()[GameStateHelper.mapStride() * y + x];
				cell: {
					// Cells with bit 0x100 draw nothing here. Because of tileAt's fallback value,
					// neither does a cell whose lookup fails.
					if ((tileAt(x, y) & 0x100) == 256) {
						break cell;
					}
					// Mode 4 with bit 0x40 takes the cell above instead, made zero-based.
					// Above-tiles 15, 18 and 22 use strip entry 17, 5 uses 7, and 44, 51 and 52
					// use 56. The listed seven ids draw nothing, and any other id is drawn as
					// itself. Positions use BoardLayout.tileSize(), but the source region is
					// always 24 by 24.
					if (LevelView.renderMode() == 4 && (tileAt(x, y) & 0x40) == 64) {
						tile = FieldAccessors.tileIds()[(y - 1) * GameStateHelper.mapStride() + x] - 1;
						if (tile == 15) {
							drawRegion(g, tileSheetA(), 0, 17 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 5) {
							drawRegion(g, tileSheetA(), 0, 7 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 18 || tile == 22 || tile == 15) {
							drawRegion(g, tileSheetA(), 0, 17 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 44 || tile == 52 || tile == 51) {
							drawRegion(g, tileSheetA(), 0, 56 * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
									y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 24 || tile == 23 || tile == 20 || tile == 21 || tile == 19 || tile == 12 || tile == 13) {
							break cell;
						}
						// Unlike the cases above, this draw does not end the cell, so control
						// falls through to the generic draw at the end with tile still holding the
						// above cell's index.
						if (tile != -1) {
							drawRegion(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
						} else if (tile == -1) {
							break cell;
						}
					} else {
						// Makes the stored value zero-based for the strip; an empty cell becomes
						// -1, which the generic draw skips.
						tile--;
					}
					// Mode 1: bit 0x20 shows tileSheetB in four 24-pixel frames that advance every
					// tick, using StringTable.animFrame() % 4; animFrame 6 gives frame 2 at source
					// y 48.
					if (LevelView.renderMode() == 1) {
						if ((tileAt(x, y) & 0x20) == 32) {
							drawRegion(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						// A 0x40 or 0x800 cell under an animated 0x20 cell continues that
						// animation. Under a 0x1000 cell it draws source y 504, which is 21 × 24,
						// the same strip entry mode 2 falls back to.
						if ((tileAt(x, y) & 0x40) == 64 || (tileAt(x, y) & 0x800) == 2048) {
							if ((tileAt(x, y - 1) & 0x20) == 32) {
								drawRegion(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
										x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
								break cell;
							}
							if ((tileAt(x, y - 1) & 0x1000) == 4096) {
								drawRegion(g, tileSheetA(), 0, 504, 24, 24, 0, x * BoardLayout.tileSize(),
										y * BoardLayout.tileSize(), 0);
								break cell;
							}
						}
					}
					// Mode 2 animates at half speed: (animFrame % 8) >> 1 holds each of four
					// frames for two ticks, so animFrame 5 and animFrame 13 both give frame 2.
					if (LevelView.renderMode() == 2) {
						if ((tileAt(x, y) & 0x20) == 32) {
							drawRegion(g, tileSheetB(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						// Zero-based 17 animates from tileSheetC, and 133 is drawn one strip entry
						// lower, as 132.
						if (tile == 17) {
							drawRegion(g, tileSheetC(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 133) {
							drawRegion(g, tileSheetA(), 0, 132 * BoardLayout.tileSize(), 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if ((tileAt(x, y) & 0x40) == 64 || (tileAt(x, y) & 0x800) == 2048) {
							if ((tileAt(x, y - 1) & 0x20) == 32) {
								drawRegion(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
										x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
								break cell;
							}
							// The substitute for a 0x1000 cell above comes from callEvaluate,
							// which gives 1000 when the char lookup fails and 0 when its guard
							// check fails. 55 becomes 54. For 19 or 35 it looks one more row up,
							// where 55 becomes 54, anything under 40 becomes 21 and anything else
							// is kept. Any other value under 40 becomes 21, and 40 or more becomes
							// 110. Examples: 12 gives 21, 60 gives 110, and 19 over 80 gives 80.
							// This value is used as the strip index as is, while mode 3 subtracts
							// one.
							if ((tileAt(x, y - 1) & 0x1000) == 4096) {
								int above = callEvaluate(x, y - 1);
								if (above == 55) {
									above = 54;
								} else if (above == 19 || above == 35) {
									above = callEvaluate(x, y - 2);
									if (above == 55) {
										above = 54;
									} else if (above < 40) {
										above = 21;
									}
								} else if (above < 40) {
									above = 21;
								} else {
									above = 110;
								}
								drawRegion(g, tileSheetA(), 0, above * 24, 24, 24, 0, x * BoardLayout.tileSize(),
										y * BoardLayout.tileSize(), 0);
								break cell;
							}
						}
					}
					// Mode 3 follows the same pattern, with zero-based tile 23 as the cell
					// animated from tileSheetC.
					if (LevelView.renderMode() == 3) {
						if ((tileAt(x, y) & 0x20) == 32) {
							drawRegion(g, tileSheetB(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if (tile == 23) {
							drawRegion(g, tileSheetC(), 0, (StringTable.animFrame() % 8 >> 1) * 24, 24, 24, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							break cell;
						}
						if ((tileAt(x, y) & 0x40) == 64 || (tileAt(x, y) & 0x800) == 2048) {
							if ((tileAt(x, y - 1) & 0x20) == 32) {
								drawRegion(g, tileSheetB(), 0, StringTable.animFrame() % 4 * 24, 24, 24, 0,
										x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
								break cell;
							}
							if ((tileAt(x, y - 1) & 0x1000) == 4096) {
								// Here 25 looks one more row up, 45 then becomes 44, and the
								// result is drawn at (value - 1) × 24, so an above value of 45
								// draws source y 1032.
								int above = callEvaluate(x, y - 1);
								if (above == 25) {
									above = callEvaluate(x, y - 2);
								}
								if (above == 45) {
									above = 44;
								}
								drawRegion(g, tileSheetA(), 0, (above - 1) * 24, 24, 24, 0, x * BoardLayout.tileSize(),
										y * BoardLayout.tileSize(), 0);
								break cell;
							}
						}
					}
					// Bit 0x10 draws the tile at a parallax x. cursorX is the cell's screen x,
					// cursorY2 is (tileSize - 2) / tileSize of it plus ConfigValues.offset(), and
					// the tile is drawn at CellTable.viewX() + cursorY2. Example with tileSize 24,
					// x 10, viewX 100 and offset 4: cursorX is 136, cursorY2 is 22 × 136 / 24 + 4
					// = 128, and the tile is drawn at 228 instead of 240.
					if ((tileAt(x, y) & 0x10) == 16) {
						cursorX = BoardLayout.tileSize() * x - CellTable.viewX() - ConfigValues.offset();
						// cursorX must already be stored here, because rowPitch() reads it, and
						// labelOffset() below reads the cursorY2 computed on this line.
						cursorY2 = (BoardLayout.tileSize() - 2) * rowPitch() / BoardLayout.tileSize()
								+ ConfigValues.offset();
						Image sheet = tileSheetA();
						byte size = BoardLayout.tileSize();
						int offset = labelOffset();
						drawRegion(g, sheet, 0, tile * size, 24, 24, 0, CellTable.viewX() + offset,
								y * BoardLayout.tileSize(), 0);
					} else if ((tileAt(x, y) & 0x200) == 512) {
						if (tile != -1) {
							drawRegion(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 1, 0,
									x * BoardLayout.tileSize(), y * BoardLayout.tileSize(), 0);
							drawRegion(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 24, 0,
									x * BoardLayout.tileSize(), BoardLayout.tileSize() * y + 1, 0);
						}
					} else if (tile != -1) {
						drawRegion(g, tileSheetA(), 0, tile * BoardLayout.tileSize(), 24, 24, 0, x * BoardLayout.tileSize(),
								y * BoardLayout.tileSize(), 0);
					}
				}
				y++;
			}
			x++;
		}
	}

	/**
	 * True only when every bit of flag is set in the cell's FlagGrid entry: flag 0x6 against flags
	 * 0x2 is false, and flag 0 is true for any readable cell. Pixel coordinates are divided by
	 * tileSize with mapStride() as the row length. Any exception, such as an index past the table,
	 * gives false.
	 */
	public static final boolean hasTileFlag(int x, int y, int flag) {
		boolean result = false;
		int flags;
		try {
			flags = FlagGrid.tileFlags()[y / BoardLayout.tileSize() * GameStateHelper.mapStride()
					+ x / BoardLayout.tileSize()];
		} catch (Exception e) {
			return result;
		}
		if ((flags & flag) == flag) {
			result = true;
		}
		return result;
	}

	/**
	 * Aligns y with TileMath.alignedTop and returns that point when MapGrid.isFree(x, top, 2)
	 * accepts it. Otherwise it tests 25 candidates row by row: rows top to top + 96 and columns x
	 * - 48 to x + 48, in 24-pixel steps, so x 100 tries 52, 76, 100, 124 and 148 in each row. A
	 * candidate needs y less than Timing.mapHeight() and x more than 24 pixels inside both screen
	 * edges. The first one that passes is written to pos[0] and pos[1]. pos must hold at least two
	 * ints and is left untouched when false is returned.
	 */
	public static boolean findSpawnPoint(int x, int y, int[] pos) {
		boolean found = true;
		int top = TileMath.alignedTop(y);
		if (!MapGrid.isFree(x, top, 2)) {
			// search a 5x5 grid of tiles below and around the requested point
			for (int row = 0; row < 5; row++) {
				int candidateY = top + row * 24;
				for (int col = 0; col < 5; col++) {
					int candidateX = x - 48 + col * 24;
					if (candidateY < Timing.mapHeight() && candidateX > 24 && candidateX < LevelView.screenWidth() - 24
							&& MapGrid.isFree(candidateX, candidateY, 2)) {
						pos[0] = candidateX;
						pos[1] = candidateY;
						return found;
					}
				}
			}
			return false;
		}
		pos[0] = x;
		pos[1] = top;
		return found;
	}

	/**
	 * Rounds down to a tile boundary for non-negative input, so 50 gives 48 with size 24; negative
	 * input rounds toward zero, so -5 gives 0.
	 */
	public static final int snapToTile(int x) {
		return x / BoardLayout.tileSize() * BoardLayout.tileSize();
	}

	/**
	 * Eases the scroll position a quarter of the way to the viewport target on each call, carrying
	 * the remainder in sixteenths. The whole update is skipped when mapStride() * mapRows() is
	 * under SysCalls.maxScrollX() and rowCountPx() * mapRows() is under
	 * FieldAccessors.maxScrollY(). Each axis moves only when its position and target differ; the Y
	 * test's early return only skips Y, because Y comes last.
	 */
	public static void updateScroll() {
		if (GameStateHelper.mapStride() * FieldAccessors.mapRows() < SysCalls.maxScrollX()
				&& RowRange.rowCountPx() * FieldAccessors.mapRows() < FieldAccessors.maxScrollY()) {
			return;
		}
		if (getAmmoCount() != targetX()) {
			// Shift binds after subtraction, so this is (target - position) * 4. Trace from
			// position 0 to target 100 with fraction 0: the step is 400, the fraction 400, the
			// position +25 and the fraction then 0. The next call gives step 300, position 25 + 18
			// = 43 and fraction 12.
			frameIndex = targetX() - getAmmoCount() << 2;
			gridHeight = getGridHeight() + velocityX();
			// >> 4 floors toward minus infinity and & 0xf keeps the value in 0..15, so the split
			// stays exact for negative steps: a fraction of -4 moves the position by -1 and leaves
			// 12.
			ammoCount = getAmmoCount() + (getGridHeight() >> 4);
			gridHeight = getGridHeight() & 0xf;
		}
		if (getComboCount() == targetY()) {
			return;
		}
		// Same easing for Y, with countA as the step, bonusValue as the fraction and comboCount as
		// the position.
		countA = targetY() - getComboCount() << 2;
		bonusValue = fractionY() + velocityY();
		comboCount = getComboCount() + (fractionY() >> 4);
		bonusValue = fractionY() & 0xf;
	}

	/**
	 * Sets bit 0x200 in FlagGrid.tileFlags() for the cell at the pixel position. There is no
	 * bounds test, so a position off the map throws.
	 */
	public static final void setTileVisited(int x, int y) {
		FlagGrid.tileFlags()[y / BoardLayout.tileSize() * GameStateHelper.mapStride()
				+ x / BoardLayout.tileSize()] |= 0x200;
	}


	/**
	 * Set by setCursorImages to the selected frame image and dropped by clearCache.
	 */
	private static Image cachedImage;
	/**
	 * Only drawTiles assigns it, to 115. Nothing in this class resets it, clears() included;
	 * getAnimFrame() reads it.
	 */
	private static int animFrame;
	public static byte colorIndex;

	/**
	 * Draws the minimap panel: a black fill, two border rectangles in the two colors from
	 * getPositions(), the minimap image, then markers for entities, the player, remote players in
	 * multiplayer and task targets, and finally the overlay image. Positions are divided by 12 to
	 * get minimap pixels. Entity and target markers are clamped into the visible window and blink,
	 * showing on 8 of every 10 ticks; the player and remote markers are drawn on every tick.
	 */
	public static final void drawMap(GraphicsWrapper g)
	{
		// The minimap only fits on screens wider than 176 pixels
		if (BoardLayout.getScreenWidth() > 176)
		{
			// Resets the graphics and moves the origin to the panel, one pixel right and two down,
			// so the -2 offsets below draw the border around it.
			lib.GuardedAccessors.resetGraphics(g);
			ResourceLookup.translate(g, unnamed.GuardedAccessors.getPanelX() + 1, (lib.GuardedAccessors2.getPanelY() + 2));
			GraphicsUtil.setColor(g, 0);
			ConfigValues.fillRect(g, -2, -2, (main.GuardedAccessors.getMinimapWidth() + 2), FieldAccessors.getMinimapHeight());
			unnamed.GuardedAccessors2.setClip(g, -2, -2, (main.GuardedAccessors.getMinimapWidth() + 4), (FieldAccessors.getMinimapHeight() + 4));
			// Two passes draw nested rectangles one pixel apart: the outer one in
			// getPositions()[0] and the inner one in getPositions()[1], each pass two pixels
			// smaller.
			for (int i = 0; i < 2; i++)
			{
				GraphicsUtil.setColor(g, getPositions()[i]);
				BoardLayout.drawRect(g, i - 2, i - 2, (main.GuardedAccessors.getMinimapWidth() + 2) - (i << 1), (FieldAccessors.getMinimapHeight() - (i << 1)));
			}
			// Narrows the clip to the inner area so the minimap image and the markers cannot cover
			// the border.
			unnamed.GuardedAccessors2.setClip(g, 0, 0, (main.GuardedAccessors.getMinimapWidth() - 2), (FieldAccessors.getMinimapHeight() - 3));
			// Scrolls by the origin only when the minimap image is wider or taller than the panel;
			// a smaller image is drawn unshifted at the panel corner.
			if (imageWidth(TimeSource.getMinimapImage()) > main.GuardedAccessors.getMinimapWidth() || imageHeight(TimeSource.getMinimapImage()) > FieldAccessors.getMinimapHeight())
			{
				ResourceLookup.translate(g, -getOriginX(), -getOriginY());
			}
			drawImage(g, TimeSource.getMinimapImage(), 0, 0, 0);
			for (int i = 0; i < GraphicsUtil.size(game.main.GuardedAccessors.getEntities()); i++)
			{
				ByteTables e = (ByteTables) lib.GuardedAccessors.elementAt(game.main.GuardedAccessors.getEntities(), i);
				// Example: an entity at x 600 sits at minimap x 50. With origin 40 and width 60
				// the marker stays at 50, while an entity at x 1300 (108) is pinned to 100 at the
				// right edge.
				int startX = lib.GuardedAccessors.getX(e) / 12;
				int startY = ui.GuardedAccessors.getY(e) / 12;
				// The lower clamp runs first and the upper clamp then writes endX, so a marker
				// left of or above the origin lands on the window edge.
				if (startX < getOriginX()) {
					startX = getOriginX();
				}
				if (startY < getOriginY()) {
					startY = getOriginY();
				}
				int endX = startX;
				if (startX > getOriginX() + main.GuardedAccessors.getMinimapWidth()) {
					endX = getOriginX() + main.GuardedAccessors.getMinimapWidth();
				}
				int endY = startY;
				if (startY > getOriginY() + FieldAccessors.getMinimapHeight()) {
					endY = getOriginY() + FieldAccessors.getMinimapHeight();
				}
				// Skipped when the tick's remainder is 8 or 9, which makes the marker blink.
				if (StringTable.getTick() % 10 < 8)
				{
					GraphicsUtil.setColor(g, 16777215);
					ConfigValues.fillRect(g, endX - 2, endY - 2, 5, 5);
					// Colors are 0xRRGGBB values: 0x00FFFF for any type other than 1 and 2,
					// 0x0000FF for type 1 and 0xFF00FF for type 2, each drawn inside a white 5 by
					// 5 square.
					int color = 65535;
					if (Board.getType(e) == 1) {
						color = 255;
					} else if (Board.getType(e) == 2) {
						color = 16711935;
					}
					GraphicsUtil.setColor(g, color);
					ConfigValues.fillRect(g, endX - 1, endY - 1, 3, 3);
				}
			}
			// The player marker is not clamped to the window and is drawn red (0xFF0000) on white
			// on every tick.
			int renderX = TimeSource.getX(GraphicsUtil.getPlayer()) / 12;
			int renderY = unnamed.GuardedAccessors2.getY(GraphicsUtil.getPlayer()) / 12;
			GraphicsUtil.setColor(g, 16777215);
			ConfigValues.fillRect(g, renderX - 2, renderY - 2, 5, 5);
			GraphicsUtil.setColor(g, 16711680);
			ConfigValues.fillRect(g, renderX - 1, renderY - 1, 3, 3);
			if (ConfigValues.isMultiplayer())
			{
				for (int i = 0; i < GraphicsUtil.size(unnamed.GuardedAccessors2.getRemoteXs()); i++)
				{
					int remoteRenderX = ConfigValues.intValue((Integer) lib.GuardedAccessors.elementAt(unnamed.GuardedAccessors2.getRemoteXs(), i)) / 12;
					int remoteRenderY = ConfigValues.intValue((Integer) lib.GuardedAccessors.elementAt(ConfigValues.getRemoteYs(), i)) / 12;
					// Remote players are white 3 by 3 squares; only the one at the selected index
					// also gets the 5 by 5 backing, so it shows as a larger white square.
					if (lib.GuardedAccessors2.getSelectedIndex() == i)
					{
						GraphicsUtil.setColor(g, 16777215);
						ConfigValues.fillRect(g, remoteRenderX - 2, remoteRenderY - 2, 5, 5);
					}
					GraphicsUtil.setColor(g, 16777215);
					ConfigValues.fillRect(g, remoteRenderX - 1, remoteRenderY - 1, 3, 3);
				}
			}
			for (int i = 0; i < GraphicsUtil.size(Board.getTasks()); i++)
			{
				Task t = (Task) lib.GuardedAccessors.elementAt(Board.getTasks(), i);
				// Only task targets that exist and are not the player are marked, in green
				// (0x00FF00), with the same clamping and blinking as entities.
				if (ConfigValues.getTarget(t) != null
						&& ConfigValues.getTarget(t) != GraphicsUtil.getPlayer())
				{
					int startX = TimeSource.getX(ConfigValues.getTarget(t)) / 12;
					int startY = unnamed.GuardedAccessors2.getY(ConfigValues.getTarget(t)) / 12;
					if (startX < getOriginX()) {
						startX = getOriginX();
					}
					if (startY < getOriginY()) {
						startY = getOriginY();
					}
					int endX = startX;
					if (startX > getOriginX() + main.GuardedAccessors.getMinimapWidth()) {
						endX = getOriginX() + main.GuardedAccessors.getMinimapWidth();
					}
					int endY = startY;
					if (startY > getOriginY() + FieldAccessors.getMinimapHeight()) {
						endY = getOriginY() + FieldAccessors.getMinimapHeight();
					}
					if (StringTable.getTick() % 10 < 8)
					{
						GraphicsUtil.setColor(g, 16777215);
						ConfigValues.fillRect(g, endX - 2, endY - 2, 5, 5);
						GraphicsUtil.setColor(g, 65280);
						ConfigValues.fillRect(g, endX - 1, endY - 1, 3, 3);
					}
				}
			}
			lib.GuardedAccessors.resetGraphics(g);
			// The graphics were reset just before, so the overlay image is placed in the
			// untranslated coordinates of the panel.
			if (main.GuardedAccessors.isOverlayVisible()) {
				drawImage(g, StringTable.getPanelImage(), unnamed.GuardedAccessors.getPanelX() - 1, lib.GuardedAccessors2.getPanelY(), 0);
			}
		}
	}
	/**
	 * Draws the animated and marker layers over the visible window from callResolve values, which
	 * are 1000 when the table lookup fails and 0 when the guard check fails. Bit 0x800 draws
	 * layerId(), bit 0x40 a two-frame animation and bit 0x100 a marker from the map data, and one
	 * cell can receive all three. When the bottom of the map is in view on maps other than type 4,
	 * the second-to-last row is also repeated four times below itself.
	 */
	public static final void drawTiles(GraphicsWrapper g) {
        if (!BoardLayout.isHidden()) {
            for (int x = ConfigValues.getFirstVisibleColumn(); x < lib.GuardedAccessors.getLastVisibleColumn(); x++) {
                for (int y = MapRows.getFirstVisibleRow(); y < ui.GuardedAccessors.getLastVisibleRow(); y++) {
                    // Map type 4 takes its animation from effect tile row 1, any other type from
                    // row 0.
                    Image currentBlock = ui.GuardedAccessors.getMapType() == 4 ? specialSheet() : defaultSheet();
                    if ((callResolve(x, y) & 0x800) == 2048) {
                        drawImage(g, layerId(), x, y, 0);
                    }
                    // (tick % 8) >> 2 holds each of two frames for four ticks; tick 5 gives frame
                    // 1 at source y 24.
                    if ((callResolve(x, y) & 0x40) == 64) {
                        drawRegion(g, currentBlock, 0, ((StringTable.getTick() % 8) >> 2) * 24, 24, 24, 0, (x * BoardLayout.getTileSize()), y * BoardLayout.getTileSize(), 0);
                    }
                    if ((callResolve(x, y) & 0x100) == 256) {
                        Image markersImage = markerSheet();
                        // Markers use the map data value minus one, so value 3 takes source y 2 ×
                        // tileSize.
                        char mapTile = FieldAccessors.getMapData()[GameStateHelper.getMapWidth() * y + x];
                        drawRegion(g, markersImage, 0, (BoardLayout.getTileSize() * (mapTile - 1)), 24, 24, 0, x * BoardLayout.getTileSize(), y * BoardLayout.getTileSize(), 0);
                    }
                }
            }
            // Extends the second-to-last map row downwards by four tiles
            if (ui.GuardedAccessors.getMapType() != 4 && main.GuardedAccessors.isOverlayVisible() && main.GuardedAccessors.isBottomRowVisible() && ui.GuardedAccessors.getLastVisibleRow() >= MapRows.getRowCount() - 2) {
                for (int startX = ConfigValues.getFirstVisibleColumn(); startX < lib.GuardedAccessors.getLastVisibleColumn(); startX++) {
                    // The source row is getRowCount() - 2 for every column, so the four copies
                    // fill rows getRowCount() - 1 through getRowCount() + 2.
                    int startY = MapRows.getRowCount() - 2;
                    int defaultTile = FieldAccessors.getMapData()[GameStateHelper.getMapWidth() * startY + startX];
                    // An animated cell repeats baseSheet frames at tick % 4, the faster four-frame
                    // cycle.
                    if ((callResolve(startX, startY) & 0x20) == 32) {
                        for (int height = 1; height <= 4; height++) {
                            drawRegion(g, baseSheet(), 0, StringTable.getTick() % 4 * 24, 24, 24, 0, (startX * BoardLayout.getTileSize()), BoardLayout.getTileSize() * (startY + height), 0);
                        }
                    } else {
                        // Once Strings.getValue() is 64, animFrame becomes 115 and stays so, since
                        // nothing else assigns it.
                        if (Strings.getValue() == 64) {
                            animFrame = 115;
                        }
                        // Cells with bit 2 or 0x40 use getAnimFrame(), which is 0 before that
                        // assignment or when its guard check fails; all other cells use the data
                        // value minus one.
                        if ((callResolve(startX, startY) & 0x2) == 2 || (callResolve(startX, startY) & 0x40) == 64) {
                            defaultTile = getAnimFrame();
                        } else {
                            defaultTile--;
                        }
                        // A negative tile, from a data value of 0, draws nothing.
                        if (defaultTile >= 0) {
                            for (int height = 1; height <= 4; height++) {
                                drawRegion(g, markerSheet(), 0, defaultTile * BoardLayout.getTileSize(), 24, 24, 0, (startX * BoardLayout.getTileSize()), BoardLayout.getTileSize() * (startY + height), 0);
                            }
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * Same rounding as snapToTile but with BoardLayout.getTileSize(): 50 gives 48 with size 24.
	 */
	public static final int snapToGrid(int value) {
        return (value / BoardLayout.getTileSize()) * BoardLayout.getTileSize();
    }
	
	/**
	 * Leaves background alone, although setCursorImages sets it together with cachedImage.
	 */
	public static void clearCache() {
        cachedImage = null;
        unnamed.GuardedAccessors2.releaseImages();
    }
	
	/**
	 * Clears bit 0x200 in the table from unnamed.GuardedAccessors2.getTileFlags(), indexed with
	 * getMapWidth() as the row length; these are different accessors from the ones setTileVisited
	 * uses. A position off the map throws.
	 */
	public static final void clearTileFlag(int x, int y) {
        unnamed.GuardedAccessors2.getTileFlags()[((y / BoardLayout.getTileSize()) * GameStateHelper.getMapWidth()) + (x / BoardLayout.getTileSize())] &= ~0x200;
    }


    // ---- State ----

    public static int mapXOrigin;
    public static int mapYOrigin;
    public static int mapStatus;
    public static int mapMode;
    public static int mapLayer;
    public static int maxSlot;
    public static boolean fLoad;
    public static boolean fSave;
    private static Image img;
    private static Image imgBg;
    private static Image imgK;
    private static Image imgButtonControlOnOff;
    private static Image imgB;
    private static Image imgF;
    private static Image imgExtra;
    private static int indexDifficulty;
    private static int indexMenu;
    private static int indexQueue;
    private static int indexLevel;
    private static int indexScoreToGo;
    private static int numPk;
    private static int mapOrigin;
    private static int indexCharacter;
    private static int mapCase;
    private static int mapOri;
    private static int frameCount;
    public static int id;
    /**
     * Two ints created by cinitclone and returned by getPositions(); drawMap uses them as its two
     * border colors.
     */
    private static int[] pathTable2;

    /** Adjacency lists: for each of the 160 nodes, the nodes it connects to. */
    private static short[][] pathTable;

    /**
     * Search state for searchPath, one slot per node, read through getFlagArray(), getDistances()
     * and getShortTable().
     */
    private static boolean[] objArray;
    private static int[] pathMap;
    private static short[] objObject;
    private static Object sync;
    /**
     * One byte block per node id, filled by cinitclone and loadRow and read by loadTables through
     * getByteArrays().
     */
    private static byte[][] source;
    /**
     * Five-slot image arrays created by cinitclone, filled from slot 1 by loadButtonImages and
     * read by setCursorImages.
     */
    private static Image[] img_Swamp;
    private static Image[] img_Crazy;
    public static int speed;
    public static int cellSize;
    public static char[] charBuffer;
    public static int[] map;
    public static Image imgA;
    public static byte indexA;
    public static String hintText;
    public static String label;
    public static byte indexColor;
    public static byte indexSound;
    public static byte indexType;
    public static short offsetX;
    public static short offsetY;
    public static int gameState;
    public static int gameStep;
    public static int gameTimer;
    public static SyncVector font;
    public static String[] texts;
    public static SyncTable objEffect;
    public static SyncTable objElementEffectMatrix;
    public static int indexAnimation;
    public static int timeStamp;

    // ---- Init ----

    public static void cinitclone() {
        try {
            indexA = 24;
            hintText = null;
            label = Board.getClassName();
            offsetY = 0;
            font = new SyncVector();
            objEffect = new SyncTable();
            objElementEffectMatrix = new SyncTable();
            indexAnimation = 2;
            // The two values drawMap reads back as border colors through getPositions().
            pathTable2 = new int[] { 5257738, 8807192 };
            // All four search arrays have 160 slots, so node ids 0 to 159 index each of them.
            pathTable = new short[160][];
            objArray = new boolean[160];
            pathMap = new int[160];
            objObject = new short[160];
            getPathTable()[0] = new short[] { 27 };
            // Nodes 1, 27 and 72 carry the same long list: each other, plus 91, 94, 105, 114, 125,
            // 157, 139, 113 and 80. isSpecialKey accepts exactly these three ids.
            getPathTable()[1] = new short[] { 2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80 };
            getPathTable()[2] = new short[] { 6, 1 };
            getPathTable()[3] = new short[] { 1, 4 };
            getPathTable()[4] = new short[] { 3, 5 };
            getPathTable()[5] = new short[] { 7, 4 };
            getPathTable()[6] = new short[] { 7, 2, 20, 21 };
            getPathTable()[7] = new short[] { 6, 5, 8 };
            getPathTable()[8] = new short[] { 7, 9 };
            getPathTable()[9] = new short[] { 8, 10 };
            // Nodes 10, 17, 22, 32, 38, 43 and 48 each list all the others of this group plus 139;
            // isConfirmKey accepts these seven and 138.
            getPathTable()[10] = new short[] { 9, 11, 17, 22, 32, 38, 43, 48, 139 };
            getPathTable()[11] = new short[] { 12, 10 };
            getPathTable()[12] = new short[] { 11, 57 };
            getPathTable()[13] = new short[] { 57, 14 };
            getPathTable()[14] = new short[] { 13, 15 };
            getPathTable()[15] = new short[] { 14, 16 };
            getPathTable()[16] = new short[] { 15, 17 };
            getPathTable()[17] = new short[] { 16, 18, 10, 22, 32, 38, 43, 48, 139 };
            getPathTable()[18] = new short[] { 17, 19 };
            getPathTable()[19] = new short[] { 18, 58 };
            getPathTable()[20] = new short[] { 6 };
            getPathTable()[21] = new short[] { 22, 6 };
            getPathTable()[22] = new short[] { 23, 21, 10, 17, 32, 38, 43, 48, 139 };
            getPathTable()[23] = new short[] { 22, 69, 25 };
            getPathTable()[24] = new short[] { 59, 36 };
            getPathTable()[25] = new short[] { 23, 26 };
            getPathTable()[26] = new short[] { 27, 25 };
            getPathTable()[27] = new short[] { 26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80 };
            getPathTable()[28] = new short[] { 27, 60 };
            getPathTable()[29] = new short[] { 60, 30 };
            getPathTable()[30] = new short[] { 29, 31 };
            getPathTable()[31] = new short[] { 32, 30 };
            getPathTable()[32] = new short[] { 31, 61, 10, 17, 22, 38, 43, 48, 139 };
            getPathTable()[33] = new short[] { 61, 34 };
            getPathTable()[34] = new short[] { 35, 33 };
            getPathTable()[35] = new short[] { 34, 66 };
            getPathTable()[36] = new short[] { 37, 24 };
            getPathTable()[37] = new short[] { 36 };
            getPathTable()[38] = new short[] { 67, 68, 10, 17, 22, 32, 43, 48, 139 };
            getPathTable()[39] = new short[] { 72, 46, 40 };
            getPathTable()[40] = new short[] { 39, 65, 41 };
            getPathTable()[41] = new short[] { 42, 40, 43 };
            getPathTable()[42] = new short[] { 62, 41 };
            getPathTable()[43] = new short[] { 41, 44, 10, 17, 22, 32, 38, 48, 139 };
            getPathTable()[44] = new short[] { 43, 45 };
            getPathTable()[45] = new short[] { 44, 53 };
            getPathTable()[46] = new short[] { 63, 39, 47 };
            getPathTable()[47] = new short[] { 46, 48 };
            getPathTable()[48] = new short[] { 47, 50, 10, 17, 22, 32, 38, 43, 139 };
            getPathTable()[49] = new short[] { 50, 51 };
            getPathTable()[50] = new short[] { 48, 49 };
            getPathTable()[51] = new short[] { 52, 49 };
            getPathTable()[52] = new short[] { 51, 64 };
            getPathTable()[53] = new short[] { 54, 45 };
            getPathTable()[54] = new short[] { 55, 53 };
            getPathTable()[55] = new short[] { 54 };
            getPathTable()[56] = new short[] { 72 };
            getPathTable()[57] = new short[] { 12, 13 };
            getPathTable()[58] = new short[] { 19 };
            getPathTable()[59] = new short[] { 68, 24 };
            getPathTable()[60] = new short[] { 28, 29 };
            getPathTable()[61] = new short[] { 33, 32 };
            getPathTable()[62] = new short[] { 42 };
            getPathTable()[63] = new short[] { 46 };
            getPathTable()[64] = new short[] { 52 };
            getPathTable()[65] = new short[] { 40 };
            getPathTable()[66] = new short[] { 67, 35 };
            getPathTable()[67] = new short[] { 66, 38 };
            getPathTable()[68] = new short[] { 59, 38 };
            getPathTable()[69] = new short[] { 70, 23 };
            getPathTable()[70] = new short[] { 69, 71 };
            getPathTable()[71] = new short[] { 72, 70 };
            getPathTable()[72] = new short[] { 71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80 };
            getPathTable()[73] = new short[] { 1 };
            // An empty list leaves nothing to expand from that node except the extra edges
            // searchPath adds itself.
            getPathTable()[74] = new short[0];
            getPathTable()[75] = new short[0];
            getPathTable()[76] = new short[0];
            getPathTable()[77] = new short[0];
            getPathTable()[78] = new short[0];
            getPathTable()[79] = new short[0];
            getPathTable()[80] = new short[] { 81, 82, 83 };
            getPathTable()[81] = new short[] { 80, 84 };
            getPathTable()[82] = new short[] { 80, 85 };
            getPathTable()[83] = new short[] { 80, 86 };
            getPathTable()[84] = new short[] { 81, 87 };
            getPathTable()[85] = new short[] { 82, 88 };
            getPathTable()[86] = new short[] { 83, 89 };
            getPathTable()[87] = new short[] { 84, 90 };
            getPathTable()[88] = new short[] { 85, 90 };
            getPathTable()[89] = new short[] { 86, 90 };
            getPathTable()[90] = new short[0];
            // The ids 91 to 97, 105 to 109, 114 to 116, 125 to 128 and 157 to 159 are exactly the
            // ones isGameKey accepts and that nextKeyCode and previousKeyCode step through.
            getPathTable()[91] = new short[] { 92 };
            getPathTable()[92] = new short[] { 91, 93 };
            getPathTable()[93] = new short[] { 92 };
            getPathTable()[94] = new short[] { 95 };
            getPathTable()[95] = new short[] { 94, 96 };
            getPathTable()[96] = new short[] { 95, 97 };
            getPathTable()[97] = new short[] { 96 };
            getPathTable()[98] = new short[] { 99 };
            getPathTable()[99] = new short[] { 98, 101, 100, 102 };
            getPathTable()[100] = new short[] { 99, 103 };
            getPathTable()[101] = new short[] { 99, 103 };
            getPathTable()[102] = new short[] { 99, 103 };
            getPathTable()[103] = new short[] { 101, 102, 104, 100 };
            getPathTable()[104] = new short[] { 103 };
            getPathTable()[105] = new short[] { 107, 106, 108 };
            getPathTable()[106] = new short[] { 105, 109 };
            getPathTable()[107] = new short[] { 105, 109 };
            getPathTable()[108] = new short[] { 105, 109 };
            getPathTable()[109] = new short[] { 106, 107, 108 };
            getPathTable()[110] = new short[0];
            getPathTable()[111] = new short[0];
            getPathTable()[112] = new short[] { 113 };
            getPathTable()[113] = new short[] { 112 };
            getPathTable()[114] = new short[] { 115 };
            getPathTable()[115] = new short[] { 114, 116 };
            getPathTable()[116] = new short[] { 115 };
            getPathTable()[117] = new short[0];
            getPathTable()[118] = new short[0];
            getPathTable()[119] = new short[0];
            getPathTable()[120] = new short[0];
            getPathTable()[121] = new short[0];
            getPathTable()[122] = new short[0];
            getPathTable()[123] = new short[0];
            getPathTable()[124] = new short[0];
            getPathTable()[125] = new short[] { 126 };
            getPathTable()[126] = new short[] { 125, 127 };
            getPathTable()[127] = new short[] { 126, 128 };
            getPathTable()[128] = new short[] { 127 };
            getPathTable()[129] = new short[0];
            getPathTable()[130] = new short[0];
            getPathTable()[131] = new short[0];
            getPathTable()[132] = new short[0];
            getPathTable()[133] = new short[0];
            getPathTable()[134] = new short[] { 138 };
            getPathTable()[135] = new short[] { 138 };
            getPathTable()[136] = new short[] { 138 };
            getPathTable()[137] = new short[] { 138 };
            // 134 to 137 each link only to 138, and 138 links back to all four; isActionKey
            // accepts exactly 134 to 138.
            getPathTable()[138] = new short[] { 134, 135, 136, 137 };
            getPathTable()[139] = new short[] { 140 };
            getPathTable()[140] = new short[] { 139, 141 };
            getPathTable()[141] = new short[] { 140, 142 };
            getPathTable()[142] = new short[] { 141, 143 };
            getPathTable()[143] = new short[] { 142, 144 };
            getPathTable()[144] = new short[] { 143, 145 };
            getPathTable()[145] = new short[] { 144, 146 };
            getPathTable()[146] = new short[] { 145, 147 };
            getPathTable()[147] = new short[] { 146, 148 };
            getPathTable()[148] = new short[] { 147 };
            getPathTable()[149] = new short[0];
            getPathTable()[150] = new short[0];
            getPathTable()[151] = new short[0];
            getPathTable()[152] = new short[0];
            getPathTable()[153] = new short[0];
            getPathTable()[154] = new short[0];
            getPathTable()[155] = new short[0];
            getPathTable()[156] = new short[0];
            getPathTable()[157] = new short[] { 158, 159 };
            getPathTable()[158] = new short[] { 157, 159 };
            getPathTable()[159] = new short[] { 158, 157 };
            // -1 here, while clears() sets it to 0.
            maxSlot = -1;
            fLoad = false;
            fSave = false;
            sync = new Object();
            // Room for 160 blocks; loadRow grows the table when asked for a higher row.
            source = new byte[160][];
            // Load one resource per node; a failing entry is logged and skipped.
            for (int i = 0; i < 160; i++) {
                InputStream in = null;
                try {
                    // Each block's resource name is a decoded prefix plus the node index added by
                    // NameUtil.buildName. BoardLayout.resourcePath turns it into a path, which is
                    // opened relative to the class named by Board.getClassName().
                    Class class1 = Strings.loadClass(Board.getClassName());
                    short[] names = getStringPool();
                    int seed = intValueOf(ResourceLookup.getSeed());
                    StringBuffer buffer = new StringBuffer(decodeBoard(names,
                            0x1ac9ab ^ intValueOf(Strings.getPrefix()),
                            0x1abab8 ^ intValueOf(StringTable.getSuffix()), 0x1ab93a ^ seed));
                    InputStream resource = lib.GuardedAccessors2.openStream(class1,
                            BoardLayout.resourcePath(NameUtil.buildName(buffer, i)));
                    in = resource;
                    // Each block is length-prefixed: ResourceLookup.readLength gives the size, and
                    // readFully fills exactly that many bytes. A failure is logged and the loop
                    // moves on, leaving the slot null or partly filled.
                    getByteArrays()[i] = new byte[ResourceLookup.readLength(resource)];
                    TimeSource.readFully(resource, getByteArrays()[i]);
                    Timing.closeStream(resource);
                } catch (Exception exception) {
                    StringTable.logError(exception);
                } finally {
                    try {
                        // Closing again in finally covers failures after the stream was opened;
                        // errors from this close are ignored.
                        Timing.closeStream(in);
                    } catch (Exception _ex) {
                    }
                }
            }

            img_Swamp = new Image[5];
            img_Crazy = new Image[5];
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // ---- Reset ----

    public static void clears() {
        id = 0;
        speed = 0;
        mapHeight = 0;
        mapWidth = 0;
        cellSize = 0;
        charBuffer = null;
        map = null;
        img = null;
        imgBg = null;
        imgA = null;
        imgK = null;
        imgButtonControlOnOff = null;
        imgB = null;
        imgF = null;
        imgExtra = null;
        indexA = 0;
        indexDifficulty = 0;
        indexMenu = 0;
        hintText = null;
        label = null;
        indexColor = 0;
        indexSound = 0;
        indexType = 0;
        offsetX = 0;
        offsetY = 0;
        indexQueue = 0;
        indexLevel = 0;
        indexScoreToGo = 0;
        numPk = 0;
        mapOrigin = 0;
        indexCharacter = 0;
        mapCase = 0;
        mapOri = 0;
        gameMode = 0;
        gameState = 0;
        gameStep = 0;
        gameTimer = 0;
        font = null;
        texts = null;
        objEffect = null;
        objElementEffectMatrix = null;
        frameCount = 0;
        indexAnimation = 0;
        timeStamp = 0;
        mapXOrigin = 0;
        mapYOrigin = 0;
        mapStatus = 0;
        mapMode = 0;
        mapLayer = 0;
        pathTable2 = null;
        pathTable = null;
        objArray = null;
        pathMap = null;
        objObject = null;
        maxSlot = 0;
        fLoad = false;
        fSave = false;
        sync = null;
        source = null;
        img_Swamp = null;
        img_Crazy = null;
    }

    // Tries the normalized index first, then candidates spaced 24 apart around it.
    public static int adjustIndex(int index, int queueType) {
        // index is passed unchanged as the first coordinate of every
        // lib.GuardedAccessors.hasTileFlag test; only the second coordinate varies.
        int d = NameUtil.normalize(queueType);
        if (!lib.GuardedAccessors.hasTileFlag(index, d, 2)) {
            // Candidates run from d - 48 to d + 96 in steps of 24, so d 100 tries 52, 76, 100,
            // 124, 148, 172 and 196. Candidates at or below 0, or at or past Timing.getLimit(),
            // are skipped.
            for (int i = 0; i < 7; i++) {
                int id = (d - 48) + 24 * i;
                if (id <= 0 || id >= Timing.getLimit()) {
                    continue;
                }
                if (lib.GuardedAccessors.hasTileFlag(index, id, 2)) {
                    return id;
                }
            }

        }
        // Also reached when no candidate has flag 2, so d is returned unchanged.
        return d;
    }

    /**
     * Set by pauseAndWait and cleared by resume; both use it around the lock from getLock().
     */
    public static boolean paused2;
    private static Image background;
    private static Image imageK;
    private static Image buttonImage;
    private static Image iconImage;
    private static Image frameImage;
    /**
     * loadPhase and speedX are the first two chars of the level block read by loadTables.
     */
    public static int loadPhase;
    public static int speedX;
    public static int counter;
    /**
     * Allocated by loadTables with one int per entry of FieldAccessors.charTable().
     */
    public static int[] cellValues;

    // Decodes the resource names and loads every image that is not cached yet.
    static final void loadImages() {
        // Each image is loaded only when its getter returns null. The getters also return null
        // when their own guard check fails, and in that state the image is loaded again on every
        // call.
        if (getIconImage() == null) {
            short[] table = getStringPool();
            int key = intValueOf(ConfigLookup.iconKeySeed());
            iconImage = loadImage(decodeResource(table, 0x1ac9d1 ^ intValueOf(ScreenInfo.iconOffsetSeed()),
                    0x1ac14d ^ intValueOf(GuardedAccessors.iconLengthSeed()), 0x1aa093 ^ key));
        }
        if (getOverlayImage() == null) {
            short[] table = getStringPool();
            int key = intValueOf(MapMetrics.imageKKeySeed());
            imageK = loadImage(decodeResource(table, 0x1aa761 ^ intValueOf(MaskSeeds.imageKOffsetSeed()),
                    0x1aa7cb ^ intValueOf(RectGeometry.imageKLengthSeed()), 0x1ac069 ^ key));
        }
        if (getButtonImage() == null) {
            short[] table = getStringPool();
            int key = intValueOf(CellTable.buttonKeySeed());
            buttonImage = loadImage(decodeCells(table, 0x1aab5a ^ intValueOf(BoardLayout.buttonOffsetSeed()),
                    0x1ab2c8 ^ intValueOf(RandomSource.buttonLengthSeed()), 0x1ac3ee ^ key));
        }
        if (getBannerImage() == null) {
            short[] table = getStringPool();
            int key = intValueOf(StringTable.bannerKeySeed());
            bannerImage = loadImage(decodeCells(table, 0x1ac8fb ^ intValueOf(CellTable.bannerOffsetSeed()),
                    0x1ab241 ^ intValueOf(KeySeeds.bannerLengthSeed()), 0x1abfa2 ^ key));
        }
        if (getFrameImage() == null) {
            short[] table = getStringPool();
            int key = intValueOf(FieldAccessors.frameKeySeed());
            frameImage = loadImage(decodeChain(table, 0xdc60 ^ intValueOf(ConfigLookup.frameOffsetSeed()),
                    0x1aa714 ^ intValueOf(lib.GuardedAccessors2.frameLengthSeed()), 0x1ab458 ^ key));
        }
        // Runs on every call, whether or not anything was loaded.
        MediaBox.refresh();
    }

    /**
     * Accepts the seven node ids whose lists all name each other, 10, 17, 22, 32, 38, 43 and 48,
     * plus 138.
     */
    public static boolean isConfirmKey(int n) {
        return n == 10 || n == 17 || n == 22 || n == 32 || n == 38 || n == 43 || n == 48 || n == 138;
    }

    /**
     * Finds a free vertical position near pixel row n2 in column n. It probes 16 pixels above n2.
     * If that cell has bit 2 or 0x4000 (16386 is 0x4002), it snaps n2 with CommonOps.rowStart and
     * climbs in 24-pixel steps up to 216, passing blocked cells and positions at or above the top.
     * If the climb ends early, it returns one step below the first free cell it found. Otherwise
     * it searches 24 to 96 pixels downward for a cell within MapMetrics.getHeight() without either
     * bit, and falls back to the snapped row. When the probe cell is free, n2 comes back
     * unchanged.
     */
    public static int findEmptyPosition(int n, int n2) {
        int n3 = n2;
        int n4 = 24;
        n2 -= 16;
        int n5 = n3;
        if ((GuardedAccessors.tileAt(n, n2) & 16386) != 0) {
            n5 = CommonOps.rowStart(n3);
            for (n3 = n4; n3 < 240 && ((GuardedAccessors.tileAt(n, n5 - n3) & 16386) != 0 || n5 - n3 <= 0); n3 += 24) {
            }
            // Reached when every step up to 216 was blocked or at or above the top.
            if (n3 >= 240) {
                while (n4 < 120) {
                    final int tileFlags = GuardedAccessors.tileAt(n, n5 + n4);
                    if (n5 + n4 < MapMetrics.getHeight() && (tileFlags & 0x4002) == 0x0) {
                        return n5 + n4;
                    }
                    n4 += 24;
                }
                return n5;
            }
            // Example: snapped row 200 with the first free cell 72 pixels up, at 128, returns 152.
            return n5 - n3 + 24;
        }
        return n5;
    }

    public static void checkState() {
        if (MediaBox.getState() != Strings.level()) {
            switch (Strings.level()) {
            }
        }
    }

    public static boolean isActionKey(final int n) {
        return n >= 134 && n <= 138;
    }

    /**
     * Reads FieldAccessors.charTable() at width() * row + column, with n as the column and n2 as
     * the row. Any failure gives the char 1000, the same fallback value tileAt uses.
     */
    private static int getTileChar(final int n, final int n2) {
        char c;
        try {
            c = FieldAccessors.charTable()[GameStateHelper.width() * n2 + n];
        }
        catch (Exception ex) {
            c = '\u03e8';
        }
        return c;
    }

    public static void checkRandomEvent() {
        if (StringTable.tick() % 700 == 0 && Strings.level() != 0 && Strings.level() > 4 && (Strings.level() < 16 || Strings.level() > 18) && (Strings.level() < 24 || Strings.level() > 27) && Strings.level() != 22 && Strings.level() != 33 && Strings.level() != 34 && Strings.level() != 38 && Strings.level() != 57 && Strings.level() != 58 && Strings.level() != 60 && Strings.level() != 68 && (Strings.level() < 70 || Strings.level() > 75) && Strings.level() != 81 && (Strings.level() < 39 || Strings.level() > 44) && (Strings.level() < 46 || Strings.level() > 48) && Strings.level() != 56 && (Strings.level() < 62 || Strings.level() > 65) && Strings.level() != 29 && Strings.level() != 35 && Strings.level() != 50 && Strings.level() != 51 && Strings.level() != 52 && Strings.level() == 64 && RandomSource.randomInt(0, 8) % 2 == 0) {}
    }

    public static boolean isSpecialKey(final int n) {
        return n == 1 || n == 27 || n == 72;
    }

    /**
     * Same layout over MediaBox.getIntTable(), giving 1000 on failure; callResolve feeds it to
     * drawTiles' bit tests.
     */
    private static int getTileCost(final int n, final int n2) {
        int n3;
        try {
            n3 = MediaBox.getIntTable()[GameStateHelper.width() * n2 + n];
        }
        catch (Exception ex) {
            n3 = 1000;
        }
        return n3;
    }

    /**
     * Blocks the calling thread until resume() clears paused2 or the wait handed to
     * ResourceLookup.waitFor with 10000L ends. The flag is set before the lock is taken and tested
     * again inside it, so a resume that runs in between causes no wait at all. It waits only once,
     * so an early wakeup returns even while paused2 is still true, and an interrupt is swallowed.
     * getLock() must not be null; it is null before cinitclone and after clears, and synchronizing
     * on null throws NullPointerException.
     */
    public static void pauseAndWait() {
        GameState.paused2 = true;
        synchronized (getLock()) {
            try {
                if (GameState.paused2) {
                    ResourceLookup.waitFor(getLock(), 10000L);
                }
            }
            catch (InterruptedException ex) {}
        }
    }

    /**
     * Accepts the members of the node chains 91 to 97, 105 to 109, 114 to 116, 125 to 128 and 157
     * to 159, the same ids nextKeyCode and previousKeyCode handle.
     */
    public static boolean isGameKey(final int n) {
        return n == 91 || n == 92 || n == 93 || n == 94 || n == 95 || n == 96 || n == 97 || n == 105 || n == 106 || n == 107 || n == 108 || n == 109 || n == 114 || n == 115 || n == 116 || n == 125 || n == 126 || n == 127 || n == 128 || n == 157 || n == 158 || n == 159;
    }

    /**
     * Steps forward inside the chains 91-93, 94-97, 105-109, 114-116, 125-128 and 157-159, and
     * only when CellTable.isCycleKey accepts n. A chain's last id gives -1, except 159, which
     * wraps to 157; any id outside the cases also gives -1. Examples: 107 gives 108, 93 gives -1.
     */
    public static int nextKeyCode(final int n) {
        if (CellTable.isCycleKey(n)) {
            switch (n) {
                case 94: {
                    return 95;
                }
                default: {
                    return -1;
                }
                case 91: {
                    return 92;
                }
                case 92: {
                    return 93;
                }
                case 105: {
                    return 106;
                }
                case 106: {
                    return 107;
                }
                case 107: {
                    return 108;
                }
                case 108: {
                    return 109;
                }
                case 125: {
                    return 126;
                }
                case 126: {
                    return 127;
                }
                case 127: {
                    return 128;
                }
                case 157: {
                    return 158;
                }
                case 158: {
                    return 159;
                }
                case 159: {
                    return 157;
                }
                case 95: {
                    return 96;
                }
                case 96: {
                    return 97;
                }
                case 114: {
                    return 115;
                }
                case 115: {
                    return 116;
                }
            }
        }
        return -1;
    }

    /**
     * Acts only while Strings.isActive(); otherwise a thread in pauseAndWait waits until its time
     * limit ends. Clearing paused2 before notifying, under the same lock, keeps a woken waiter
     * from seeing the old value.
     */
    public static void resume() {
        if (Strings.isActive()) {
            GameState.paused2 = false;
            synchronized (getLock()) {
                CommonOps.notifyAllOn(getLock());
            }
        }
    }

    /**
     * Reverse of nextKeyCode inside the same chains. Each chain's first id gives -1, and so does
     * 157, which has no case, so the 157-159 chain wraps only forward.
     */
    public static int previousKeyCode(final int n) {
        if (CellTable.isCycleKey(n)) {
            switch (n) {
                case 95: {
                    return 94;
                }
                default: {
                    return -1;
                }
                case 158: {
                    return 157;
                }
                case 108: {
                    return 107;
                }
                case 109: {
                    return 108;
                }
                case 126: {
                    return 125;
                }
                case 127: {
                    return 126;
                }
                case 128: {
                    return 127;
                }
                case 116: {
                    return 115;
                }
                case 93: {
                    return 92;
                }
                case 106: {
                    return 105;
                }
                case 107: {
                    return 106;
                }
                case 115: {
                    return 114;
                }
                case 96: {
                    return 95;
                }
                case 97: {
                    return 96;
                }
                case 92: {
                    return 91;
                }
                case 159: {
                    return 158;
                }
            }
        }
        return -1;
    }

    /**
     * Parses the byte block for the current level, Strings.level(), which must be a loaded slot.
     * The first two chars become loadPhase and speedX, and a length sizes charBuffer. Then width()
     * × rows() chars overwrite the start of FieldAccessors.charTable(), which must already hold at
     * least that many. cellValues is then made as long as charTable, with every entry 0.
     */
    public static void loadTables() {
        final DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(getByteArrays()[Strings.level()]));
        // The (char) cast keeps each value in 0..65535, so these fields are never negative.
        GameState.loadPhase = (char)FieldAccessors.readChar(inputStream);
        GameState.speedX = (char)FieldAccessors.readChar(inputStream);
        GameState.charBuffer = new char[GameStateHelper.readLength(inputStream)];
        for (int i = 0; i < GameStateHelper.width() * GridSize.rows(); ++i) {
            FieldAccessors.charTable()[i] = (char)(char)FieldAccessors.readChar(inputStream);
        }
        GameState.cellValues = new int[FieldAccessors.charTable().length];
    }

    public static void loadButtonImages() {
        // Index 0 of both arrays is never loaded here. The loop bound comes from getFrameImages(), so
        // getAltFrameImages() must be at least as long.
        for (int i = 1; i < getFrameImages().length; ++i) {
            Image[] images = getFrameImages();
            short[] table = getStringPool();
            int prefixKey = intValueOf(RectEdges.imagesPrefixKeySeed());
            // Each image name is a decoded prefix, the index i appended by CommonOps.append, and a
            // decoded suffix joined by GuardedAccessors.buildName; the B array uses its own prefix
            // and suffix.
            StringBuffer name = CommonOps.append(new StringBuffer(decodeConfig(table,
                    0x1ac1ed ^ intValueOf(RandomSource.imagesPrefixOffsetSeed()),
                    0x1abe87 ^ intValueOf(MediaBox.imagesPrefixLengthSeed()), 0x1ab40c ^ prefixKey)), i);
            short[] suffixTable = getStringPool();
            int suffixKey = intValueOf(FieldAccessors.imagesSuffixKeySeed());
            images[i] = loadImage(BoardLayout.createImageFrom(GuardedAccessors.buildName(name,
                    decodeTiming(suffixTable, 0xdc28 ^ intValueOf(MapMetrics.imagesSuffixOffsetSeed()),
                    0x1ac963 ^ intValueOf(GameStateHelper.imagesSuffixLengthSeed()), 0x1ab5ad ^ suffixKey))));
            Image[] imagesB = getAltFrameImages();
            short[] tableB = getStringPool();
            int prefixKeyB = intValueOf(RectGeometry.imagesBPrefixKeySeed());
            StringBuffer nameB = CommonOps.append(new StringBuffer(decodeResource(tableB,
                    0x1ac1a9 ^ intValueOf(RectEdges.imagesBPrefixOffsetSeed()),
                    0x1ac60f ^ intValueOf(GuardedAccessors.imagesBPrefixLengthSeed()), 0x1aba4f ^ prefixKeyB)), i);
            short[] suffixTableB = getStringPool();
            int suffixKeyB = intValueOf(CellTable.imagesBSuffixKeySeed());
            imagesB[i] = loadImage(BoardLayout.createImageFrom(GuardedAccessors.buildName(nameB,
                    decodeResource(suffixTableB, 0x1ab21e ^ intValueOf(KeySeeds.imagesBSuffixOffsetSeed()),
                    0xdd04 ^ intValueOf(MaskSeeds.imagesBSuffixLengthSeed()), 0x1ab781 ^ suffixKeyB))));
        }
    }

    /**
     * Moves the cursor to a point on rectangle n from GuardedAccessors.getRects(); the default
     * point is (rightX, activeY). If activeY is non-zero and centerY is more than 24 above the
     * bottom, the rectangle is approached from the side nearer the screen, at centerY: leftX + 12
     * when leftX is in the left half, else rightX - 12 when rightX is in the right half. Otherwise
     * the point is the middle x at centerY + 24 when centerY is in the top half, or the middle x +
     * 24 at centerY - 48 when activeY is in the bottom half. Example with screen width 240: leftX
     * 60 gives x 72. Levels 114 to 116 use moveCursorFast.
     */
    public static void scrollToCell(final int n) throws InterruptedException {
        final Rect rect = (Rect)GuardedAccessors.pickRect(GuardedAccessors.getRects(), n);
        int n2 = RectEdges.getRightX(rect);
        int n3 = FieldAccessors.getActiveY(rect);
        if (FieldAccessors.getActiveY(rect) != 0 && RectGeometry.getCenterY(rect) < MapMetrics.getHeight() - 24) {
            if (GameStateHelper.getLeftX(rect) <= ScreenInfo.getWidth() / 2) {
                n2 = GameStateHelper.getLeftX(rect) + 12;
                n3 = RectGeometry.getCenterY(rect);
            }
            else if (RectEdges.getRightX(rect) >= ScreenInfo.getWidth() / 2) {
                n2 = RectEdges.getRightX(rect) - 12;
                n3 = RectGeometry.getCenterY(rect);
            }
        }
        else if (RectGeometry.getCenterY(rect) <= MapMetrics.getHeight() / 2) {
            n2 = (GameStateHelper.getLeftX(rect) + RectEdges.getRightX(rect)) / 2;
            n3 = RectGeometry.getCenterY(rect) + 24;
        }
        else if (FieldAccessors.getActiveY(rect) >= MapMetrics.getHeight() / 2) {
            n2 = (GameStateHelper.getLeftX(rect) + RectEdges.getRightX(rect)) / 2 + 24;
            n3 = RectGeometry.getCenterY(rect) - 48;
        }
        if (Strings.level() == 114 || Strings.level() == 115 || Strings.level() == 116) {
            MediaBox.moveCursorFast(n2, n3);
        }
        else {
            MediaBox.moveCursor(n2, n3);
        }
        ConfigValues.sleep(10L);
        GraphicsUtil.flushFrame(ResourceLookup.getFrame());
    }

    /**
     * Picks both cursor images by ScreenInfo.getSelectedIndex(). loadButtonImages fills slots 1 to
     * 4, so index 0 gives whatever slot 0 holds, and nothing in this class sets it.
     */
    public static void setCursorImages() {
        GameState.cachedImage = null;
        MediaBox.refresh();
        GameState.cachedImage = getFrameImages()[ScreenInfo.getSelectedIndex()];
        GameState.background = getAltFrameImages()[ScreenInfo.getSelectedIndex()];
    }


    /**
     * The pStart of the latest searchPath call, stored before any check.
     */
    public static int currentIndex;
    public static boolean paused;

    /**
     * Finds the shortest route from the current map to {@code pStart} and travels along it.
     * Returns whether the player ended up on the requested map.
     */
    public static boolean searchPath(int pStart) {
        boolean result = false;
        short start = MapState.currentMap();
        currentIndex = pStart;
        SyncVector route;
        search: {
            // Both ends must be node ids 0 to 159; otherwise no search runs and the no-path
            // message is shown.
            if (start >= 0 && start < getPathTable().length && pStart >= 0 && pStart < getPathTable().length) {
                // A start with an empty list also ends with no route.
                if (getPathTable()[start].length > 0) {
                    TileSprite waypoint = GameUtil.waypointAt(0);
                    int j = 0;
                    // getFlagArray() is inverted here: true means not yet settled. distance -1 means
                    // unreached, and previous -1 means no predecessor.
                    while (j < getFlagArray().length) {
                        getFlagArray()[j] = true;
                        getDistances()[j] = -1;
                        getShortTable()[j] = (short) -1;
                        j++;
                    }
                    // Only the start has a known distance, so the first pass settles it.
                    getDistances()[start] = 0;

                    while (true) {
                        // The target is settled, so getShortTable() now holds a shortest chain back to
                        // start.
                        if (!getFlagArray()[pStart]) {
                            // Walk back from the target; each entry holds the map to step from,
                            // with special moves packed into the high bits.
                            SyncVector trail = new SyncVector();
                            Elements.add(trail, new Integer(pStart));
                            int node = pStart;
                            while (node != start) {
                                short prev = getShortTable()[node];
                                int step;
                                // Special moves are negative ints: bit 31 set, an action in bits
                                // 24 to 30, two 4-bit arguments in bits 20 to 23 and 16 to 19, and
                                // the map to leave in the low 16 bits. The walk unpacks them in
                                // the same layout, and plain steps store prev alone.
                                if (Maps.isVillage(prev)) {
                                    if (Maps.isVillage(node) && node != 138) {
                                        int village;
                                        if (node == 10) {
                                            village = 1;
                                        } else if (node == 17) {
                                            village = 2;
                                        } else if (node == 22) {
                                            village = 3;
                                        } else if (node == 32) {
                                            village = 4;
                                        } else if (node == 38) {
                                            village = 5;
                                        } else if (node == 43) {
                                            village = 6;
                                        } else if (node == 48) {
                                            village = 7;
                                        } else {
                                            village = 1;
                                        }
                                        // Example: prev 10 to node 32 gives village 4, so step =
                                        // 0x80000000 | 0x7000000 | 0x400000 | 10 = 0x8740000A,
                                        // which the walk runs as action 7 with arguments 4 and 0.
                                        step = village << 20 & 0xf00000 | (prev | 0x80000000 | 0x7000000);
                                    } else if (node == 139) {
                                        step = prev | 0x80000000 | 0x5000000 | 0x200000;
                                    } else {
                                        step = prev;
                                    }
                                } else if (Maps.isPortal(prev)) {
                                    if (Maps.isPortal(node)) {
                                        int portal;
                                        if (node == 1) {
                                            portal = 0;
                                        } else if (node == 27) {
                                            portal = 1;
                                        } else if (node == 72) {
                                            portal = 2;
                                        } else {
                                            portal = 0;
                                        }
                                        // Between portals the argument is 0, 1 or 2 for target
                                        // node 1, 27 or 72, with action 8.
                                        step = portal << 20 & 0xf00000 | (prev | 0x80000000 | 0x8000000);
                                    } else if (waypoint != null && node == Screens.mapOf(waypoint)) {
                                        // Stepping to the waypoint's map uses action 0x19, with
                                        // the zone level and 3 as arguments.
                                        step = Support.zoneLevel() << 20 & 0xf00000
                                                | (prev | 0x80000000 | 0x19000000) | 0x30000;
                                    } else {
                                        switch (node) {
                                            case 80:
                                                step = prev | 0x80000000 | 0x100000 | 0x10000;
                                                break;
                                            case 91:
                                                step = prev | 0x80000000 | 0x200000 | 0x10000;
                                                break;
                                            case 94:
                                                step = prev | 0x80000000 | 0x200000 | 0x20000;
                                                break;
                                            case 98:
                                                // + binds tighter than <<, so this is (zoneLevel +
                                                // 2) << 20, masked to 4 bits.
                                                step = Support.zoneLevel() + 2 << 20 & 0xf00000
                                                        | (prev | 0x80000000 | 0x19000000);
                                                break;
                                            case 104:
                                                step = Support.zoneLevel() + 2 << 20 & 0xf00000
                                                        | (prev | 0x80000000 | 0x19000000) | 0x10000;
                                                break;
                                            case 105:
                                                step = prev | 0x80000000 | 0x200000 | 0x30000;
                                                break;
                                            case 113:
                                                step = Support.zoneLevel() + 3 << 20 & 0xf00000
                                                        | (prev | 0x80000000 | 0x19000000);
                                                break;
                                            case 114:
                                                step = prev | 0x80000000 | 0x200000 | 0x40000;
                                                break;
                                            case 125:
                                                step = prev | 0x80000000 | 0x200000 | 0x50000;
                                                break;
                                            case 139:
                                                step = prev | 0x80000000 | 0x5000000 | 0x200000;
                                                break;
                                            case 157:
                                                step = prev | 0x80000000 | 0x200000 | 0x60000;
                                                break;
                                            default:
                                                step = prev;
                                                break;
                                        }
                                    }
                                } else {
                                    step = prev;
                                }
                                Elements.add(trail, new Integer(step));
                                // The walk back follows prev, not step, so packing never changes
                                // which node comes next.
                                node = getShortTable()[node];
                            }

                            route = new SyncVector();
                            // The trail runs from target to start, so copying it backwards gives a
                            // route that begins with the start's packed step and ends with pStart.
                            int q = Session.size(trail) - 1;
                            while (q >= 0) {
                                Elements.add(route, ListAccess.get(trail, q));
                                q--;
                            }
                            break search;
                        }

                        // Picks the unsettled node with the smallest known distance by a full
                        // scan. Strict < keeps the lowest index among equal distances, and the
                        // bestDist -1 test lets the first candidate in.
                        short best = (short) -1;
                        int bestDist = -1;
                        int k = 0;
                        while (k < getPathTable().length) {
                            if (getFlagArray()[k] && getDistances()[k] != -1) {
                                if (getDistances()[k] < bestDist) {
                                    bestDist = getDistances()[k];
                                    best = (short) k;
                                } else if (bestDist == -1) {
                                    bestDist = getDistances()[k];
                                    best = (short) k;
                                }
                            }
                            k++;
                        }
                        // No unsettled node has been reached, so pStart cannot be reached.
                        if (best == -1) {
                            route = null;
                            break search;
                        }
                        // A settled node keeps its distance; since every edge costs 1, nodes
                        // settle in breadth-first order.
                        getFlagArray()[best] = false;
                        boolean isTeleport = Maps.isPortal(best);
                        short[] neighbors = getPathTable()[best];
                        int idx = 0;
                        while (idx < neighbors.length) {
                            short neighbor = neighbors[idx];
                            if (getFlagArray()[neighbor]) {
                                boolean isSafe = true;
                                // With a level limit, entering 1, 27 or 72 needs level 6; 10, 32
                                // or 48 needs 17; 7 needs 15; 38 needs 28; 43 needs 33; and 17
                                // needs 38.
                                if (Rules.hasLevelLimit(Session.player())) {
                                    int level = PlayerStats.levelOf(Session.player());
                                    if ((neighbor == 1 || neighbor == 27 || neighbor == 72) && level < 6) {
                                        isSafe = false;
                                    } else if ((neighbor == 10 || neighbor == 32 || neighbor == 48) && level < 17) {
                                        isSafe = false;
                                    } else if (neighbor == 38 && level < 28) {
                                        isSafe = false;
                                    } else if (neighbor == 43 && level < 33) {
                                        isSafe = false;
                                    } else if (neighbor == 17 && level < 38) {
                                        isSafe = false;
                                    } else if (neighbor == 7 && level < 15) {
                                        isSafe = false;
                                    }
                                }
                                // A portal-to-portal edge also needs level 9, whether or not the
                                // limit applies. A distance is only lowered, by the single unit
                                // cost.
                                if (isSafe && (!isTeleport || !Maps.isPortal(neighbor)
                                        || PlayerStats.levelOf(Session.player()) >= 9)
                                        && (getDistances()[neighbor] == -1
                                        || getDistances()[neighbor] > getDistances()[best] + 1)) {
                                    getDistances()[neighbor] = getDistances()[best] + 1;
                                    getShortTable()[neighbor] = best;
                                }
                            }
                            idx++;
                        }
                        // From a portal there is an extra cost-1 edge to the current waypoint's
                        // map, even though it is not in getPathTable().
                        if (isTeleport && waypoint != null && getFlagArray()[Screens.mapOf(waypoint)]
                                && (getDistances()[Screens.mapOf(waypoint)] == -1
                                || getDistances()[Screens.mapOf(waypoint)] > getDistances()[best] + 1)) {
                            getDistances()[Screens.mapOf(waypoint)] = getDistances()[best] + 1;
                            getShortTable()[Screens.mapOf(waypoint)] = best;
                        }
                        // Every portal also reaches hub node 98 or 104, chosen by
                        // GameUtil.isAltHub(); this test does not consult getFlagArray().
                        if (isTeleport) {
                            short hub = GameUtil.isAltHub() ? (short) 98 : (short) 104;
                            if (getDistances()[hub] == -1 || getDistances()[hub] > getDistances()[best] + 1) {
                                getDistances()[hub] = getDistances()[best] + 1;
                                getShortTable()[hub] = best;
                            }
                        }
                        // When Nearby.canReachHub() holds, node 138 is one step from every settled
                        // node.
                        if (Nearby.canReachHub() && (getDistances()[138] == -1 || getDistances()[138] > getDistances()[best] + 1)) {
                            getDistances()[138] = getDistances()[best] + 1;
                            getShortTable()[138] = best;
                        }
                    }
                }
                // Reached only when the start's list is empty, because the loop above leaves
                // solely through break search.
                route = null;
            } else {
                route = null;
            }
        }

        // Shows a message decoded from the string pool for 50, in Colors.messageColor(), and the
        // method returns false.
        if (route == null) {
            short[] text = getStringPool();
            int low = intValueOf(GameLoop.noPathKey());
            Session.showMessage(decodeCellsB(text, 0x1ac99c ^ intValueOf(Printing.noPathKey()),
                    0x1abdf1 ^ intValueOf(TargetActions.noPathKey()), 0x1aba99 ^ low), 50,
                    Colors.messageColor());
        } else {
            // From here on, paused stays true until the walk ends, however it ends.
            paused = true;
            try {
                // lastPos is the map each step should start from. If the current map differs, an
                // earlier step did not land where expected and the walk stops.
                int lastPos = MapState.currentMap();
                int i = 1;
                // Also stops when GameLoop.isRunning() turns false; i steps through the pairs (i -
                // 1, i) of the route.
                while (i < Session.size(route) && GameLoop.isRunning()) {
                    if (lastPos != MapState.currentMap()) {
                        break;
                    }
                    int i1 = GameUtil.intValue((Integer) ListAccess.get(route, i - 1));
                    // Only the low 16 bits of the next entry name the map; its packed bits belong
                    // to the step after it.
                    int i2 = 0xffff & GameUtil.intValue((Integer) ListAccess.get(route, i));
                    if (i1 < 0) {
                        // Unpacks the layout the trail was packed with: 7 bits of action, then two
                        // 4-bit arguments.
                        Session.runAction(i1 >> 24 & 0x7f, i1 >> 20 & 0xf, i1 >> 16 & 0xf);
                    } else if (i1 >= 134 && i1 <= 138 || i2 != 138) {
                        // 0, 56 and 73, the nodes no list names, are left by interacting with the
                        // first nearby character whose type is not 15.
                        if (i1 != 0 && i1 != 56 && i1 != 73) {
                            int neighborIdx = -1;
                            int m = 0;
                            // The position of i2 in i1's list is the link index passed to
                            // Links.takeLink.
                            while (m < getPathTable()[i1].length) {
                                if (getPathTable()[i1][m] == i2) {
                                    neighborIdx = m;
                                    break;
                                }
                                m++;
                            }
                            // The packed route and getPathTable() disagree, so the walk stops with a
                            // message and returns false.
                            if (neighborIdx == -1) {
                                short[] text = getStringPool();
                                int low = intValueOf(Links.noLinkKey());
                                Session.showMessage(decodeMedia(text,
                                        0x1aab9c ^ intValueOf(MapState.noLinkKey()),
                                        0x1abdd2 ^ intValueOf(Session.noLinkKey()), 0x1ac3e5 ^ low), 50,
                                        Colors.messageColor());
                                return result;
                            }
                            Links.takeLink(neighborIdx);
                        } else {
                            Npc targetIt = (Npc) ListAccess.get(Nearby.characters(), 0);
                            if (targetIt != null && Elements.typeOf(targetIt) != 15) {
                                Movement.moveTo(Maps.xOf(targetIt), Movement.yOf(targetIt));
                                Session.player().npcTarget = targetIt;
                                Targeting.focus(Screens.current(), Ids.toId(NpcData.templateOf(targetIt)));
                                TargetActions.selectTarget(Screens.current(),
                                        Ids.toId(NpcData.templateOf(targetIt)), 0, 0);
                                MapActions.interact(Screens.current(), Ids.toId(NpcData.templateOf(targetIt)), 0);
                            }
                        }
                    } else {
                        // Entering 138 from outside that group needs no pending entries from
                        // MapActions.pendingCount and an item with id 490.
                        if (MapActions.pendingCount(Session.player()) > 0) {
                            short[] text = getStringPool();
                            int low = intValueOf(GameUtil.pendingKey());
                            Session.showMessage(decodeCompare(text,
                                    0x1ac544 ^ intValueOf(TargetActions.pendingKey()),
                                    0x1abe57 ^ intValueOf(Links.pendingKey()), 0x1aabe8 ^ low), 50,
                                    Colors.messageColor());
                            return result;
                        }
                        Unit fountain = GameUtil.findItem(490);
                        if (fountain == null || MapState.idOf(GameLoop.templateOf(fountain)) != 490) {
                            // Without the item, a ready player with an amount of at least 10 gets
                            // command 26 and panel 14 instead; the walk then ends with false, as
                            // on the message path.
                            if (Movement.isReady() && PlayerInfo.amountOf(Session.player()) >= 10) {
                                MapState.sendCommand(26);
                                GameLoop.showPanel(Screens.current(), 14, PlayerInfo.panelArea(),
                                        Session.panelOwner());
                                Overlay.refresh();
                                return result;
                            }
                            short[] text = getStringPool();
                            int low = intValueOf(TargetActions.noItemKey());
                            Session.showMessage(decodeBoardLayout(text,
                                    0x1ac9a7 ^ intValueOf(Session.noItemKey()),
                                    0x1aaf2c ^ intValueOf(Maps.noItemKey()), 0x1ac2fe ^ low), 50,
                                    Colors.messageColor());
                            return result;
                        }
                        PrintStream stream = Output.stream();
                        short[] text = getStringPool();
                        int low = intValueOf(PlayerStats.useItemKey());
                        Printing.println(stream,
                                decodeCompare(text, 0xdb71 ^ intValueOf(PlayerInfo.useItemKey()),
                                        0x1abe8a ^ intValueOf(MapState.useItemKey()), 0x1ac40e ^ low));
                        Rules.useItem(Screens.current(), Ids.itemIndex(fountain));
                    }
                    // Called whenever the current map is not yet the expected next map after the
                    // step.
                    if (MapState.currentMap() != i2) {
                        MapActions.onMapChanged();
                    }
                    // Waits 100L before the next step; lastPos then becomes i2, so the next pass
                    // checks that the step landed there.
                    GameUtil.sleep(100L);
                    i++;
                    lastPos = i2;
                }
            } catch (Exception ex) {
                Support.logError(ex);
                return result;
            } finally {
                paused = false;
            }
            // Even a finished walk returns true only when the current map ends up equal to pStart.
            if (MapState.currentMap() == pStart) {
                result = true;
            }
        }
        return result;
    }

    private static Image      overlayImage;
    private static int        boardRight;
    private static int        boardBottom;
    private static int        moveTimer;
    private static int        extraCount;
    private static int        pendingDrop;
    private static int[]      positions;
    private static boolean[]  flagArray;
    private static int[]      distances;
    private static short[]    shortTable;
    private static Object     lock;
    private static Image[]    frameImages;
    private static Image[]    altFrameImages;
    public static byte primaryFlags;
    public static byte codeN;
    public static byte secondaryFlags;

    // ========================================================= //
    // Worker threads
    // ========================================================= //

    public static void startWorker(int i) {
        // Calls TaskControl.prepare() before starting a new thread that runs IndexTask with i;
        // startAltWorker does the same with ClampedIndexTask.
        TaskControl.prepare();
        ThreadStarter.start(new Thread(new IndexTask(i)));
    }

    public static void startAltWorker(int i) {
        TaskControl.prepare();
        ThreadStarter.start(new Thread(new ClampedIndexTask(i)));
    }

    // ========================================================= //
    // String decoders
    // Each one yields its result only while its guard check allows it.
    // ========================================================= //

    public static String decodeResource(Object obj, int i, int j, int j1) {
        // Gives ResourceLookup.decode's result only when ComparisonUtil.guard() is negative. The
        // decoders differ in which class they test and in the sign they require, so each one is
        // gated separately.
        if (ComparisonUtil.guard() >= 0) return null;
        return ResourceLookup.decode((short[]) obj, i, j, j1);
    }

    public static String decodeCells(Object obj, int i, int j, int j1) {
        if (GuardedAccessors.guard() > 0) return null;
        return CellTable.decode((short[]) obj, i, j, j1);
    }

    public static String decodeConfig(Object obj, int i, int j, int j1) {
    if (GuardedAccessors2.guard() > 0) return null;
     return ConfigValues.decode((short[]) obj, i, j, j1);
}

    public static String decodeTiming(Object obj, int i, int j, int j1) {
    // Decodes through Timing only when CellTable.guard() is zero or more, the opposite sign test
    // from decodeResource.
    if (CellTable.guard() < 0) return null;
    return Timing.decode((short[]) obj, i, j, j1);
    }

    public static String decodeChain(Object obj, int i, int j, int j1) {
        if (CellTable.guard() < 0) return null;
        return ChainHelper.decode((short[]) obj, i, j, j1);
    }

    public static String decodeBoard(Object obj, int i, int j, int j1) {
        if (GuardedAccessors2.guard() > 0) return null;
        return Board.decode((short[]) obj, i, j, j1);
    }

    public static String decodeCompare(Object obj, int i, int j, int j1) {
        if (ConfigLookup.guard() < 0) return null;
        return ComparisonUtil.decode((short[]) obj, i, j, j1);
    }

    public static String decodeCellsB(Object obj, int i, int j, int j1) {
        if (GameStateHelper.guard() < 0) return null;
        return UiAccessors.decode((short[]) obj, i, j, j1);
    }

    public static String decodeMedia(Object obj, int i, int j, int j1) {
        if (StringTable.guard() > 0) return null;
        return GuardedAccessors2.decode((short[]) obj, i, j, j1);
    }

    public static String decodeBoardLayout(Object obj, int i, int j, int j1) {
        if (GuardedAccessors.guard() >= 0) return null;
        return BoardLayout.decode((short[]) obj, i, j, j1);
    }

    // ========================================================= //
    // Image and drawing helpers
    // ========================================================= //

    public static Image newImage(int width, int height) {
        // Creates nothing unless ThreadStarter.guard() is negative. Image.createImage makes a
        // mutable image and throws IllegalArgumentException for a width or height of zero or less.
        if (ThreadStarter.guard() >= 0) return null;
        return Image.createImage(width, height);
    }

    public static Image loadImage(Object name) {
        if (UiAccessors.guard() > 0) return null;
        return ImageLoader.load((String) name);
    }

    /**
     * Image.getGraphics works only on mutable images, such as those from newImage, and throws
     * IllegalStateException for an immutable one.
     */
    public static Graphics graphicsOf(Object image) {
        if (StringTable.guard() > 0) return null;
        return ((Image) image).getGraphics();
    }

    public static int imageWidth(Object image) {
        if (UiAccessors.guard() > 0) return 0;
        return GraphicsWrapper.scaledWidth((Image) image);
    }

    public static int imageHeight(Object image) {
        if (GameStateHelper.guard() < 0) return 0;
        return GraphicsWrapper.scaledHeight((Image) image);
    }

    /**
     * Draws through GraphicsWrapper.drawRegion2 only when GameStateHelper.guard() is positive;
     * otherwise it does nothing and raises no error, so the tile stays blank.
     */
    public static void drawRegion(Object renderer, Object image, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (GameStateHelper.guard() > 0) {
            ((GraphicsWrapper) renderer).drawRegion2((Image) image, i, i1, i2, i3, i4, i5, i6, i7);
        }
    }

    /**
     * drawImage also accepts a guard of zero, so a zero guard draws whole images but no regions.
     */
    public static void drawImage(Object renderer, Object image, int i, int i1, int i2) {
        if (GameStateHelper.guard() >= 0) {
            ((GraphicsWrapper) renderer).drawImage2((Image) image, i, i1, i2);
        }
    }

    // ========================================================= //
    // Other helpers
    // ========================================================= //

    public static int intValueOf(Object obj) {
        // Every XOR key in this class passes through here; with a guard of zero or more, each seed
        // reads as 0.
        if (GuardedAccessors2.guard() >= 0) return 0;
        return UiAccessors.intValue(obj);
    }

    public static int callEvaluate(int i, int i1) {
        // Puts a guard in front of getTileChar: the result is 0 when ChainHelper.guard() is zero
        // or more.
        if (ChainHelper.guard() >= 0) return 0;
        return getTileChar(i, i1);
    }

    public static int callResolve(int i, int i1) {
        // Gives 0 when ComparisonUtil.guard() is positive; 0 has no bits set, so drawTiles then
        // draws nothing for the cell.
        if (ComparisonUtil.guard() > 0) return 0;
        return getTileCost(i, i1);
    }

    // ========================================================= //
    // Cross-class accessors
    // ========================================================= //

    public static Image getBackground() {
        // Returns the cursor background set by setCursorImages only while AlertHelper.guard() is
        // positive.
        if (AlertHelper.guard() <= 0) return null;
        return background;
    }

    public static Image getBannerImage() {
        if (ConfigLookup.guard() < 0) return null;
        return bannerImage;
    }

    public static Image getButtonImage() {
        if (FieldAccessors.guard() <= 0) return null;
        return buttonImage;
    }

    public static Image getIconImage() {
        if (BoardLayout.guard() < 0) return null;
        return iconImage;
    }

    public static Image getFrameImage() {
        if (FieldAccessors.guard() <= 0) return null;
        return frameImage;
    }

    public static Image getCachedImage() {
        if (AlertHelper.guard() < 0) return null;
        return cachedImage;
    }

    public static Image getOverlayImage() {
        if (StringTable.guard() > 0) return null;
        return overlayImage;
    }

    public static int getOriginX() {
        if (ConfigLookup.guard() < 0) return 0;
        return originX;
    }

    public static int getOriginY() {
        if (ComparisonUtil.guard() >= 0) return 0;
        return originY;
    }

    public static int getBoardRight() {
        if (GuardedAccessors.guard() > 0) return 0;
        return boardRight;
    }

    public static int getBoardBottom() {
        if (ResourceLookup.guard() < 0) return 0;
        return boardBottom;
    }

    public static int getGridHeight() {
        if (ConfigLookup.guard() <= 0) return 0;
        return gridHeight;
    }

    public static int getComboCount() {
        if (ThreadStarter.guard() > 0) return 0;
        return comboCount;
    }

    public static int getMoveTimer() {
        if (GraphicsUtil.guard() > 0) return 0;
        return moveTimer;
    }

    public static int getAmmoCount() {
        if (StringTable.guard() > 0) return 0;
        return ammoCount;
    }

    public static int getExtraCount() {
        if (TimeSource.guard() >= 0) return 0;
        return extraCount;
    }

    public static int getPendingDrop() {
        if (UiAccessors.guard() >= 0) return 0;
        return pendingDrop;
    }

    public static int getAnimFrame() {
        if (StateFlags.guard() <= 0) return 0;
        return animFrame;
    }

    /**
     * Returns pathTable2, the two border colors, not the positions field.
     */
    public static int[] getPositions() {
        if (ThreadStarter.guard() >= 0) return null;
        return pathTable2;
    }

    /**
     * searchPath and its walk read the adjacency lists only through this accessor.
     */
    public static short[][] getPathTable() {
        if (ResourceLookup.guard() <= 0) return null;
        return pathTable;
    }

    /**
     * Returns objArray, searchPath's unsettled flags.
     */
    public static boolean[] getFlagArray() {
        if (Timing.guard() <= 0) return null;
        return objArray;
    }

    /**
     * Returns pathMap, searchPath's distances.
     */
    public static int[] getDistances() {
        if (StringTable.guard() > 0) return null;
        return pathMap;
    }

    /**
     * Returns objObject, the predecessor of each node.
     */
    public static short[] getShortTable() {
        if (StateFlags.guard() < 0) return null;
        return objObject;
    }

    /**
     * Returns sync, the object pauseAndWait and resume synchronize on.
     */
    public static Object getLock() {
        if (ChainHelper.guard() > 0) return null;
        return sync;
    }

    /**
     * Returns source, the per-node byte blocks.
     */
    public static byte[][] getByteArrays() {
        if (CellTable.guard() < 0) return null;
        return source;
    }

    /**
     * Returns img_Swamp only when StringTable.guard() is negative.
     */
    public static Image[] getFrameImages() {
        if (StringTable.guard() >= 0) return null;
        return img_Swamp;
    }

    /**
     * Returns img_Crazy, the second cursor image array.
     */
    public static Image[] getAltFrameImages() {
        if (GraphicsUtil.guard() > 0) return null;
        return img_Crazy;
    }

    /**
     * Returns stringLengthTable, the table every decode call reads.
     */
    public static short[] getStringPool() {
        if (GameCanvas.guard() >= 0) return null;
        return stringLengthTable;
    }

    // ========================================================= //
    // Accessors the map pieces call by their own names
    // ========================================================= //

    // updateScroll eases with these: velocity, then fraction in sixteenths.
    static int velocityX() {
        return frameIndex;
    }

    static int velocityY() {
        return countA;
    }

    /**
     * Y keeps its sixteenths here; the X fraction is in gridHeight, read through getGridHeight().
     */
    static int fractionY() {
        return bonusValue;
    }

    // The scroll target is the view set by setViewport.
    static int targetX() {
        return minX;
    }

    static int targetY() {
        return maxX;
    }

    // paintMap's parallax row: the label position it has just stored.
    static int rowPitch() {
        return cursorX;
    }

    /**
     * The parallax x that paintMap adds to CellTable.viewX().
     */
    static int labelOffset() {
        return cursorY2;
    }

    // The map tile strip and the effect sheets are the game canvas's tile images.
    static Image tilesetImage() {
        return GameCanvas.getTileImage();
    }

    static Image tileSheetA() {
        return GameCanvas.getTileImage();
    }

    static Image markerSheet() {
        return GameCanvas.getTileImage();
    }

    /**
     * tileSheetB and baseSheet share effect tile (0, 1); tileSheetC is (0, 2), defaultSheet (0,
     * 0), specialSheet (1, 0) and layerId (0, 3).
     */
    static Image tileSheetB() {
        return effectSheet(0, 1);
    }

    static Image baseSheet() {
        return effectSheet(0, 1);
    }

    static Image tileSheetC() {
        return effectSheet(0, 2);
    }

    static Image defaultSheet() {
        return effectSheet(0, 0);
    }

    static Image specialSheet() {
        return effectSheet(1, 0);
    }

    static Image layerId() {
        return effectSheet(0, 3);
    }

    // null while the effect tiles are not loaded (effects disabled).
    private static Image effectSheet(int row, int column) {
        // A tile table without the requested row or column throws ArrayIndexOutOfBoundsException;
        // only a null table gives null.
        Image[][] tiles = GameCanvas.getTiles();
        return tiles == null ? null : tiles[row][column];
    }

    /**
     * The unchecked cast to T is erased, so the Throwable is thrown as is; the RuntimeException
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
