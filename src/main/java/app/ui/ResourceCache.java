/*
 * Keeps per-id sprite entries and image records in shared maps keyed by ConfigLookup.keyFor(id).
 * getItem and getRecord both create an entry on a miss, so repeated calls with the same id return
 * the same object. getRecord fills a missing image in up to three steps: resolving image bytes by
 * a built name, loading a locally named image, and finally requesting a load, with retries
 * throttled by the record's seconds timestamp.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GameAccess;

import app.main2.ConfigValues;
import app.main2.MainCanvas;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;

import main.Bootstrap;
import main.TimeSource;

import unnamed.GameStateHelper;

public final class ResourceCache {
    /**
     * Both tables are created by cinitclone and set to null by clears.
     */
    public static SyncHashtable spriteCache;
    public static SyncHashtable bitmapCache;

    /**
     * Fixed table handed out by keys() and cut into text by the slice helpers, using index
     * arguments computed at the call site.
     */
    private static final short[] encodedKeys = {
        1750, 1749, 1749, 1750, 1744, 1735, 1683, 1858, 1800, 1803,
        1803, 1842, 1804, 1816, 1817, 1794, 1858, 784, 846, 848, 857
    };

    static {
        // Runs once, the first time the class is used, before any lookup.
        Bootstrap.setup(62);
        unnamed.GuardedAccessors2.initialize();
    }

    // Game Item
    public static SpriteEntry getItem(short id) {
        // On a miss, a blank entry is stored and the id is added to ConfigValues.keyList, so the
        // next call finds it.
        SpriteEntry item = (SpriteEntry) ChainHelper.get(Timing.spriteMap(), ConfigLookup.keyFor(id));
        if (item == null) {
            item = new SpriteEntry();
            unnamed.GuardedAccessors.put(Timing.spriteMap(), ConfigLookup.keyFor(id), item);
            BoardLayout.register(ConfigValues.keyList(), id);
        }
        return item;
    }

    public static void loadRecord(short id, byte[] data) {
        try {

            // Whether found or new, the record is stored back under the key before any data is
            // examined.
            targetIndex record = (targetIndex) ChainHelper.get(ConfigValues.recordMap(), ConfigLookup.keyFor(id));
            if (record == null) {
                record = new targetIndex();
            }
            unnamed.GuardedAccessors.put(ConfigValues.recordMap(), ConfigLookup.keyFor(id), record);

            // Non-empty data becomes the image through Image.createImage, which throws on
            // undecodable bytes; the catch below swallows that. Empty data only stamps the time in
            // seconds, for example 125000 ms as 125. Null data throws after the put and is
            // likewise swallowed.
            if (data.length > 0) {
                record.image = makeImage(data, 0, data.length);
            } else {
                long now = TimeSource.now();
                record.timestamp = (int) (now / 1000);
            }

            long now = TimeSource.now();
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns a record that already has an image at once, and returns null if anything throws.
     */
    public static targetIndex getRecord(short id) {
        try {
            targetIndex record = (targetIndex) ChainHelper.get(ConfigValues.recordMap(), ConfigLookup.keyFor(id));

            if ((record == null) || GameAccess.imageOf(record) == null) {
                if (record == null) {
                    record = new targetIndex();
                    unnamed.GuardedAccessors.put(ConfigValues.recordMap(), ConfigLookup.keyFor(id), record);

                }

                // Decoded name plus the id, resolved to image bytes
                short[] enc = keys();
                // The slice bounds come from XORing fixed constants with values read through
                // keyInt, so the name depends on those key sources.
                int k = keyInt(ChainHelper.keyI());
                StringBuffer nameBuf = unnamed.GuardedAccessors.appendShort(new StringBuffer(sliceC(enc, 0x1ac5a2 ^ keyInt(GraphicsUtil.keyD()), 0x1ab6c6 ^ keyInt(ResourceLookup.keyC()), 0x1aac54 ^ k)), id);
                record.image = imageFromBytes(ConfigValues.resolve(BoardLayout.toText(nameBuf)));

                // Retries only after more than 10 seconds. With timestamp 100, now at 111 s
                // retries (11 > 10) but 110 s does not.
                if (GameAccess.imageOf(record) == null && TimeSource.now() / 1000 - TimeSource.timestampOf(record) > 10) {
                    // Retry at most every 10 seconds while the image is missing
                    record.timestamp = (int) (TimeSource.now() / 1000);

                    // Negative ids skip the local-name attempt and go straight to the load
                    // request.
                    if (id >= 0){
                        enc = keys();
                        k = keyInt(ResourceLookup.keyB());
                        nameBuf = unnamed.GuardedAccessors.appendShort(new StringBuffer(sliceA(enc, 0xdcf8 ^ keyInt(unnamed.GuardedAccessors2.keyA()), 0x1aab14 ^ keyInt(TimeSource.keyG()), 0x1aac4e ^ k)), id);
                        enc = keys();
                        k = keyInt(CellTable.keyH());
                        // The local name joins the id-suffixed prefix with a second slice of the
                        // table.
                        String localName = lib.GuardedAccessors.joinText(nameBuf, sliceB(enc, 0xdcc8 ^ keyInt(ComparisonUtil.keyF()), 0x1ac50f ^ keyInt(lib.GuardedAccessors.keyE()), 0x1ac675 ^ k));

                        record.image = imageFromName(BoardLayout.toText(localName));
                    }

                    if (GameAccess.imageOf(record) == null){
                        // Re-stamping after the request restarts the 10-second wait before the
                        // next attempt.
                        if (Timing.allows(GuardedAccessors.probeI())) {
                            GameStateHelper.requestLoad(ConfigValues.keyList(), id);
                            record.timestamp = (int) (TimeSource.now() / 1000);
                        }
                    }

                    long now = TimeSource.now();
                }
            }
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces both tables with empty ones, dropping anything cached before.
     */
    public static void cinitclone() {
        spriteCache = new SyncHashtable();
        bitmapCache = new SyncHashtable();
    }

    public static void clears() {
        spriteCache = null;
        bitmapCache = null;
    }

    /**
     * Each helper forwards to the named routine only while its paired check holds, otherwise
     * returning null or 0.
     */
    public static Image imageFromBytes(Object object) { return lib.GuardedAccessors.probeH() < 0 ? ImageDecoder.decode((byte[]) object) : null; }
    public static Image imageFromName(Object object) { return CellTable.probeD() >= 0 ? MainCanvas.loadImage((String) object) : null; }
    public static String sliceA(Object object, int i, int i2, int i3) { return TextDecoderSeven.probeG() > 0 ? unnamed.GuardedAccessors2.decodeSlice((short[]) object, i, i2, i3) : null; }
    public static String sliceB(Object object, int i, int i2, int i3) { return CellTable.probeD() > 0 ? lib.GuardedAccessors.decodeAt((short[]) object, i, i2, i3) : null; }
    public static short[] keys() { return lib.GuardedAccessors.probeH() < 0 ? encodedKeys : null; }
    public static String sliceC(Object object, int i, int i2, int i3) { return ChainHelper.probeF() < 0 ? TextDecoderThree.decodeRange((short[]) object, i, i2, i3) : null; }
    public static int keyInt(Object object) { return ChainHelper.probeF() <= 0 ? GuardedAccessors.intOf(object) : 0; }
    public static Image makeImage(Object object, int i, int i2) { return ResourceLookup.probeE() > 0 ? Image.createImage((byte[]) object, i, i2) : null; }
}
