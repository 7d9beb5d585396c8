/*
 * Maps pixel positions onto a tile grid and works out a clamped view origin, keeping all of its
 * state in static fields. tileAt divides a pixel position by the tile size to get a row and
 * column, flattens them into one index into Board.grid(), and returns a sentinel value when the
 * lookup throws. clampCamera takes the position from pixelX and pixelY and stores the view's
 * top-left corner in bufferE (horizontal) and bufferA (vertical). Because every member is static,
 * the class behaves as one shared instance, and its static initializer runs once when the class is
 * first used.
 */
package app.ui;

import CyroRia.Board;
import app.main.GuardedAccessors;
import app.main.ResourceLookup;
import app.main2.ConfigValues;
import javax.microedition.lcdui.Image;
import lib.GraphicsUtil;
import lib.StringTable;
import main.Bootstrap;
import main.TimeSource;
import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;

public final class TileMap {
   private static final short[] lookupShorts =
      new short[]{
         2642,
         2661,
         2661,
         2680,
         2661,
         2615,
         2651,
         2680,
         2678,
         2675,
         2615,
         2650,
         2678,
         2663,
         3131,
         3193,
         3189,
         3172,
         3131,
         1526,
         1453,
         1526,
         1452,
         1454,
         1453,
         1527,
         1449,
         1463,
         1470,
         2096,
         2155,
         2096,
         2152,
         2155,
         2169,
         2097,
         2159,
         2161,
         2168,
         511,
         420,
         511,
         420,
         423,
         420,
         438,
         510,
         416,
         446,
         439,
         2510,
         2453,
         2510,
         2454,
         2453,
         2450,
         2511,
         2449,
         2447,
         2438,
         2576,
         2635,
         2576,
         2632,
         2635,
         2636,
         2574,
         2577,
         2639,
         2641,
         2648,
         412,
         455,
         412,
         2086,
         2168,
         2150,
         2159,
         519,
         604,
         519,
         581,
         577,
         582,
         577,
         631,
         1310,
         1344,
         1374,
         1367,
         2844,
         2879,
         2979,
         2873,
         2864,
         2935,
         2851,
         2879,
         5524,
         2935,
         2868,
         2879,
         2850,
         2862,
         5524,
         2873,
         2935,
         2874,
         2870,
         2855,
         2934,
         1109,
         1140,
         6818,
         1128,
         1085,
         1150,
         1141,
         1140,
         6818,
         1139,
         1085,
         1132,
         1128,
         1276,
         1085,
         1150,
         1148,
         1138,
         1084,
         475,
         504,
         356,
         510,
         503,
         432,
         129,
         8055,
         432,
         499,
         8005,
         432,
         508,
         8023,
         510,
         504,
         433,
         259,
         306,
         297,
         288,
         359,
         292,
         296,
         359,
         299,
         290,
         297,
         303,
         2662,
         2629,
         2777,
         2627,
         2634,
         2573,
         2649,
         2629,
         5358,
         2573,
         2638,
         2629,
         2648,
         2644,
         5358,
         2627,
         2573,
         2624,
         2636,
         2653,
         2572
      };
   public static int offsetX;
   public static int offsetY;
   public static int cursorX;
   public static int cursorY;
   public static int cellWidth;
   public static int cellHeight;
   public static boolean emitting;
   public static boolean dirty;
   private static Image bannerImage;
   private static Image iconImage;
   private static Image buttonImage;
   private static Image frameImage;
   private static Image backgroundImage;
   private static Image cursorImage;
   private static Image hudImage;
   private static int drawX;
   private static int drawY;
   /**
    * clampCamera writes the vertical view origin here, in pixels.
    */
   private static int bufferA;
   private static int bufferB;
   private static int bufferC;
   private static int bufferD;
   /**
    * clampCamera writes the horizontal view origin here, in pixels.
    */
   private static int bufferE;
   private static int bufferF;
   private static int bufferG;
   private static int animPhase;
   private static int animFrame;
   public static int frameCount;
   private static int[] edgeFlags;
   private static short[][] adjacency;
   private static boolean[] flagTable;
   private static int[] distances;
   private static short[] shortBuffer;
   private static Object lock;
   private static byte[][] tileData;
   private static Image[] tileImages;
   private static Image[] iconImages;
   public static int spawnX;
   public static int mapHeight;
   public static int entityCount;
   public static int entityIndex;
   public static char[] charBuffer;
   public static int[] colorTable;
   public static Image background;
   public static byte mode;
   public static String mapName;
   public static String helpText;
   public static byte flagA;
   public static byte flagB;
   public static byte flagC;
   public static short doorX;
   public static short doorY;
   public static int counterA;
   public static int counterB;
   public static int counterC;
   public static int counterD;
   public static Listener3 player;
   public static String[] messages;
   public static SyncHashtable camera;
   public static SyncHashtable cursor;
   public static int scoreValue;
   public static int livesLeft;

   static {
      // Java runs this block once, when the class is initialized, so both calls finish before any
      // static method here is first called. Bootstrap.init runs before FieldAccessors.initialize.
      Bootstrap.init(55);
      FieldAccessors.initialize();
   }

   // Out-of-range lookups yield 1000.
   public static final int tileAt(int x, int y) {
      try {
         // The index is row-major: the row is y / tileSize, the column is x / tileSize, and the
         // row is multiplied by the column count. For example, with tileSize 16 and 20 columns, x
         // = 40 and y = 35 give row 2 and column 2, so the index is 2 * 20 + 2 = 42.
         return Board.grid()[y / FieldAccessors.tileSize() * StringTable.columns() + x / FieldAccessors.tileSize()];
      } catch (Exception e) {
         return 1000;
      }
   }

   // Centres the view on pixelX/pixelY, clamped to the map edges.
   public static void clampCamera() {
      bufferE = GuardedAccessors2.widthOf(GuardedAccessors.encodedSize()) / 12;
      bufferA = GuardedAccessors.heightOf(GuardedAccessors.encodedSize()) / 12;
      // The right-edge test comes first, so it decides the result before the left-edge test is
      // tried. For example, with 40 columns and 16 for viewTiles, the map is 640 wide. With a
      // viewSpan of 240, a pixelX of 600 is more than 640 - 120 = 520, so bufferE = 640 - 240 =
      // 400.
      if (pixelX() > StringTable.columns() * ConfigValues.viewTiles() - TimeSource.viewSpan() / 2) {
         bufferE = StringTable.columns() * ConfigValues.viewTiles() - TimeSource.viewSpan();
      } else if (pixelX() < TimeSource.viewSpan() / 2) {
         bufferE = 0;
      } else {
         // For example, a pixelX of 300 with a viewSpan of 240 gives 300 - 120 = 180, which
         // centres that position in the view.
         bufferE = pixelX() - TimeSource.viewSpan() / 2;
      }

      // The top is clamped first. The bottom check below runs afterwards and can overwrite the
      // value set here.
      if (pixelY() < GraphicsUtil.viewHeight() / 2) {
         bufferA = 0;
      } else {
         bufferA = pixelY() - GraphicsUtil.viewHeight() / 2;
      }

      // Here pixelY itself is compared with the map height minus the full view height. For
      // example, 30 rows of 16 give a height of 480. With a viewHeight of 320, a pixelY of 450
      // first gives 450 - 160 = 290, then clamps to 480 - 320 = 160.
      if (pixelY() > ResourceLookup.rowCount() * ConfigValues.viewTiles() - GraphicsUtil.viewHeight()) {
         bufferA = ResourceLookup.rowCount() * ConfigValues.viewTiles() - GraphicsUtil.viewHeight();
      }
   }
}
