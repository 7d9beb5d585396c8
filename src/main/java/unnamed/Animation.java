/*
 * Plays a frame-sequence animation from a binary resource. The resource comes either from a cache
 * entry whose fields are copied in, or from a stream whose bytes go to ChainHelper.attachData;
 * readData turns such bytes into frame rectangles, per-frame item lists, a sequence of frame
 * numbers, tile arrays and a header. update steps an index through the sequence once per call, and
 * the state picked in the constructor decides whether a wrap flags the end or starts a timed
 * pause. render and renderSecondary draw the current frame's first and second item lists as
 * clipped image regions. Most field reads go through static accessors that return the field only
 * when a separate gate value holds and a fixed default otherwise.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.EntryAccess;
import CyroRia.ItemOps;

import game.BoardLayout;
import game.ImageChecks;
import game.main.FrameAccess;
import game.main.ItemAccess;
import app.main.ResourceLookup;

import game.CellTable;
import app.DataAccess;
import app.Layers;
import app.main2.ConfigValues;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import lib.Flags;
import lib.GraphicsUtil;
import lib.Keys;
import lib.Strings;
import lib.StringTable;

import main.Metrics;
import main.TimeSource;

public final class Animation {

    /**
     * Number table handed to sliceText and textFromShorts with seed-derived arguments to build the
     * stream name in load and the error messages in both render methods.
     */
    private static final short[] ENCODED = {648, 706, 705, 705, 707, 710, 723, 710, 648, 1169, 1190, 1190, 1268, 1168,
            1205, 1184, 1205, 1159, 1215, 1213, 1208, 1208, 1169, 1202, 1202, 1268, 1268, 1188, 1205, 1213, 1210, 1184,
            1174, 1211, 1184, 1184, 1211, 1209, 1169, 1202, 1202, 1262, 1615, 1656, 1656, 1578, 1614, 1643, 1662, 1643,
            1625, 1633, 1635, 1638, 1638, 1615, 1644, 1644, 1578, 1578, 1658, 1643, 1635, 1636, 1662, 1608, 1637, 1662,
            1662, 1637, 1639, 1615, 1644, 1644, 1584};

    /**
     * Selects update's branch: 0 from the no-argument constructor, and 1, 2 or 3 from the
     * timestamp given to the other constructor.
     */
    private byte state;

    /**
     * Sequence of frame numbers that update walks; readData reads each entry as a short and keeps
     * only its low byte.
     */
    public byte[] data;
    /**
     * cols is the width of the first frame rectangle, and rows the largest ItemAccess.countOf
     * value over all item offsets, both set by readData or copied from a cache entry.
     */
    public int cols, rows;
    /**
     * Four bytes that readData first derives from tile array lengths and then overwrites with
     * bytes from the stream when they are present.
     */
    public byte[] header;
    /**
     * index is the position in data and current is the frame number found there, which render uses
     * to pick a frame.
     */
    private byte current, index;
    public short kind;
    public Board layer;
    /**
     * Four slots, of which readData fills 0, 1 and 3; slot 2 keeps whatever it held before.
     */
    public byte[][] tiles;
    /**
     * Rectangles into the image, indexed by each item's tile value when drawing.
     */
    public FrameTable[] frames;
    /**
     * Serves as the loaded flag: readData sets it once the tile arrays are parsed, and isLoaded
     * retries loading while it is false.
     */
    private boolean loop;
    /**
     * While true, update only waits for the deadline and both render methods draw nothing.
     */
    private boolean active;
    /**
     * Picks the state in the constructor, and in state 2 is compared with the current time to
     * decide when the animation ends.
     */
    public long timestamp;
    private long deadline;

    /**
     * Set when the sequence wraps in states 0 and 1, or at its last position after the timestamp
     * has passed in state 2; nothing in this class clears it.
     */
    public boolean ended;

    public int period;


    /**
     * Leaves state 0 and loads nothing, so data must arrive by another path before update or
     * render do useful work.
     */
    public Animation() {
        layer = new Board();
        tiles = new byte[4][];
        kind = 0;
        state = 0;
        header = new byte[4];
    }

    /**
     * Example: timestamp -1 gives state 3, which loops forever with a pause after each pass; 0
     * gives state 1; any other value gives state 2.
     */
    public Animation(short data, long timestamp, int period) {
        layer = new Board();
        tiles = new byte[4][];
        kind = 0;
        state = 0;
        header = new byte[4];
        kind = data;
        this.timestamp = timestamp;
        this.period = period;
        // Loading runs before state is assigned, and load does not read state.
        loadIfNeeded(this);
        if (timestamp == -1) {
            state = 3;
        } else if (timestamp == 0) {
            state = 1;
        } else {
            state = 2;
        }
    }

    /**
     * A pause can only begin when Metrics.periodOf is positive. Example: now 1000 and period 500
     * give deadline 1500, and update lifts the pause on the first call after 1500.
     */
    private void setActive(boolean active) {
        if (Metrics.periodOf(this) > 0) {
            this.active = active;
            // The deadline is set only when the gated read confirms the pause, so a failing gate
            // leaves the old deadline in place.
            if (isActiveOf(this)) {
                this.deadline = TimeSource.now() + Metrics.periodOf(this);
            }
        } else {
            this.active = false;
        }
    }

    /**
     * Tries the cache first. Without a cache entry it opens a stream named from decoded text plus
     * the key and reads a length-prefixed block. Any exception is logged and the cache entry for
     * the key is removed, so a later call starts over.
     */
    private void load() {
        try {
            AnimationData entry = (AnimationData) BoardLayout.lookupEntry(ConfigValues.cacheFolder(),
                    BoardLayout.toText(TextOps.append(new StringBuffer(), Keys.keyOf(this))));
            if (entry == null) {
                short[] table = getShortTable();
                int seed = codeOf(ResourceLookup.loadSeed());
                DataInputStream w = AlertHelper.openStream(BoardLayout.toText(TextOps.append(new StringBuffer(sliceText(table,
                        0x1aaf7f ^ codeOf(DataAccess.loadSeed()),
                        0xdcb5 ^ codeOf(BoardLayout.loadSeed()), 0x1acb01 ^ seed)),
                        Keys.keyOf(this))));
                if (w != null) {
                    try {
                        // The length is cut to a short, so a value above 32767 becomes negative;
                        // the array allocation then throws, and the outer handler logs it and
                        // removes the entry.
                        byte[] c = new byte[(short) GameStateHelper.readLength(w)];
                        FieldAccessors.readFully(w, c, 0, c.length);
                        ChainHelper.attachData(this, c);
                    } finally {
                        try {
                            StringTable.closeStream(w);
                        } catch (Exception x) {
                        }
                    }
                } else {
                    // With no stream to read, the cache entry for this key is dropped.
                    FieldAccessors.removeEntry(Keys.keyOf(this));
                }
            } else {
                TimeSource.now();
                if (entry != null && Keys.isValid(entry)) {
                    layer = ResourceLookup.entryLayer(entry);
                    frames = Strings.entryFrames(entry);
                    cols = BoardLayout.entryCols(entry);
                    rows = EntryAccess.entryRows(entry);
                    data = GraphicsUtil.entryData(entry);
                    header = EntryAccess.entryHeader(entry);
                    tiles = GameStateHelper.entryTiles(entry);
                    // loop takes the result of a second Keys.isValid call on the entry, so a valid
                    // cached entry leaves the animation marked loaded without running readData.
                    loop = Keys.isValid(entry);
                }
            }
        } catch (Exception e) {
            StringTable.logError(e);
            FieldAccessors.removeEntry(Keys.keyOf(this));
        }
    }


    /**
     * On a miss it starts another load but still returns false, so the current draw is skipped
     * even when that load succeeds.
     */
    private boolean isLoaded() {
        if (loopOf(this)) {
            return true;
        } else {
            loadIfNeeded(this);
            return false;
        }
    }



    /**
     * Does nothing while the frame list is empty. Exceptions are swallowed, so an empty data array
     * reading data[0] just ends the call, with ended already set in states 0 and 1.
     */
    public final void update() {
        if (GraphicsUtil.sizeOf(FieldAccessors.frameOf(this)) > 0) {
            try {
                if (!isActiveOf(this)) {
                    switch (stateOf(this)) {
                        // Example with data length 3 at index 2: index becomes 3, which is not
                        // less than 3, so ended is set, index goes back to 0 and current becomes
                        // data[0]. States 0 and 1 behave the same.
                        case 0:
                            index = (byte) (indexOf(this) + 1);
                            if (indexOf(this) >= GameStateHelper.dataOf(this).length) {
                                ended = true;
                                index = 0;
                            }
                            this.current = (byte) (GameStateHelper.dataOf(this)[indexOf(this)]);
                            break;
                        case 1:
                            index = (byte) (indexOf(this) + 1);
                            if (indexOf(this) >= GameStateHelper.dataOf(this).length) {
                                index = 0;
                                ended = true;
                            }
                            this.current = (byte) (GameStateHelper.dataOf(this)[indexOf(this)]);
                            break;
                        case 2:
                            index = (byte) (indexOf(this) + 1);
                            // The byte cast matches index's type, so the end test fires on the
                            // last position, not after the wrap, and only once the timestamp is
                            // already past.
                            if (indexOf(this) == (byte) (GameStateHelper.dataOf(this).length - 1)) {
                                if (DataAccess.timestampOf(this) - TimeSource.now() < 0)
                                    ended = true;
                            }
                            // In state 2 a wrap starts a pause instead of ending, so the sequence
                            // replays after each period until the timestamp expires.
                            if (indexOf(this) >= GameStateHelper.dataOf(this).length) {
                                index = 0;
                                setActiveOf(this, true);
                            }
                            this.current = (byte) (GameStateHelper.dataOf(this)[indexOf(this)]);
                            break;
                        // State 3 wraps and pauses on every pass and never sets ended.
                        case 3:
                            index = (byte) (indexOf(this) + 1);
                            if (indexOf(this) >= GameStateHelper.dataOf(this).length) {
                                index = 0;
                                setActiveOf(this, true);
                            }
                            this.current = (byte) (GameStateHelper.dataOf(this)[indexOf(this)]);
                            break;
                    }

                } else {
                    // index stays 0 during the pause, so the next call after it moves on to
                    // position 1.
                    if (deadlineOf(this) - TimeSource.now() < 0) {
                        setActiveOf(this, false);
                    }
                }
            } catch (Exception e) {
            }

        }

    }



    /**
     * Draws every item in the current frame's first list. Each item picks a rectangle from frames
     * by its tile value, and that region of the image looked up by this animation's key is drawn
     * at the item's offset from (x, y).
     */
    public final void render(GraphicsHelper g, int x, int y) {
        try {
            if (!isLoadedOf(this)) return;
            if (!isActiveOf(this)) {
                // A current frame number outside the frame list draws nothing instead of throwing.
                if (currentOf(this) >= GraphicsUtil.sizeOf(FieldAccessors.frameOf(this)))
                    return;
                Board b = FrameAccess.firstList((vibrateFlag) ItemAccess.itemAt(FieldAccessors.frameOf(this), currentOf(this)));
                for (int i = 0; i < GraphicsUtil.sizeOf(b); i++) {
                    musicVolume temp = (musicVolume) ItemAccess.itemAt(b, i);
                    FrameTable f = ConfigValues.framesOf(this)[ItemAccess.tileOf(temp)];
                    // The image is looked up again for each item by the same key, so every item in
                    // a frame draws from one image.
                    cursorIndex image = EntryAccess.imageFor(Keys.keyOf(this));

                    if (image != null && DataAccess.imageOf(image) != null) {
                        short temp_x = Metrics.xOf(temp);
                        short w = ItemOps.widthOf(f);
                        short h = Strings.heightOf(f);
                        short u = TimeSource.leftOf(f);
                        short v = AlertHelper.topOf(f);
                        short ix = u;
                        short iy = v;
                        // A source origin past the image edge falls back to 0, and the width and
                        // height are then trimmed to the image. Example: image 64 wide, u 50, w 20
                        // gives ix 50 and wi 14; u 70 gives ix 0 and wi 20.
                        if (u > imageWidth(DataAccess.imageOf(image))) {
                            ix = 0;
                        }
                        if (v > imageHeight(DataAccess.imageOf(image))) {
                            iy = 0;
                        }
                        int wi = w;
                        int he = h;

                        if (ix + w > imageWidth(DataAccess.imageOf(image))) {
                            wi = imageWidth(DataAccess.imageOf(image)) - ix;
                        }
                        if (iy + h > imageHeight(DataAccess.imageOf(image))) {
                            he = imageHeight(DataAccess.imageOf(image)) - iy;
                        }

                        // drawRegion(Image src, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor)
                        drawImageRegion(g,
                                DataAccess.imageOf(image),
                                ix,
                                iy, wi, he,
                                ItemAccess.flipOf(temp) == 1 ? 2 : 0, x + temp_x, y + TimeSource.offsetOf(temp), 0);
                    }
                }
            }
        } catch (Exception e) {
            // Logs the error, then prints a line built from the encoded table and this animation's
            // key.
            StringTable.logError(e);
            PrintStream ps = FrameAccess.console();
            short[] table = getShortTable();
            int seed = codeOf(Keys.renderSeed());
            ChainHelper.printLine(ps,
                    BoardLayout.toText(TextOps.append(new StringBuffer(textFromShorts(table,
                    0x1ac26a ^ codeOf(StringTable.renderSeed()),
                    0x1aba46 ^ codeOf(DataAccess.renderSeed()), 0x1ac593 ^ seed)),
                    Keys.keyOf(this))));
        }

    }

    /** Draws the parts of the current frame that belong to its second list. */
    public final void renderSecondary(GraphicsHelper g, int x, int y) {
        try {
            if (!isLoadedOf(this)) return;
            if (!isActiveOf(this)) {
                if (currentOf(this) >= GraphicsUtil.sizeOf(FieldAccessors.frameOf(this)))
                    return;
                // Uses the same clipping as render but takes the frame's second list, which holds
                // the items that readData filed under a non-zero layer; changes to the clipping
                // have to be made in both methods.
                Board b = TimeSource.secondListOf((vibrateFlag) ItemAccess.itemAt(FieldAccessors.frameOf(this), currentOf(this)));
                for (int i = 0; i < GraphicsUtil.sizeOf(b); i++) {
                    musicVolume temp = (musicVolume) ItemAccess.itemAt(b, i);
                    FrameTable f = ConfigValues.framesOf(this)[ItemAccess.tileOf(temp)];
                    cursorIndex image = EntryAccess.imageFor(Keys.keyOf(this));

                    if (image != null && DataAccess.imageOf(image) != null) {
                        short temp_x = Metrics.xOf(temp);
                        short w = ItemOps.widthOf(f);
                        short h = Strings.heightOf(f);
                        short u = TimeSource.leftOf(f);
                        short v = AlertHelper.topOf(f);
                        short ix = u;
                        short iy = v;
                        if (u > imageWidth(DataAccess.imageOf(image))) {
                            ix = 0;
                        }
                        if (v > imageHeight(DataAccess.imageOf(image))) {
                            iy = 0;
                        }
                        int wi = w;
                        int he = h;

                        if (ix + w > imageWidth(DataAccess.imageOf(image))) {
                            wi = imageWidth(DataAccess.imageOf(image)) - ix;
                        }
                        if (iy + h > imageHeight(DataAccess.imageOf(image))) {
                            he = imageHeight(DataAccess.imageOf(image)) - iy;
                        }

                        drawImageRegion(g,
                                DataAccess.imageOf(image),
                                ix,
                                iy, wi, he,
                                ItemAccess.flipOf(temp) == 1 ? 2 : 0, x + temp_x, y + TimeSource.offsetOf(temp), 0);
                    }
                }
            }
        } catch (Exception e) {
            // Same reporting as render, but the text is built through sliceText with its own
            // numbers.
            StringTable.logError(e);
            PrintStream ps = FrameAccess.console();
            short[] table = getShortTable();
            int seed = codeOf(DataAccess.overlaySeed());
            ChainHelper.printLine(ps,
                    BoardLayout.toText(TextOps.append(new StringBuffer(sliceText(table,
                    0x1abaaa ^ codeOf(StringTable.overlaySeed()),
                    0x1ac182 ^ codeOf(ChainHelper.overlaySeed()), 0x1abce9 ^ seed)),
                    Keys.keyOf(this))));
        }

    }

    /**
     * Reads, in order: a frame-rectangle count and that many entries of five unsigned values with
     * the first skipped; a short frame count and, for each frame, a byte item count and items of
     * short x, short y, byte image index, byte mode and byte group; an unsigned sequence length
     * and that many shorts; one byte that is not kept; three byte-length-prefixed byte arrays; and
     * three header bytes. Any exception stops parsing silently.
     */
    public final void readData(byte[] data) {
        if (data == null) return;
        DataInputStream is = null;
        try {
            // Clearing first stops a second call from appending frames onto the old list.
            EntryAccess.clear(FieldAccessors.frameOf(this));
            this.frames = null;
            is = new DataInputStream(
                    new ByteArrayInputStream(data)
            );

            final int count = DataAccess.readByte(is);
            this.frames = new FrameTable[count];
            for (int i = 0; i < count; ++i) {
                FrameTable[] table = ConfigValues.framesOf(this);
                // the leading value of each frame entry is skipped
                FieldAccessors.readUnsigned(is);
                table[i] = new FrameTable(
                            FieldAccessors.readUnsigned(is),
                            FieldAccessors.readUnsigned(is),
                            FieldAccessors.readUnsigned(is),
                            FieldAccessors.readUnsigned(is)
                );
            }

            final int fileCount = BoardLayout.readShort(is);
            // largest item offset over all frames
            int oCols = 0;
            int pi = 0;
            while (pi < fileCount){
                final int numItems = DataAccess.readByte(is);
                int j = 0;
                Board s = new Board();
                Board r = new Board();
                while(j < numItems){
                    short x = BoardLayout.readShort(is);
                    short y = BoardLayout.readShort(is);
                    byte imageIndex = DataAccess.readByte(is);
                    musicVolume m_volume = new musicVolume(x, y, imageIndex);
                    m_volume.mode = DataAccess.readByte(is);
                    m_volume.group = DataAccess.readByte(is);
                    // Layer 0 items go to the first list, which render draws, and all others go to
                    // the second, which renderSecondary draws.
                    if (Layers.layerOf(m_volume) == 0){
                        ItemOps.addItem(s, m_volume);
                    }else{
                        ItemOps.addItem(r, m_volume);
                    }
                    int newHeight = ItemAccess.countOf(TimeSource.offsetOf(m_volume));
                    if (oCols < newHeight) oCols = newHeight;
                    j++;
                }
                vibrateFlag part = new vibrateFlag(s, r);
                ItemOps.addItem(FieldAccessors.frameOf(this), part);
                pi++;
            }
            // With zero rectangles, frames[0] throws here, parsing stops and loop stays false, so
            // isLoaded keeps retrying the load.
            cols = ItemOps.widthOf(ConfigValues.framesOf(this)[0]);
            rows = (short) oCols;
            // Cut to a short, so a value above 32767 becomes negative and the allocation throws
            // into the silent outer catch.
            short bufferSize = (short) FieldAccessors.readUnsigned(is);
            this.data = new byte[bufferSize];

            for (int k = 0; k < bufferSize; k++) {
                GameStateHelper.dataOf(this)[k] = (byte) BoardLayout.readShort(is);
            }

            // unused byte
            DataAccess.readByte(is);
            final int tt_len = DataAccess.readByte(is);
            EntryAccess.tilesOf(this)[0] = new byte[tt_len];
            for (byte k = 0; k < tt_len; k++) {
                EntryAccess.tilesOf(this)[0][k] = DataAccess.readByte(is);
            }
            final int mm_len = DataAccess.readByte(is);
            EntryAccess.tilesOf(this)[1] = new byte[mm_len];
            for (byte k = 0; k < mm_len; k++) {
                EntryAccess.tilesOf(this)[1][k] = DataAccess.readByte(is);
            }
            final int nn_len = DataAccess.readByte(is);
            EntryAccess.tilesOf(this)[3] = new byte[nn_len];
            for (byte k = 0; k < nn_len; k++) {
                EntryAccess.tilesOf(this)[3][k] = DataAccess.readByte(is);
            }
            // Set before the header is read, so a stream that ends inside the header still counts
            // as loaded.
            loop = true;

            try {
                // Defaults come from the array lengths minus 7; for example tiles[0] of length 10
                // gives header[0] = 3. Slots 2 and 3 both use tiles[3].
                FrameAccess.headerOf(this)[0] = (byte) (EntryAccess.tilesOf(this)[0].length - 7);
                FrameAccess.headerOf(this)[1] = (byte) (EntryAccess.tilesOf(this)[1].length - 7);

                FrameAccess.headerOf(this)[2] = (byte) (EntryAccess.tilesOf(this)[3].length - 7);
                FrameAccess.headerOf(this)[3] = (byte) (EntryAccess.tilesOf(this)[3].length - 7);
            } catch (Exception e) {
            }
            try {
                // Stream bytes replace the defaults one by one; if the stream ends partway, the
                // earlier slots keep what was read and the later ones keep their defaults. Slot 3
                // always copies slot 2 once slot 2 is read.
                FrameAccess.headerOf(this)[0] = DataAccess.readByte(is);
                FrameAccess.headerOf(this)[1] = DataAccess.readByte(is);
                FrameAccess.headerOf(this)[2] = DataAccess.readByte(is);
                FrameAccess.headerOf(this)[3] = FrameAccess.headerOf(this)[2];
            } catch (Exception e) {
            }
        } catch (Exception e) {
        } finally {
            // Runs on success and on failure; is may still be null if the frame list clear threw
            // before the stream was made.
            try {
                StringTable.closeStream(is);
            } catch (Exception x) {
            }
        }
    }

    /**
     * Returns decoded text only when TextGuard.level() is at most 0, and null otherwise.
     */
    public static String textFromShorts(Object l, int value, int start, int alt) {
        return (TextGuard.level() <= 0) ? GameStateHelper.sliceShorts((short[]) l, value, start, alt) : null;
    }

    /**
     * Like the other static accessors, it returns the field only when its gate value holds, and
     * otherwise a fixed default, here false.
     */
    public static boolean isActiveOf(Object o) {
        return (ConfigValues.flagKey() < 0) ? ((Animation) o).active : false;
    }

    /**
     * Image height, or 0 when the gate fails, in which case render trims the drawn height to a
     * negative value or resets the origin.
     */
    public static int imageHeight(Object o) {
        return (BoardLayout.heightKey() >= 0) ? ((Image) o).getHeight() : 0;
    }

    /**
     * Decoded text when EntryAccess.sliceFlag() is positive, and null otherwise.
     */
    public static String sliceText(Object name, int c, int d, int a) {
        return (EntryAccess.sliceFlag() > 0) ? BoardLayout.sliceText((short[]) name, c, d, a) : null;
    }

    /**
     * Loading happens only when Layers.checkKey() is not negative, which holds for both the
     * constructor and isLoaded's retries.
     */
    public static void loadIfNeeded(Object o) {
        if (Layers.checkKey() >= 0) ((Animation) o).load();
    }

    public static int imageWidth(Object o) {
        return (ImageChecks.widthKey() >= 0) ? ((Image) o).getWidth() : 0;
    }

    /**
     * Returns 0 when the gate fails, which makes update's deadline test true whenever the current
     * time is positive.
     */
    public static long deadlineOf(Object o) {
        return (BoardLayout.heightKey() > 0) ? ((Animation) o).deadline : 0;
    }

    /**
     * Draws only when CellTable.drawKey() is negative; otherwise the call does nothing.
     */
    public static void drawImageRegion(Object o, Object img, int x_src, int y_src, int w, int h, int transform, int x_dst, int y_dst, int anchor) {
        if (CellTable.drawKey() < 0)
            ((GraphicsHelper) o).drawRegion4((Image) img, x_src, y_src, w, h, transform, x_dst, y_dst, anchor);
    }

    public static byte currentOf(Object o) {
        return (Flags.flagKey() < 0) ? ((Animation) o).current : 0;
    }

    /**
     * Hands out the shared array itself, so callers must not change it.
     */
    public static short[] getShortTable() {
        return (BoardLayout.heightKey() >= 0) ? ENCODED : null;
    }

    public static byte stateOf(Object o) {
        return (BoardLayout.heightKey() > 0) ? ((Animation) o).state : 0;
    }

    public static byte indexOf(Object o) {
        return (Keys.indexKey() <= 0) ? ((Animation) o).index : 0;
    }

    public static boolean loopOf(Object o) {
        return (FieldAccessors.loopKey() >= 0) ? ((Animation) o).loop : false;
    }

    public static boolean isLoadedOf(Object o) {
        return (TimeSource.ready() > 0) ? ((Animation) o).isLoaded() : false;
    }

    /**
     * Value that load and the render methods XOR with fixed constants to get the arguments for
     * decoding text; it is 0 when the gate fails.
     */
    public static int codeOf(Object k) {
        return (ConfigValues.flagKey() <= 0) ? CellTable.lengthOf(k) : 0;
    }

    /**
     * Pauses or resumes through setActive only when GameStateHelper.stopKey() is not negative.
     */
    public static void setActiveOf(Object o, boolean active) {
        if (GameStateHelper.stopKey() >= 0) ((Animation) o).setActive(active);
    }

}
