/*
 * Maps numbered frames to images. A table of five-int rows, read from bytes decoded out of the
 * embedded short data, gives each frame an atlas image index and a rectangle, and loadImages fills
 * the five atlas images. drawFrame draws from the atlas when the rectangle's values fit inside
 * that image. Otherwise it uses a string-keyed page cache of TimedImage entries, filled from
 * stored bytes or by a load request that is retried after 60 seconds. storePageData installs
 * fetched bytes, evictStalePages drops old entries, cinitclone must create the cache before these
 * paths run, and clears nulls all shared state.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import app.main2.ConfigValues;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.TextSupport;
import ui.UiSupport;
import ui.main.ScreenSupport;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import lib.Switches;

import main.GameCanvas;
import main.GuardedAccessors;
import main.TimeSource;

public final class FrameTable {
   /**
    * Row per frame id: column 0 indexes images, 1 and 2 are the source x and y, 3 and 4 the width
    * and height handed to drawSlice.
    */
   public static int[][] frameRects;
   /**
    * Atlas images in the fixed order built by loadImages, so column 0 of frameRects must stay
    * within 0..4.
    */
   private static Image[] images;
   /**
    * Edge values stored as shorts; the four-int constructor narrows its arguments, so values
    * outside the short range wrap.
    */
   public short left;
   public short top;
   public short right;
   public short bottom;
   /**
    * Cached page images keyed by ConfigLookup.key(frameId); each TimedImage holds the image plus
    * request and draw timestamps.
    */
   private static Cache2 pageCache;
   // Encoded string data, read through the decode helpers below.
   private static final short[] shortData = new short[]{1253, 1187, 1191, 1197, 1253, 1160, 1187, 1197, 1274, 1252, 1210, 1188, 1197, 2425, 2367, 2363, 2353, 2425, 2324, 2367, 2353, 2407, 2424, 2342, 2360, 2353, 3020, 2954, 2958, 2948, 3020, 2977, 2954, 2948, 3025, 3021, 2963, 2957, 2948, 1163, 1229, 1225, 1219, 1163, 1254, 1229, 1219, 1175, 1162, 1236, 1226, 1219, 993, 935, 931, 937, 993, 908, 935, 937, 1018, 992, 958, 928, 937, 1981, 1977, 1932, 1978, 1982, 1970, 1972, 1974};

   static {
      // Runs once at class load, before any static method body here executes.
      Strings.init(39);
      Board.init();
   }

   /**
    * Used only for its side effect: it loads the frame table through ensureLoaded, which is how
    * warmUp triggers loading.
    */
   public FrameTable() {
      ensureLoaded();
   }

   public FrameTable(int left, int top, int right, int bottom) {
      this.left = (short)left;
      this.top = (short)top;
      this.right = (short)right;
      this.bottom = (short)bottom;
   }

   /**
    * Each cached entry whose load time lies more than 180000 ms before now is removed; an entry
    * loaded at 0 and checked at 200000 goes, one checked at 150000 stays.
    */
   public static void evictStalePages() {
      try {
         Enumeration keys = ComparisonUtil.keys(getCache());

         while (GuardedAccessors2.hasMore(keys)) {
            String key = (String)Board.nextElement(keys);
            TimedImage entry = (TimedImage)BoardLayout.lookup(getCache(), key);
            if (TimeSource.now() - ConfigValues.getLoadTime(entry) > 180000L) {
               Strings.remove(getCache(), key);
            }
         }
      } catch (Exception e) {
         // Eviction failures are ignored.
      }

   }

   /**
    * Creates the cache entry if absent, then replaces its image with the decoded bytes; the bytes
    * are also saved under the same key unless FrameRenderer.storageMode() returns 1.
    */
   public static void storePageData(int frameId, byte[] data) {
      TimedImage entry = (TimedImage)BoardLayout.lookup(getCache(), ConfigLookup.key(frameId));
      if (entry == null) {
         entry = new TimedImage();
         StringTable.put(getCache(), ConfigLookup.key(frameId), entry);
      }

      entry.image = toImage(data);
      if (FrameRenderer.storageMode() != 1) {
         ComparisonUtil.save(ConfigLookup.key(frameId), data);
      }

   }

   public static void drawFrame(GraphicsHelper graphics, int frameId, int x, int y, int transform, int anchor) {
      // Frames whose rectangle fits inside its atlas image are drawn from the atlas, others from the page cache.
      if (frameId < FrameRenderer.getFrameRects().length && FrameRenderer.getFrameRects()[frameId][1] < widthOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]]) && FrameRenderer.getFrameRects()[frameId][3] < widthOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]]) && FrameRenderer.getFrameRects()[frameId][2] < heightOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]]) && FrameRenderer.getFrameRects()[frameId][4] < heightOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]])) {
         drawSlice(graphics, getImages()[FrameRenderer.getFrameRects()[frameId][0]], FrameRenderer.getFrameRects()[frameId][1], FrameRenderer.getFrameRects()[frameId][2], FrameRenderer.getFrameRects()[frameId][3], FrameRenderer.getFrameRects()[frameId][4], transform, x, y, anchor);
      } else {
         // Cache path, taken when the frame id is past the table or any rectangle value reaches
         // the image width or height.
         TimedImage entry = (TimedImage)BoardLayout.lookup(getCache(), ConfigLookup.key(frameId));
         // First use of this frame: try bytes already stored under its key, and only when they
         // give no image record the request time and ask the page loader for it.
         if (entry == null) {
            entry = new TimedImage();
            StringTable.put(getCache(), ConfigLookup.key(frameId), entry);
            entry.image = toImage(ChainHelper.toBytes(ConfigLookup.key(frameId)));
            if (UiSupport.getImage(entry) == null) {
               entry.startTime = TimeSource.now();
               BoardLayout.requestLoad(UiSupport.pageLoader(), frameId);
            }
         } else if (UiSupport.getImage(entry) == null && TimeSource.now() - ChainHelper.getStartTime(entry) > 60000L) {
            entry.startTime = TimeSource.now();
            BoardLayout.requestLoad(UiSupport.pageLoader(), frameId);
         }

         if (entry != null) {
            // A missing image draws nothing this time; the request above fills it later through
            // storePageData.
            if (UiSupport.getImage(entry) != null) {
               drawSlice(graphics, UiSupport.getImage(entry), 0, 0, widthOf(UiSupport.getImage(entry)), heightOf(UiSupport.getImage(entry)), transform, x, y, anchor);
            }

            // Stamped on every draw, image or not, as the entry's last-use time.
            entry.duration = TimeSource.now();
         }
      }

   }

   /**
    * Returns false only when a first lookup gives no image or a retry has just been sent; atlas
    * frames, cached images and entries still inside the 60-second wait all return true.
    */
   public static boolean needsReload(int frameId) {
      if (frameId >= FrameRenderer.getFrameRects().length || FrameRenderer.getFrameRects()[frameId][1] >= widthOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]]) || FrameRenderer.getFrameRects()[frameId][3] >= widthOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]]) || FrameRenderer.getFrameRects()[frameId][2] >= heightOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]]) || FrameRenderer.getFrameRects()[frameId][4] >= heightOf(getImages()[FrameRenderer.getFrameRects()[frameId][0]])) {
         TimedImage entry = (TimedImage)BoardLayout.lookup(getCache(), ConfigLookup.key(frameId));
         if (entry == null) {
            entry = new TimedImage();
            StringTable.put(getCache(), ConfigLookup.key(frameId), entry);
            entry.image = toImage(ChainHelper.toBytes(ConfigLookup.key(frameId)));
            if (UiSupport.getImage(entry) == null) {
               entry.startTime = TimeSource.now();
               BoardLayout.requestLoad(UiSupport.pageLoader(), frameId);
            }

            return UiSupport.getImage(entry) != null;
         }

         if (UiSupport.getImage(entry) != null) {
            return true;
         }

         if (UiSupport.getImage(entry) == null && TimeSource.now() - ChainHelper.getStartTime(entry) > 60000L) {
            entry.startTime = TimeSource.now();
            BoardLayout.requestLoad(UiSupport.pageLoader(), frameId);
            return false;
         }
      }

      return true;
   }

   /**
    * Column 4 of the frame's row; frameId must be below the table length or the array access
    * throws.
    */
   public static int getFrameHeightLimit(int frameId) {
      return FrameRenderer.getFrameRects()[frameId][4];
   }

   /**
    * Drops the atlas images so they are reloaded by the next loadImages call.
    */
   public static void clearCache() {
      images = null;
      GuardedAccessors2.reset();
   }

   /**
    * Each decode argument is a constant XORed with an int from a seed accessor, so the decoded
    * text depends on those seeds.
    */
   private static void loadFrameTable() {
      try {
         short[] data = getShortData();
         int key = intOf(ScreenSupport.keySeed());
         DataInputStream stream = new DataInputStream(new ByteArrayInputStream(ChainHelper.toBytes(decodeOne(data, 0x1aab7c ^ intOf(Board.offsetSeed()), 0x1ac8c2 ^ intOf(ConfigValues.lengthSeed()), 0xdb50 ^ key))));
         // The stream starts with a row count, followed by count rows of an index and four shorts,
         // in that order.
         short count = BoardLayout.readShort(stream);
         frameRects = (int[][])UiSupport.createArray(ConfigValues.intArrayType(), new int[]{count, 5});

         for(int row = 0; row < count; ++row) {
            FrameRenderer.getFrameRects()[row][0] = FieldAccessors.readIndex(stream);
            FrameRenderer.getFrameRects()[row][1] = BoardLayout.readShort(stream);
            FrameRenderer.getFrameRects()[row][2] = BoardLayout.readShort(stream);
            FrameRenderer.getFrameRects()[row][3] = BoardLayout.readShort(stream);
            FrameRenderer.getFrameRects()[row][4] = BoardLayout.readShort(stream);
         }
      } catch (Exception e) {
         // On a read failure the exception is logged and the table keeps whatever rows were filled
         // before it.
         StringTable.logException(e);
      }

   }

   /**
    * Each of the five names is decoded by a different helper from the same short data; their order
    * here fixes the index that frameRects column 0 refers to.
    */
   public static void loadImages() {
      images = null;
      GuardedAccessors2.reset();
      short[] firstData = getShortData();
      int firstKey = intOf(ConfigValues.keySeed());
      Image first = loadImageFrom(decodeOne(firstData, 0x1ac9e3 ^ intOf(CellTable.offsetSeed()), 0x1aab33 ^ intOf(Strings.lengthSeed()), 0x1aab50 ^ firstKey));
      short[] secondData = getShortData();
      int secondKey = intOf(ResourceLookup.keySeed());
      Image second = loadImageFrom(decodeFive(secondData, 0x1aaace ^ intOf(ResourceLookup.offsetSeed()), 0x1aaae9 ^ intOf(Board.lengthSeed()), 0x1ab371 ^ secondKey));
      short[] thirdData = getShortData();
      int thirdKey = intOf(Timing.keySeed());
      Image third = loadImageFrom(decodeThree(thirdData, 0x1ac1d8 ^ intOf(GraphicsUtil.offsetSeed()), 0x1aba6e ^ intOf(StringTable.lengthSeed()), 0x1ac9e1 ^ thirdKey));
      short[] fourthData = getShortData();
      int fourthKey = intOf(BoardLayout.keySeed());
      Image fourth = loadImageFrom(decodeFour(fourthData, 0x1ac92a ^ intOf(FrameRenderer.offsetSeed()), 0x1aa70f ^ intOf(TimeSource.lengthSeed()), 0x1acd07 ^ fourthKey));
      short[] fifthData = getShortData();
      int fifthKey = intOf(Strings.keySeed());
      images = new Image[]{first, second, third, fourth, loadImageFrom(decodeTwo(fifthData, 0x1ac17c ^ intOf(GraphicsUtil.extraOffsetSeed()), 0x1ab246 ^ intOf(AlertHelper.lengthSeed()), 0x1acae4 ^ fifthKey))};
      // The 1x1 image created here is not kept.
      createImage(new int[]{-2013265920}, 1, 1, true);
   }

   /**
    * After this, getCache returns null until cinitclone creates a new cache.
    */
   public static void clears() {
      frameRects = null;
      images = null;
      pageCache = null;
   }

   /**
    * Replaces any existing cache, discarding its entries.
    */
   public static void cinitclone() {
      pageCache = new Cache2();
   }

   public static void warmUp() {
      new FrameTable();
   }

   /**
    * Returns the atlas only while UiSupport.gate() is negative; otherwise null.
    */
   public static Image[] getImages() {
      return UiSupport.gate() < 0 ? images : null;
   }

   public static void ensureLoaded() {
      if (ComparisonUtil.gate() < 0) {
         loadFrameTable();
      }

   }

   public static Cache2 getCache() {
      return StringTable.gate() < 0 ? pageCache : null;
   }

   /**
    * Callers treat a null result as no image, which leads drawFrame and needsReload to request a
    * load.
    */
   public static Image toImage(Object data) {
      Image image;
      if (Switches.gate() < 0) {
         image = ImageDecoder.decode((byte[])data);
      } else {
         image = null;
      }

      return image;
   }

   public static Image createImage(Object rgb, int width, int height, boolean processAlpha) {
      Image image;
      if (CellTable.gate() >= 0) {
         image = Image.createRGBImage((int[])rgb, width, height, processAlpha);
      } else {
         image = null;
      }

      return image;
   }

   /**
    * Draws only when FieldAccessors.gate() is positive; otherwise the call does nothing.
    */
   public static void drawSlice(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (FieldAccessors.gate() > 0) {
         ((GraphicsHelper)graphics).drawRegion4((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
      }

   }

   /**
    * A zero width or height makes every atlas bound test fail for non-negative values, sending the
    * frame to the cache path.
    */
   public static int widthOf(Object image) {
      return StringTable.gate() <= 0 ? ((Image)image).getWidth() : 0;
   }

   public static int heightOf(Object image) {
      return StringTable.gate() < 0 ? ((Image)image).getHeight() : 0;
   }

   public static short[] getShortData() {
      return Board.gate() <= 0 ? shortData : null;
   }

   public static Image loadImageFrom(Object name) {
      Image image;
      if (ScreenSupport.gate() < 0) {
         image = GameCanvas.loadImage((String)name);
      } else {
         image = null;
      }

      return image;
   }

   /**
    * Gives 0 when Timing.gate() is negative, which changes every XOR-derived decode argument.
    */
   public static int intOf(Object value) {
      return Timing.gate() >= 0 ? UiSupport.toInt(value) : 0;
   }

   /**
    * Each of the five decode helpers forwards the same data, offset, length and key to a different
    * decoder under its own gate condition, returning null when the gate check fails.
    */
   public static String decodeOne(Object data, int offset, int length, int key) {
      return GuardedAccessors2.gate() <= 0 ? ViewPort.decode((short[])data, offset, length, key) : null;
   }

   public static String decodeTwo(Object data, int offset, int length, int key) {
      return FieldAccessors.gate() > 0 ? TextSupport.decode((short[])data, offset, length, key) : null;
   }

   public static String decodeThree(Object data, int offset, int length, int key) {
      return ConfigLookup.gate() >= 0 ? GuardedAccessors.decode((short[])data, offset, length, key) : null;
   }

   public static String decodeFour(Object data, int offset, int length, int key) {
      return Switches.gate() <= 0 ? ComparisonUtil.decode((short[])data, offset, length, key) : null;
   }

   public static String decodeFive(Object data, int offset, int length, int key) {
      return StringTable.gate() < 0 ? UiSupport.decode((short[])data, offset, length, key) : null;
   }
}
