/*
 * Keeps per-id records, each holding an image and a time stamp, in tables keyed by
 * ConfigLookup.key; an entry is created on first use. loadRecord first builds a string from the
 * encoded table, appends the id and decodes the result into an image. If that yields nothing, it
 * falls back to loading an image from a resolved path, throttled by the record's time stamp. The
 * static helpers run their conversion only when their own configuration check passes, and return
 * null or 0 otherwise.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.main2.ConfigValues;
import app.ui.ComparisonUtil;

import game.BoardLayout;
import game.CellTable;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

public final class RecordStore2 {

  public static Cache2 recordCache;
  public static Cache2 timeCache;

  // ciphering setup
  private static final short[] encodedTable = {
      0x0844, 0x0847, 0x0847, 0x0844, 0x0842, 0x0855, 0x0801, 0x0ad4,
      0x0A9E, 0x0A9D, 0x0A9D, 0x0aa4, 0x0A9A, 0x0A8E, 0x0A8F, 0x0A94,
      0x0ad4, 0x047C, 0x0422, 0x043C, 0x0435,        };

  static {
    // Runs once when the class loads, before any method here uses the string or configuration
    // tables.
    Strings.setup(62);
    ConfigValues.init();
  }

  /**
   * Works as get-or-create. A new CacheEntry is stored under the key and the id is evicted from
   * the record cache, so a repeat call for the same id returns the stored entry without evicting
   * again.
   */
  public static CacheEntry getEntry(short recordId) {
    CacheEntry ce = (CacheEntry)BoardLayout.get(ConfigValues.cache(), ConfigLookup.key(recordId));
    if (ce == null) {
      ce = new CacheEntry();
      StringTable.put(ConfigValues.cache(), ConfigLookup.key(recordId), ce);
      GraphicsUtil.evict(ui.GuardedAccessors.recordCache(), recordId);
    }
    return ce;
  }

  public static void updateRecord(short recordId, byte[] data) {
    try {
      Record rec = (Record)BoardLayout.get(GuardedAccessors2.recordTable(), ConfigLookup.key(recordId));
      if (rec == null) {
        rec = new Record();
      }
      StringTable.put(GuardedAccessors2.recordTable(), ConfigLookup.key(recordId), rec);

      // A non-empty array replaces the image with one decoded from the whole array. An empty array
      // keeps the old image and only stamps the time in seconds. Any exception is swallowed, and
      // the record stays in the table because it was stored first.
      if (data.length > 0)
      {
        rec.data = sliceToImage(data, 0, data.length);
      } else {
        rec.time = (int)(TimeSource.now() / 1000);
      }

      TimeSource.now();
    } catch (Exception ex) {
    }
  }

  public static Record loadRecord(short recordId) {
    try {
      Record rec = (Record)BoardLayout.get(GuardedAccessors2.recordTable(), ConfigLookup.key(recordId));
      // A null result from ComparisonUtil.check marks a record as lacking usable content, so a
      // record that is already stored can also be rebuilt here.
      if (rec == null || ComparisonUtil.check(rec) == null) {
        if (rec == null) {
          rec = new Record();
          StringTable.put(GuardedAccessors2.recordTable(), ConfigLookup.key(recordId), rec);
        }

        {
          rec.data = bytesToImage(ChainHelper.decodeBytes(BoardLayout.identity(
              GuardedAccessors.appendKey(new StringBuffer(shortsToStr3(encodedData(),
                  0x1abdcb ^ keyInt(lib.GuardedAccessors.seed()),
                  0xdc79 ^ keyInt(game.main.GuardedAccessors.mask()),
                  0x1acd87 ^ keyInt(Board.keyObject()))),
              recordId))));
        }

        if (ComparisonUtil.check(rec) == null) {
          // retry at most once every 10 seconds
          if ((TimeSource.now() / 1000) - TimeSource.lastSaved(rec) > 10) {
            rec.time = (int)(TimeSource.now() / 1000);

            // Negative ids skip the path fallback, and only the time stamp above is updated for
            // them.
            if (recordId >= 0) {
              rec.data = imageFromPath(
                  BoardLayout.identity(lib.GuardedAccessors.resolve(
                      GuardedAccessors.appendKey(new StringBuffer(shortsToStr1(encodedData(),
                          0x1ab33b ^ keyInt(ui.GuardedAccessors2.salt()),
                          0x1ab9ee ^ keyInt(CellTable.offset()),
                          0x1ac3b6 ^ keyInt(GraphicsUtil.keyValue()))),
                      recordId),
                      shortsToStr2(encodedData(),
                          0x1abe37 ^ keyInt(ui.GuardedAccessors.shift()),
                          0x1aa766 ^ keyInt(ResourceLookup.bias()),
                          0x1aafd3 ^ keyInt(ConfigValues.extra())))));
            }

            if (ComparisonUtil.check(rec) == null) {
              // When the marker is enabled, a failed attempt evicts the id from the record cache
              // and refreshes the time stamp.
              if (game.main.GuardedAccessors.isEnabled(ComparisonUtil.marker())) {
                FieldAccessors.evict(ui.GuardedAccessors.recordCache(), recordId);
                rec.time = (int)(TimeSource.now() / 1000);
              }
            }

            TimeSource.now();
          }
        }
      }
      return rec;
    } catch (Exception ex) {
      return null;
    }
  }

  public static void initCaches() {
    recordCache = new Cache2();
    timeCache = new Cache2();
  }

  public static void clearCaches() {
    recordCache = null;
    timeCache = null;
  }

  public static String shortsToStr1(Object o,
      int j, int k, int l) {
    if (ConfigLookup.configState() > 0) {
      return ChainHelper.decodeShorts((short[])o, j, k, l);
    } else {
      return null;
    }
  }

  public static Image bytesToImage(Object o) {
    if (ConfigLookup.configState() > 0) {
      return ImageLoader.load((byte[])o);
    } else {
      return null;
    }
  }

  /**
   * Returns 0 when the check fails, so each XOR in loadRecord leaves its constant unchanged, for
   * example 0x1abdcb ^ 0 = 0x1abdcb.
   */
  public static int keyInt(Object o) {
    if (GuardedAccessors.state() > 0) {
      return ui.GuardedAccessors.toInt(o);
    } else {
      return 0;
    }
  }

  public static short[] encodedData() {
    if (ComparisonUtil.state() <= 0) {
      return encodedTable;
    } else {
      return null;
    }
  }

  public static String shortsToStr2(Object o,
      int j, int k, int l) {
    if (AlertHelper.state() >= 0) {
      return ui.GuardedAccessors2.decodeText((short[])o, j, k, l);
    } else {
      return null;
    }
  }

  /**
   * Decodes an image from k bytes of the array starting at offset j; updateRecord passes 0 and the
   * full length.
   */
  public static Image sliceToImage(Object o,
      int j, int k) {
    if (ConfigLookup.configState() > 0) {
      return Image.createImage((byte[])o, j, k);
    } else {
      return null;
    }
  }

  public static Image imageFromPath(Object o) {
    if (ChainHelper.state() <= 0) {
      return main.GameCanvas.loadImage((String)o);
    } else {
      return null;
    }
  }

  public static String shortsToStr3(Object o,
      int j, int k, int l) {
    if (GraphicsUtil.state() < 0) {
      return FieldAccessors.toText((short[])o, j, k, l);
    } else {
      return null;
    }
  }
}
