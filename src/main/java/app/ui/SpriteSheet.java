/*
 * Maps frame indices to rectangles on a set of sprite sheet images and draws them, falling back to
 * a keyed cache of separately decoded images when a frame's rectangle does not fit inside its
 * sheet. loadFrameTable reads the per-frame records from a byte array found through a decoded
 * name, loadSprites fills the sheet array through loadImage and the decode helpers, and cinitclone
 * creates the cache that drawFrame, isFrameReady, storeImage and evictStaleEntries all read and
 * write. Cache entries carry timestamps, which drive a new request for a missing image after
 * LOAD_TIMEOUT and removal of unused entries after SPRITE_CACHE_TIMEOUT. Most small static helpers
 * wrap a single call behind a probe check and return null or 0 when that check fails.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.EntryAccessors;

import app.main2.ConfigValues;
import ui.main.GameBoardCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import lib.ByteStore;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.MediaBox;
import unnamed.TableAccessors;

public final class SpriteSheet {

   /** Five values per frame: sprite sheet index, source x, source y, width, height */
   public static int[][] frameTable;
   /**
    * Indexed by the first value of each frameTable row, so its order must match the sheet indices
    * stored in the table; null until loadSprites runs and again after clearFrames or clears.
    */
   private static Image[] sprites;
   /**
    * Keyed by ConfigLookup.keyFor(frame index); it is null until cinitclone runs, so every cache
    * path depends on that call having happened first.
    */
   private static SyncHashtable spriteCache;

   /** Age after which an unused cache entry is evicted */
   private static final int SPRITE_CACHE_TIMEOUT = 180000;

   /** Interval after which a missing frame is requested again */
   private static final int LOAD_TIMEOUT = 60000;

   // ─── encoded strings ─────────────────────────────────────

   private static final short[] packedTable = {
      3220, 3282, 3286, 3292, 3220, 3321, 3282, 3292, 3211, 3221, 3275, 3285, 3292,
      2938, 2876, 2872, 2866, 2938, 2839, 2876, 2866, 2916, 2939, 2853, 2875, 2866,
      1315, 1381, 1377, 1387, 1315, 1358, 1381, 1387, 1342, 1314, 1404, 1378, 1387,
      1401, 1343, 1339, 1329, 1401, 1300, 1343, 1329, 1381, 1400, 1318, 1336, 1329,
      1274, 1212, 1208, 1202, 1274, 1175, 1212, 1202, 1249, 1275, 1189, 1211, 1202,
      2631, 2627, 2678, 2624, 2628, 2632, 2638, 2636,
   };

   /**
    * Stored as shorts, so a bound outside the short range wraps when the constructor narrows it.
    */
   public short leftBound;
   public short topBound;
   public short rightBound;
   public short bottomBound;
   static {
      main.GuardedAccessors.setup(39);
      StringTable.prepare();
   }

   /**
    * The narrowing casts truncate silently; for example, an endX of 40000 is stored as 40000 -
    * 65536 = -25536.
    */
   public SpriteSheet(int startX, int startY, int endX, int endY) {
    leftBound = (short)startX;
    topBound = (short)startY;
    rightBound = (short)endX;
    bottomBound = (short)endY;
   }

   /**
    * Only loads the shared frame table; the four bounds of this instance stay 0.
    */
   public SpriteSheet() {
      ensureLoaded();
   }

   /**
    * Loads the table only when the probe is negative; otherwise frameTable keeps whatever value it
    * already had, which may be null.
    */
   public static void ensureLoaded() {
      if (EntryAccessors.probe() < 0) {
         loadFrameTable();
      }
   }

   /**
    * The argument must be a byte array; the method returns null when the probe check fails.
    */
   public static Image decodeImage(final Object imgData) {
      Image img = null;
      if (Strings.probe() < 0) {
         final Image decoded = MainCanvas.imageFromBytes((byte[])imgData);
         img = (decoded);
      }
      return img;
   }

   public static SyncHashtable getCache() {
      SyncHashtable cache = null;
      if (main.GuardedAccessors.probe() < 0) {
         cache = SpriteSheet.spriteCache;
      }
      return cache;
   }

   public static Image loadImage(final Object name) {
      Image img = null;
      if (ResourceLookup.probe() >= 0) {
         final Image loaded = GameBoardCanvas.loadImage((String)name);
         img = (loaded);
      }
      return img;
   }

   public static Image[] getSprites() {
      Image[] images = null;
      if (TimeSource.probe() > 0) {
         images = SpriteSheet.sprites;
      }
      return images;
   }

   public static short[] getPackedTable() {
      short[] table = null;
      if (MediaBox.probe() <= 0) {
         table = SpriteSheet.packedTable;
      }
      return table;
   }

   public static int toInt(final Object key) {
      int i = 0;
      if (AlertHelper.probe() > 0) {
         final int value = ReflectUtil.intValue(key);
         i = (value);
      }
      return i;
   }

   /**
    * Passes the flip and anchor values through unchanged; nothing is drawn when the probe check
    * fails.
    */
   public static void drawRegion(final Object gphx, final Object img, final int srcX, final int srcY, final int w, final int h, final int flip, final int dstX, final int dstY, final int anchor) {
      if (ConfigValues.probe() < 0) {
         final ScaledGraphics graphics = (ScaledGraphics)gphx;
         final Image image = (Image)img;
         graphics.drawRegion3(image, srcX, srcY, w, h, flip, dstX, dstY, anchor);
      }
   }

   public static int imageWidth(final Object img) {
      int i = 0;
      if (FieldAccessors.probeWidth() > 0) {
         final int width = ((Image)img).getWidth();
         i = (width);
      }
      return i;
   }

   /**
    * The five decode variants take the same arguments and differ only in which class decodes the
    * range and which probe gates the call; each casts the encoded argument to short[].
    */
   public static String decodeA(final Object encoded, final int offset, final int start, final int key) {
      String decoded = null;
      if (ConfigLookup.probe() > 0) {
         final String text = main.GuardedAccessors.decodeRange((short[])encoded, offset, start, key);
         decoded = (text);
      }
      return decoded;
   }

   public static int imageHeight(final Object img) {
      int i = 0;
      if (GraphicsUtil.probeHeight() <= 0) {
         final int height = ((Image)img).getHeight();
         i = (height);
      }
      return i;
   }

   public static String decodeString(final Object encoded, final int offset, final int start, final int key) {
      String decoded = null;
      if (CellTable.probe() >= 0) {
         final String text = ComparisonUtil.decodeRange((short[])encoded, offset, start, key);
         decoded = (text);
      }
      return decoded;
   }

   public static Image createRgbImage(final Object pixels, final int w, final int h, final boolean alpha) {
      Image img = null;
      if (lib.GuardedAccessors2.probe() < 0) {
         final Image created = Image.createRGBImage((int[])pixels, w, h, alpha);
         img = (created);
      }
      return img;
   }

   public static String decodeB(final Object encoded, final int offset, final int start, final int key) {
      String decoded = null;
      if (ChainHelper.probe() < 0) {
         final String text = ConfigValues.decodeRange((short[])encoded, offset, start, key);
         decoded = (text);
      }
      return decoded;
   }

   public static String decodeC(final Object encoded, final int offset, final int start, final int key) {
      String decoded = null;
      if (ComparisonUtil.probe() < 0) {
         final String text = AlertHelper.decodeRange((short[])encoded, offset, start, key);
         decoded = (text);
      }
      return decoded;
   }

   /** Decodes a frame image into the cache and, unless the flag is 1, stores its bytes */
   public static void storeImage(int frame, byte[] data) {
      // Reusing an existing entry keeps its timestamps; the image is replaced even when decoding
      // yields null.
      SpriteCacheEntry e = (SpriteCacheEntry)ChainHelper.lookup(getCache(), ConfigLookup.keyFor(frame));
      if (e == null) {
       e = new SpriteCacheEntry();
       TableAccessors.put(getCache(), ConfigLookup.keyFor(frame), e);
      }
      e.image = decodeImage(data);
      // The bytes are saved under the same key that the cache uses for this frame.
      if (ConfigLookup.flag() != 1)
         ByteStore.saveBytes(ConfigLookup.keyFor(frame), data);
   }

   public static String decodeD(final Object encoded, final int offset, final int start, final int key) {
      String decoded = null;
      if (ReflectUtil.probe() < 0) {
         final String text = MediaBox.decodeRange((short[])encoded, offset, start, key);
         decoded = (text);
      }
      return decoded;
   }

   public static String decodeE(final Object encoded, final int offset, final int start, final int key) {
      String decoded = null;
      if (AlertHelper.probe() >= 0) {
         final String text = lib.GuardedAccessors2.decodeRange((short[])encoded, offset, start, key);
         decoded = (text);
      }
      return decoded;
   }

   /**
    * Reads a short count, then for each frame one byte (the sheet index) and four shorts, in
    * exactly this order; any exception is logged and leaves frameTable null or only partly filled.
    */
   private static void loadFrameTable() {
      try {
         final String tableName = decodeString(getPackedTable(),toInt(main.GuardedAccessors.keyPsi()) ^ 0x1aba01,toInt(ByteStore.keyChi()) ^ 0x1ab2cf,0xd66b ^ toInt(ConfigLookup.keyOmega()));
         final byte[] raw = ConfigValues.toBytes(tableName);
         final DataInputStream dis = new DataInputStream(new ByteArrayInputStream(raw));
         final short total = BoardLayout.readShort(dis);
         // Allocates a total-by-5 int array through reflection; a negative count makes this fail,
         // and the catch block logs the failure.
         frameTable = (int[][])ReflectUtil.newArray(EntryAccessors.intArrayClass(), new int[]{total, 5});
         for (int i = 0; i < total; i++) {
          FrameAccessors.frameTable()[i][0] = FieldAccessors.readByte(dis);
          FrameAccessors.frameTable()[i][1] = BoardLayout.readShort(dis);
          FrameAccessors.frameTable()[i][2] = BoardLayout.readShort(dis);
          FrameAccessors.frameTable()[i][3] = BoardLayout.readShort(dis);
          FrameAccessors.frameTable()[i][4] = BoardLayout.readShort(dis);
         }
      } catch (Exception e) { StringTable.logError(e); }
   }

   /**
    * Nothing is returned; creating the throwaway instance has no effect beyond the ensureLoaded
    * call in the no-arg constructor.
    */
   public static void getInstance() {
      new SpriteSheet();
   }

   /** Draws a frame from its sprite sheet, or from the cache when the sheet does not hold it */
   public static void drawFrame(ScaledGraphics g, int fi,
     int px, int py, int spH, int anchor) {
      // A frame is drawn from its sheet only when its index is within the table, its x and fourth
      // value are below the sheet width, and its y and fifth value are below the sheet height;
      // because || short-circuits, an index past the table never reaches the array reads. For
      // example, an x of 130 on a 128-pixel-wide sheet sends the frame to the cache path.
      if (fi >= FrameAccessors.frameTable().length ||
       FrameAccessors.frameTable()[fi][1] >= imageWidth(getSprites()[FrameAccessors.frameTable()[fi][0]]) ||
       FrameAccessors.frameTable()[fi][3] >= imageWidth(getSprites()[FrameAccessors.frameTable()[fi][0]]) ||
       FrameAccessors.frameTable()[fi][2] >= imageHeight(getSprites()[FrameAccessors.frameTable()[fi][0]]) ||
       FrameAccessors.frameTable()[fi][4] >= imageHeight(getSprites()[FrameAccessors.frameTable()[fi][0]])) {
         SpriteCacheEntry e = (SpriteCacheEntry)ChainHelper.lookup(getCache(),
          ConfigLookup.keyFor(fi));
         if (e == null) {
          e = new SpriteCacheEntry();
          TableAccessors.put(getCache(), ConfigLookup.keyFor(fi), e);
          // On the first sight of a frame, the bytes found for its key are decoded at once; if no
          // image results, the entry is stamped and the frame is marked so that it can be supplied
          // later.
          e.image = decodeImage(ConfigValues.toBytes(ConfigLookup.keyFor(fi)));
          if (GameStateHelper.imageOf(e) == null) {
           e.elapsed = TimeSource.now();
           MediaBox.mark(ConfigValues.cacheTag(), fi);
          }
         } else {
          // An entry that is still waiting is re-requested only when more than 60000 has passed;
          // for example, a request at 10000 checked at 75000 gives 65000 > 60000, so it is marked
          // again.
          if (GameStateHelper.imageOf(e) == null &&
           TimeSource.now() - EntryAccessors.requestTime(e) > LOAD_TIMEOUT) {
           e.elapsed = TimeSource.now();
           MediaBox.mark(ConfigValues.cacheTag(), fi);
          }
         }
         // Draws the whole cached image, using spH as the transform; the entry is stamped with the
         // current time on every call, even when there is no image yet.
         if (e != null) {
          if (GameStateHelper.imageOf(e) != null) {
           drawRegion(g, GameStateHelper.imageOf(e),
            0, 0, imageWidth(GameStateHelper.imageOf(e)),
            imageHeight(GameStateHelper.imageOf(e)), spH, px, py, anchor);
          }
          e.duration = TimeSource.now();
         }
         return;
      }
      // On the sheet path, the fourth and fifth values of the frame row are used as the width and
      // height of the source region.
      drawRegion(g, getSprites()[FrameAccessors.frameTable()[fi][0]],
       FrameAccessors.frameTable()[fi][1], FrameAccessors.frameTable()[fi][2], FrameAccessors.frameTable()[fi][3], FrameAccessors.frameTable()[fi][4],
       spH, px, py, anchor);
   }

   /** Returns false only when a missing frame has just been requested */
   public static boolean isFrameReady(int fi) {
      // Uses the same fit test as drawFrame, and the same cache bookkeeping follows it, so a
      // readiness query can create entries and trigger requests just as drawing does.
      if (fi < FrameAccessors.frameTable().length &&
       FrameAccessors.frameTable()[fi][1] < imageWidth(getSprites()[FrameAccessors.frameTable()[fi][0]]) &&
       FrameAccessors.frameTable()[fi][3] < imageWidth(getSprites()[FrameAccessors.frameTable()[fi][0]]) &&
       FrameAccessors.frameTable()[fi][2] < imageHeight(getSprites()[FrameAccessors.frameTable()[fi][0]]) &&
       FrameAccessors.frameTable()[fi][4] < imageHeight(getSprites()[FrameAccessors.frameTable()[fi][0]]))
       return true;
      SpriteCacheEntry e = (SpriteCacheEntry)ChainHelper.lookup(getCache(),
       ConfigLookup.keyFor(fi));
      // The first query for a frame outside the sheets returns false unless decoding its stored
      // bytes succeeds.
      if (e == null) {
         SpriteCacheEntry ne = new SpriteCacheEntry();
         TableAccessors.put(getCache(), ConfigLookup.keyFor(fi), ne);
         ne.image = decodeImage(ConfigValues.toBytes(ConfigLookup.keyFor(fi)));
         if (GameStateHelper.imageOf(ne) == null) {
          ne.elapsed = TimeSource.now();
          MediaBox.mark(ConfigValues.cacheTag(), fi);
         }
         return GameStateHelper.imageOf(ne) != null;
      }
      if (GameStateHelper.imageOf(e) != null) return true;
      if (GameStateHelper.imageOf(e) == null &&
       TimeSource.now() - EntryAccessors.requestTime(e) > LOAD_TIMEOUT) {
       e.elapsed = TimeSource.now();
       MediaBox.mark(ConfigValues.cacheTag(), fi);
       return false;
      }
      // An entry whose image has not arrived within LOAD_TIMEOUT of its request still reports
      // true, so a caller relying on this may draw nothing for that frame.
      return true;
   }

   public static int getFrameDuration(int fi) {
      // Returns the fifth row value, the same slot that drawFrame passes as the region height.
      return FrameAccessors.frameTable()[fi][4];
   }

   /** Removes cache entries not used within SPRITE_CACHE_TIMEOUT */
   public static void evictStaleEntries() {
      try {
         // Entries are removed while the key enumeration is in progress; any exception ends the
         // pass silently, and the remaining entries wait for the next call.
         Enumeration keys = ComparisonUtil.keys(getCache());
         while (MediaBox.hasMore(keys)) {
          String k = (String)Board.next(keys);
          SpriteCacheEntry e = (SpriteCacheEntry)ChainHelper.lookup(getCache(), k);
          // The comparison is strict, so an entry stamped at 0 is still kept at 180000 and is
          // removed at 180001.
          if (TimeSource.now() - StringTable.timestampOf(e) > SPRITE_CACHE_TIMEOUT)
           CellTable.remove(getCache(), k);
         }
      } catch (Exception e) { }
   }

   /** Releases the sprite sheets */
   public static void clearFrames() {
      // The frame table and the cache are left as they are; loadSprites must run again before
      // drawFrame or isFrameReady read a sheet.
      sprites = null;
      MediaBox.clearAll();
   }

   /** Loads the five sprite sheets */
   public static void loadSprites() {
      sprites = null;
      MediaBox.clearAll();
      // Array positions 0 to 4 are the sheet indices that frameTable rows refer to; each name is
      // decoded from packedTable by a different decoder, using keys combined by XOR with
      // constants.
      sprites = (new Image[]
      {
         loadImage(
            decodeC(getPackedTable(),
            toInt(TableAccessors.keyAlpha()) ^ 0x1ac90d,
            toInt(ReflectUtil.keyBeta()) ^ 0x1aab69,
            toInt(StringTable.keyTheta()) ^ 0x1aa33a
            )),
         loadImage(
            decodeA(getPackedTable(),
            toInt(ComparisonUtil.keyDelta()) ^ 0x1aa749,
            toInt(lib.GuardedAccessors2.keyEpsilon()) ^ 0x1aae8a,
            toInt(GraphicsUtil.keyGamma()) ^ 0x1ac2f2
            )),
         loadImage(
            decodeB(getPackedTable(),
            toInt(TimeSource.keyEta()) ^ 0x1ac1fb,
            toInt(main.GuardedAccessors.keyRho()) ^ 0x1ab28a,
            toInt(FieldAccessors.keyZeta()) ^ 0x1ab34d
            )),
         loadImage(
            decodeD(getPackedTable(),
            toInt(MediaBox.keyKappa()) ^ 0x1aa703,
            toInt(Board.keyLambda()) ^ 0x1ab2f3,
            toInt(ComparisonUtil.keyIota()) ^ 0x1aad48
            )),
         loadImage(
            decodeE(getPackedTable(),
            toInt(TimeSource.keyEta()) ^ 0x1ac1d5,
            toInt(TableAccessors.keyNu()) ^ 0x1aa793,
            toInt(GraphicsUtil.keyMu()) ^ 0x1ab3cb
            )),
      });
      // Creates a 1×1 image with alpha from one ARGB pixel; the result is not kept.
      createRgbImage(new int[] { 0x88000000 }, 1, 1, true);
   }

   /** Creates the frame image cache */
   public static void cinitclone() {
      // Replaces any existing cache, discarding all of its entries and their timestamps.
      spriteCache = new SyncHashtable();
   }

   /** Release all sprites, cache, and frame table */
   public static void clears() {
    // After this, ensureLoaded, loadSprites and cinitclone must all run again before frames can be
    // drawn.
    frameTable = null;
    sprites = null;
      spriteCache = null;
   }
}
