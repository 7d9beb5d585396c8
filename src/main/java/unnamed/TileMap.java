/*
 * Holds the shared static state for drawing a tiled map and its menus: cell sizes, offsets,
 * images, camera values and menu cursor fields. lookupTile turns a pixel position into an entry of
 * a flat, row-major tile array. computeLayout places the view's top-left corner around the focus
 * point, kept inside the map. The static initializer prepares Strings and BoardLayout once, before
 * any of these methods runs.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;

import game.BoardLayout;
import game.main.GuardedAccessors;

import lib.Strings;
import lib.GuardedAccessors2;
import javax.microedition.lcdui.Image;

public final class TileMap {
    public static int cellWidth;
    public static int cellHeight;
    public static int offsetX;
    public static int offsetY;
    public static int tileCols;
    public static int currentSlot;
    public static boolean paused;
    public static boolean paused2;
    private static Image frameImage;
    private static Image buttonImage;
    private static Image bgImage;
    private static Image barImage;
    private static Image arrowImage;
    private static Image cursorImage;
    private static Image badgeImage;
    private static int screenX;
    private static int screenY;
    /**
     * Top edge of the view, written by computeLayout and never set below zero there.
     */
    private static int topY;
    private static int cellX;
    private static int bottomY;
    private static int midX;
    /**
     * Left edge of the view; computeLayout keeps it between zero and the map width minus the view
     * width.
     */
    private static int leftX;
    private static int cellY;
    private static int fracY;
    private static int scrollY;
    private static int lastTileId;
    public static int lineHeight;
    private static int[] indexTable;
    private static short[][] adjacency;
    private static boolean[] flags;
    private static int[] colorTable;
    private static short[] attributes;
    private static Object lock;
    private static byte[][] byteTable;
    private static Image[] imagesA;
    private static Image[] iconImages;
    public static int mapHeight;
    public static int colCount;
    public static int frameCount;
    public static int count;
    public static char[] charBuffer;
    public static int[] pixelBuffer;
    public static Image backBuffer;
    public static byte mode;
    public static String label;
    public static String message;
    public static byte alignment;
    public static byte direction;
    public static byte phase;
    public static short speed;
    public static short weight;
    public static int cameraX;
    public static int cameraY;
    public static int mapOffsetX;
    
    private static final short[] charWidths = new short[] {
        502, 449, 449, 476, 449, 403, 511, 476, 466, 471, 403, 510,
               466, 451, 2416, 2354, 2366, 2351, 2416, 592, 523, 592,
               522, 520, 523, 593, 527, 529, 536, 1364, 1295, 1364,
               1292, 1295, 1309, 1365, 1291, 1301, 1308, 998, 957,
               998, 957, 958, 957, 943, 999, 953, 935, 942, 1013, 942,
               1013, 941, 942, 937, 1012, 938, 948, 957, 572, 615,
               572, 612, 615, 608, 546, 573, 611, 637, 628, 1825, 1914,
               1825, 836, 794, 772, 781, 1134, 1077, 1134, 1068, 1064, 1071,
               1064, 1054, 2586, 2628, 2650, 2643, 2506, 2537, 2421, 2543, 2534,
               2465, 2549, 2537, 5954, 2465, 2530, 2537, 2548, 2552, 5954, 2543,
               2465, 2540, 2528, 2545, 2464, 1107, 1138, 6820, 1134, 1083, 1144,
               1139, 1138, 6820, 1141, 1083, 1130, 1134, 1274, 1083, 1144, 1146,
               1140, 1082, 1014, 981, 841, 979, 986, 925, 684, 7514, 925, 990,
               7528, 925, 977, 7546, 979, 981, 924, 2079, 2094, 2101, 2108, 2171, 2104, 2100, 2171, 2103, 2110, 2101, 2099, 1026, 1057, 1213, 1063, 1070, 1129, 1085, 1057, 6794, 1129, 1066, 1057, 1084, 1072, 6794, 1063, 1129, 1060, 1064, 1081, 1128
    };
    public static int level;
    public static Listener3 currentScreen;
    public static String[] menuItems;
    public static Cache2 leftMenu;
    public static Cache2 rightMenu;
    public static int cursorPos;
    public static int maxPos;

    static {
        Strings.initialize(55);
        BoardLayout.initialize();
    }
    
    // Returns the tile at the given pixel position, or 1000 when it lies outside the map.
    public static final int lookupTile(final int x, final int y) {
        // Any exception thrown while reading the tile array becomes the out-of-map value 1000, so
        // callers never see an exception from here.
        try {
            // With a tile size of 16 and 20 columns, the point (40, 35) is in row 2 and column 2,
            // so it reads index 2*20+2 = 42.
            return GuardedAccessors2.getTileData()[y / GuardedAccessors.getTileSize() * GuardedAccessors.getColumns() + x / GuardedAccessors.getTileSize()];
        }
        catch (Exception ex) {
            return 1000;
        }
    }
    
    // Centres the view on the focus point, clamped to the map bounds.
    public static void computeLayout() {
        // Seeds the edges from the target's position divided by 12; the branches below then
        // overwrite both with values based on the focus point.
        TileMap.leftX = ChainHelper.getPosX(Timing.getTarget()) / 12;
        TileMap.topY = ui.GuardedAccessors.getPosY(Timing.getTarget()) / 12;
        // With 40 columns of 16 pixels (map width 640) and a 176-pixel view, a focus x of 600 is
        // past 552, so the left edge becomes 464. A focus x of 50 gives 0, and 300 gives 212.
        if (focusX() > GuardedAccessors.getColumns() * FieldAccessors.getCellSize() - AlertHelper.getViewWidth() / 2) {
            TileMap.leftX = GuardedAccessors.getColumns() * FieldAccessors.getCellSize() - AlertHelper.getViewWidth();
        }
        else if (focusX() < AlertHelper.getViewWidth() / 2) {
            TileMap.leftX = 0;
        }
        else {
            TileMap.leftX = focusX() - AlertHelper.getViewWidth() / 2;
        }
        // The vertical clamps run in order. The top clamp is applied first, and then the bottom
        // test against the map height minus the full view height can override it.
        if (focusY() < Strings.getViewHeight() / 2) {
            TileMap.topY = 0;
        }
        else {
            TileMap.topY = focusY() - Strings.getViewHeight() / 2;
        }
        // Coming after the top clamp, this check wins whenever the focus y is past that bound, and
        // it pins the view's bottom to the map's bottom.
        if (focusY() > BoardLayout.getRows() * FieldAccessors.getCellSize() - Strings.getViewHeight()) {
            TileMap.topY = BoardLayout.getRows() * FieldAccessors.getCellSize() - Strings.getViewHeight();
        }
    }
    
}
