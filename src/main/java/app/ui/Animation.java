/*
 * Plays a sprite animation. Its binary description comes either from a shared cache entry or from
 * a resource stream parsed by load into sprite sheets, layered frames, a frame sequence and byte
 * tables. A caller builds an instance (the parameterised constructor starts the load), calls
 * advance once per tick and then drawFrame and drawFrameAlt to draw the two part lists of the
 * current frame. advance and the draw methods share index, current and the active/deadline pause.
 * While a pause runs, or before loading has succeeded, nothing is drawn. Most static helpers
 * return a field or forward a call only when some class's guard() check passes, and return 0,
 * false or null otherwise.
 */
package app.ui;

import CyroRia.AlertHelper;
import support.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.GameAccessors;
import app.main.ResourceLookup;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.LibAccessors;
import lib.RegionAccess;
import lib.StringTable;
import lib.Strings;

import main.MainAccessors;
import main.TimeSource;

import unnamed.DataFields;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.StreamUtil;

/**
 * Keeps one animation's playback position alongside the frame data it draws from; each instance
 * owns its own lists and arrays unless they were copied by reference from a cached entry.
 */
public final class Animation {
    /**
     * Frame number taken from sequence at the current index; it indexes into frames when drawing.
     */
    private byte current;
    /**
     * Order in which frame numbers are shown; each entry is read as a short and narrowed to a
     * byte.
     */
    public byte[] sequence;
    /**
     * One FrameLayers per frame, holding that frame's two part lists.
     */
    public ItemList frames = new ItemList();
    public SpriteSheet[] sheets;
    /**
     * Four bytes filled at the end of load, where slot 3 copies slot 2.
     */
    public byte[] offsets;
    /**
     * Position within sequence; advance wraps it back to 0 once it passes the last entry.
     */
    private byte index;
    /**
     * Playback mode 0 to 3, which selects the wrap and finish rules in advance; only the default
     * constructor leaves it at 0.
     */
    private byte mode;
    /**
     * Set by advance when play is over under the current mode; nothing here clears it again.
     */
    public boolean finished;
    public short id;
    /**
     * Largest Board.extentOf value over every part's y position, computed in load.
     */
    public int height;
    /**
     * Time at which the current pause ends, as now() plus the delay from AnimationTiming.
     */
    private long deadline;
    /**
     * Compared against now() only in mode 2, where it decides when finished is raised.
     */
    public long endTime;
    /**
     * True while a pause between loops runs; advance holds the frame and the draw methods draw
     * nothing until deadline passes.
     */
    private boolean active;
    /**
     * Four slots, of which load fills 0, 1 and 3; slot 2 stays null.
     */
    public byte[][] tables;
    /**
     * Width of the first sprite sheet read in load.
     */
    public int width;
    public int param;
    /**
     * Becomes true only once load has read every table, or when copied from a loaded cache entry.
     */
    private boolean loaded;
    /**
     * Shared short table returned by getEncodedData and sliced by the decode helpers to build the
     * resource name and the error text.
     */
    private static final short[] encodedData = new short[]{1351, 1293, 1294, 1294, 1292, 1289, 1308, 1289, 1351, 2987, 2972, 2972, 3022, 2986, 2959, 2970, 2959, 3005, 2949, 2951, 2946, 2946, 2987, 2952, 2952, 3022, 3022, 2974, 2959, 2951, 2944, 2970, 2988, 2945, 2970, 2970, 2945, 2947, 2987, 2952, 2952, 3028, 392, 447, 447, 493, 393, 428, 441, 428, 414, 422, 420, 417, 417, 392, 427, 427, 493, 493, 445, 428, 420, 419, 441, 399, 418, 441, 441, 418, 416, 392, 427, 427, 503};

    /**
     * Leaves mode 0, four empty table slots and four zero offsets, and does not load anything.
     */
    public Animation() {
        new ItemList();
        this.tables = new byte[4][];
        new ItemList();
        this.id = 0;
        this.mode = 0;
        this.offsets = new byte[4];
        new ItemList();
    }

    /**
     * Starts loading right away, so the frame data may already be present when the constructor
     * returns.
     */
    public Animation(short id, long endTime, int param) {
        new ItemList();
        this.tables = new byte[4][];
        new ItemList();
        this.id = 0;
        this.mode = 0;
        this.offsets = new byte[4];
        new ItemList();
        this.id = id;
        this.endTime = endTime;
        this.param = param;
        loadIfNeeded(this);
        // -1 loops, 0 plays once, any other value loops until endTime
        if (endTime == -1L) {
            this.mode = (byte) 3;
        } else if (endTime == 0L) {
            this.mode = (byte) 1;
        } else {
            this.mode = (byte) 2;
        }
    }

    /**
     * A pause can start only when AnimationTiming gives a positive delay; with a delay of 0 or
     * less, active is forced false, so loop-end pauses are skipped. For example, a delay of 200
     * sets deadline to now() plus 200.
     */
    private void applyActive(boolean z) {
        if (AnimationTiming.delayOf(this) > 0) {
            this.active = z;
            if (isActive(this)) {
                this.deadline = TimeSource.now() + AnimationTiming.delayOf(this);
            }
        } else {
            this.active = false;
        }
    }

    /**
     * Takes the data from a cache entry found by the animation id when one exists; otherwise reads
     * the resource bytes and hands them to ChainHelper.load. Any exception is reported together
     * with the id, and the instance stays unloaded.
     */
    private void loadFromResource() {
        try {
            AnimationData cached = (AnimationData) ChainHelper.lookup(Timing.cache(), BoardLayout.text(StreamUtil.append(new StringBuffer(), ChainHelper.idOf(this))));
            if (cached == null) {
                short[] data = getEncodedData();
                int key = sizeOf(StringTable.keySource());
                // The resource name is a decoded prefix followed by the animation id.
                DataInputStream stream = StreamUtil.openResource(BoardLayout.text(StreamUtil.append(new StringBuffer(decodeSliceB(data,
                        0xdcba ^ sizeOf(GameStateHelper.keySource()),
                        0xdc4f ^ sizeOf(GameAccessors.keySource()), 0x1abf40 ^ key)),
                        ChainHelper.idOf(this))));
                if (stream != null) {
                    try {
                        // The buffer size is the count the stream reports as available, narrowed
                        // to a short, and readFully then fills exactly that many bytes.
                        byte[] bytes = new byte[(short) GameStateHelper.available(stream)];
                        FieldAccessors.readFully(stream, bytes, 0, bytes.length);
                        ChainHelper.load(this, bytes);
                    } finally {
                        // Closed in finally, so the stream is released even when reading or
                        // parsing throws.
                        StringTable.close(stream);
                    }
                } else {
                    // A missing resource is reported by id; loaded stays false, so later isReady
                    // calls try to load again.
                    TimeSource.reportMissing(ChainHelper.idOf(this));
                }
            } else {
                TimeSource.now();
                // Fields are copied only from an entry that is itself loaded; the arrays and lists
                // are taken by reference from the entry.
                if (cached != null && DataFields.isLoaded(cached)) {
                    this.frames = FieldAccessors.framesOf(cached);
                    this.sheets = AnimationIO.sheetsOf(cached);
                    this.width = MainAccessors.widthOf(cached);
                    this.height = MainAccessors.heightOf(cached);
                    this.sequence = DataFields.sequenceOf(cached);
                    this.offsets = MainAccessors.offsetsOf(cached);
                    this.tables = GraphicsUtil.tablesOf(cached);
                    this.loaded = DataFields.isLoaded(cached);
                }
            }
        } catch (Exception e) {
            StringTable.report(e);
            TimeSource.reportMissing(ChainHelper.idOf(this));
        }
    }

    /**
     * Returns true only when already loaded. Otherwise it starts a load and returns false even if
     * that load succeeds, so the caller skips drawing on this call and draws on the next.
     */
    private boolean ensureLoaded() {
        if (isLoaded(this)) {
            return true;
        }
        loadIfNeeded(this);
        return false;
    }

    /**
     * Gives ObjectAccess.keyOf for the object when AnimationIO's guard is negative, else 0;
     * callers XOR the result into the decode arguments.
     */
    public static int sizeOf(Object obj) {
        return AnimationIO.guard() < 0 ? ObjectAccess.keyOf(obj) : 0;
    }

    /**
     * Forwards the table and the three ints to Board.decode; it returns null when the guard check
     * fails.
     */
    public static String decodeSliceB(Object obj, int s, int e, int x) {
        return Strings.guard() < 0 ? Board.decode((short[]) obj, s, e, x) : null;
    }

    public static byte currentByteOf(Object obj) {
        if (AlertHelper.guard() > 0) {
            return ((Animation) obj).current;
        }
        return (byte) 0;
    }

    /**
     * The cast means only an Animation may be passed here.
     */
    public static void loadIfNeeded(Object obj) {
        if (AnimationIO.guard() <= 0) {
            ((Animation) obj).loadFromResource();
        }
    }

    /**
     * Reads the width of an Image, not of an Animation; drawFrame uses it to clip the source
     * region.
     */
    public static int widthOf(Object obj) {
        return AnimationIO.guard() < 0 ? ((Image) obj).getWidth() : 0;
    }

    public static boolean isLoaded(Object obj) {
        if (Timing.guard() > 0) {
            return ((Animation) obj).loaded;
        }
        return false;
    }

    public static boolean isActive(Object obj) {
        return ConfigLookup.guard() >= 0 ? ((Animation) obj).active : false;
    }

    /**
     * Delegates to ensureLoaded, so calling it can itself start a load.
     */
    public static boolean isReady(Object obj) {
        return RegionAccess.guard() < 0 ? ((Animation) obj).ensureLoaded() : false;
    }

    /**
     * Same as decodeSliceB but through FieldAccessors.decode and a different guard.
     */
    public static String decodeSlice(Object obj, int s, int e, int x) {
        return RegionAccess.guard() < 0 ? FieldAccessors.decode((short[]) obj, s, e, x) : null;
    }

    /**
     * Steps playback by one tick, and does nothing while frames is empty. Modes 0 and 1 play the
     * sequence once and raise finished when it wraps. Modes 2 and 3 loop, pausing after each pass.
     * Exceptions, such as an empty or null sequence, are swallowed, so a broken animation simply
     * stops moving.
     */
    public final void advance() {
        if (GraphicsUtil.sizeOf(Board.framesOf(this)) > 0) {
            try {
                if (!isActive(this)) {
                    switch (modeOf(this)) {
                        case 0:
                            // With a sequence of length 3 and index 2, index becomes 3, which is
                            // at least 3, so finished is set, index returns to 0 and current
                            // becomes sequence[0].
                            this.index = (byte) (indexOf(this) + 1);
                            if (indexOf(this) >= GameStateHelper.sequenceOf(this).length) {
                                this.finished = true;
                                this.index = (byte) 0;
                            }
                            this.current = (byte) GameStateHelper.sequenceOf(this)[indexOf(this)];
                            break;
                        case 1:
                            this.index = (byte) (indexOf(this) + 1);
                            if (indexOf(this) >= GameStateHelper.sequenceOf(this).length) {
                                this.index = (byte) 0;
                                this.finished = true;
                            }
                            this.current = (byte) GameStateHelper.sequenceOf(this)[indexOf(this)];
                            break;
                        case 2:
                            this.index = (byte) (indexOf(this) + 1);
                            // finished is raised on reaching the last entry only once endTime has
                            // passed. Comparing the difference with 0 rather than the two times
                            // directly keeps the test right across long wrap-around. Play still
                            // continues looping afterwards.
                            if (indexOf(this) == (byte) (GameStateHelper.sequenceOf(this).length - 1)
                                    && DataFields.endTimeOf(this) - TimeSource.now() < 0L) {
                                this.finished = true;
                            }
                            // Wrapping starts the between-loop pause, which applyActive starts
                            // only if the delay is positive.
                            if (indexOf(this) >= GameStateHelper.sequenceOf(this).length) {
                                this.index = (byte) 0;
                                setActiveFlag(this, true);
                            }
                            this.current = (byte) GameStateHelper.sequenceOf(this)[indexOf(this)];
                            break;
                        case 3:
                            this.index = (byte) (indexOf(this) + 1);
                            if (indexOf(this) >= GameStateHelper.sequenceOf(this).length) {
                                this.index = (byte) 0;
                                setActiveFlag(this, true);
                            }
                            // Mode 3 never sets finished, so it loops until the caller stops
                            // calling advance.
                            this.current = (byte) GameStateHelper.sequenceOf(this)[indexOf(this)];
                            break;
                        default:
                            break;
                    }
                } else if (deadlineOf(this) - TimeSource.now() < 0L) {
                    setActiveFlag(this, false);
                }
            } catch (Exception e) {
            }
        }
    }

    public static byte modeOf(Object obj) {
        if (ResourceLookup.guard() >= 0) {
            return ((Animation) obj).mode;
        }
        return (byte) 0;
    }

    public static int heightOf(Object obj) {
        return Strings.guard() < 0 ? ((Image) obj).getHeight() : 0;
    }

    /**
     * Routes through applyActive, so the delay rule applies to every change of the flag.
     */
    public static void setActiveFlag(Object obj, boolean z) {
        if (AnimationTiming.guard() >= 0) {
            ((Animation) obj).applyActive(z);
        }
    }

    /**
     * Forwards to Painter.drawRegion with the image and eight ints; the draw methods pass source
     * x, y, width and height, a transform, destination x and y, and 0.
     */
    public static void drawImageRegion(Object obj, Object obj2, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (AlertHelper.guard() >= 0) {
            ((Painter) obj).drawRegion((Image) obj2, i, i2, i3, i4, i5, i6, i7, i8);
        }
    }

    /**
     * Gives 0 when the guard fails, which advance reads as a deadline already past.
     */
    public static long deadlineOf(Object obj) {
        return ResourceLookup.guard() >= 0 ? ((Animation) obj).deadline : 0L;
    }

    public static byte indexOf(Object obj) {
        return FieldAccessors.guard() >= 0 ? ((Animation) obj).index : (byte) 0;
    }

    public static String decodeSliceC(Object obj, int s, int e, int x) {
        return Board.guard() <= 0 ? LibAccessors.decode((short[]) obj, s, e, x) : null;
    }

    /**
     * Draws the parts in the current frame's backPartsOf list. Each part is offset by x and y, and
     * its source rectangle is clipped to the image. Nothing is drawn until the animation is
     * loaded, while paused, or when current is not below the frame count.
     */
    public final void drawFrame(Painter g, int x, int y) {
        try {
            if (isReady(this) && !isActive(this) && currentByteOf(this) < GraphicsUtil.sizeOf(Board.framesOf(this))) {
                ItemList parts = Board.backPartsOf((FrameLayers) BoardLayout.elementAt(Board.framesOf(this), currentByteOf(this)));
                for (int i = 0; i < GraphicsUtil.sizeOf(parts); i++) {
                    Triplet triplet = (Triplet) BoardLayout.elementAt(parts, i);
                    // The triplet's sheet index picks the sprite sheet, and the image itself is
                    // looked up by the animation id, so every sheet cuts from the same image.
                    SpriteSheet spriteSheet = GraphicsUtil.sheetsOf(this)[AlertHelper.sheetIndexOf(triplet)];
                    ImageResource resource = DataFields.imageResourceOf(ChainHelper.idOf(this));
                    if (resource != null && GameAccessors.imageOf(resource) != null) {
                        short partX = CellTable.xOf(triplet);
                        short frameWidth = GameAccessors.widthOf(spriteSheet);
                        short frameHeight = GameAccessors.heightOf(spriteSheet);
                        short sourceX = LibAccessors.srcXOf(spriteSheet);
                        short sourceY = RegionAccess.srcYOf(spriteSheet);
                        short clipX = sourceX;
                        // A source x past the image's right edge falls back to 0; a source x
                        // exactly equal to the width is kept and later gives a region width of 0.
                        if (sourceX > widthOf(GameAccessors.imageOf(resource))) {
                            clipX = 0;
                        }
                        short clipY = sourceY;
                        if (sourceY > heightOf(GameAccessors.imageOf(resource))) {
                            clipY = 0;
                        }
                        int regionWidth = frameWidth;
                        // The region is cut short at the image edge. With an image 100 wide,
                        // source x 90 and a frame width of 20, the region width becomes 100 - 90 =
                        // 10.
                        if (clipX + frameWidth > widthOf(GameAccessors.imageOf(resource))) {
                            regionWidth = widthOf(GameAccessors.imageOf(resource)) - clipX;
                        }
                        int regionHeight = frameHeight;
                        if (clipY + frameHeight > heightOf(GameAccessors.imageOf(resource))) {
                            regionHeight = heightOf(GameAccessors.imageOf(resource)) - clipY;
                        }
                        Image image = GameAccessors.imageOf(resource);
                        int transform;
                        // A flip value of 1 selects transform 2; any other value draws with
                        // transform 0.
                        if (ObjectAccess.flipOf(triplet) == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        drawImageRegion(g, image, clipX, clipY, regionWidth, regionHeight, transform, partX + x, y + CellTable.yOf(triplet), 0);
                    }
                }
            }
        } catch (Exception e) {
            // On failure, prints a decoded message followed by the animation id to ConfigLookup's
            // stream and carries on.
            StringTable.report(e);
            PrintStream stream = ConfigLookup.out();
            short[] data = getEncodedData();
            int key = sizeOf(Board.keySource());
            ChainHelper.println(stream, BoardLayout.text(StreamUtil.append(new StringBuffer(decodeSlice(data,
                    0x1aae80 ^ sizeOf(FieldAccessors.keySource()),
                    0x1aa701 ^ sizeOf(GraphicsUtil.keySource()), 0x1acee3 ^ key)),
                    ChainHelper.idOf(this))));
        }
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public static short[] getEncodedData() {
        return Strings.guard() <= 0 ? encodedData : null;
    }

    /**
     * Parses the binary layout in order: sprite sheets, frames with their parts, the sequence, one
     * skipped byte, tables 0, 1 and 3, then three offset bytes. loaded becomes true only after the
     * tables are read, so a stream that ends early or holds a negative count leaves the animation
     * unloaded, because all exceptions are swallowed here.
     */
    public final void load(byte[] bArr) {
        if (bArr != null) {
            DataInputStream dataInputStream = null;
            try {
                // Clears the old frames and sheets first so that a reload does not append to
                // earlier data.
                StringTable.clear(Board.framesOf(this));
                this.sheets = null;
                dataInputStream = new DataInputStream(new ByteArrayInputStream(bArr));
                byte sheetCount = AnimationIO.readByte(dataInputStream);
                this.sheets = new SpriteSheet[sheetCount];
                for (int i = 0; i < sheetCount; i++) {
                    SpriteSheet[] spriteSheetArr = GraphicsUtil.sheetsOf(this);
                    // One number before each sheet's four is read and discarded.
                    FieldAccessors.readNumber(dataInputStream);
                    spriteSheetArr[i] = new SpriteSheet(FieldAccessors.readNumber(dataInputStream),
                            FieldAccessors.readNumber(dataInputStream), FieldAccessors.readNumber(dataInputStream),
                            FieldAccessors.readNumber(dataInputStream));
                }
                short frameCount = BoardLayout.readShort(dataInputStream);
                int maxExtent = 0;
                for (int frame = 0; frame < frameCount; frame++) {
                    // Each part is two shorts and a byte for the Triplet, then a layer byte and a
                    // flip byte; layer 0 goes to the first list and any other value to the second.
                    byte partCount = AnimationIO.readByte(dataInputStream);
                    ItemList list = new ItemList();
                    ItemList list2 = new ItemList();
                    for (int part = 0; part < partCount; part++) {
                        Triplet triplet = new Triplet(BoardLayout.readShort(dataInputStream),
                                BoardLayout.readShort(dataInputStream), AnimationIO.readByte(dataInputStream));
                        triplet.layer = AnimationIO.readByte(dataInputStream);
                        triplet.flip = AnimationIO.readByte(dataInputStream);
                        if (DataFields.layerOf(triplet) == 0) {
                            GameAccessors.add(list, triplet);
                        } else {
                            GameAccessors.add(list2, triplet);
                        }
                        if (maxExtent < Board.extentOf(CellTable.yOf(triplet))) {
                            maxExtent = Board.extentOf(CellTable.yOf(triplet));
                        }
                    }
                    GameAccessors.add(Board.framesOf(this), new FrameLayers(list, list2));
                }
                // Zero sheets makes this line throw, which leaves the animation unloaded.
                this.width = GameAccessors.widthOf(GraphicsUtil.sheetsOf(this)[0]);
                this.height = (short) maxExtent;
                short sequenceLength = (short) FieldAccessors.readNumber(dataInputStream);
                this.sequence = new byte[sequenceLength];
                for (int i = 0; i < sequenceLength; i++) {
                    // Sequence entries are stored in the stream as shorts but kept as bytes.
                    GameStateHelper.sequenceOf(this)[i] = (byte) BoardLayout.readShort(dataInputStream);
                }
                // One byte between the sequence and the tables is read and ignored.
                AnimationIO.readByte(dataInputStream);
                byte count0 = AnimationIO.readByte(dataInputStream);
                Board.tablesOf(this)[0] = new byte[count0];
                for (int i = 0; i < count0; i++) {
                    Board.tablesOf(this)[0][i] = AnimationIO.readByte(dataInputStream);
                }
                byte count1 = AnimationIO.readByte(dataInputStream);
                Board.tablesOf(this)[1] = new byte[count1];
                for (int i = 0; i < count1; i++) {
                    Board.tablesOf(this)[1][i] = AnimationIO.readByte(dataInputStream);
                }
                byte count3 = AnimationIO.readByte(dataInputStream);
                Board.tablesOf(this)[3] = new byte[count3];
                for (int i = 0; i < count3; i++) {
                    Board.tablesOf(this)[3][i] = AnimationIO.readByte(dataInputStream);
                }
                this.loaded = true;
                // Default offsets of table length minus 7 remain only if reading the three offset
                // bytes below throws. A table of 10 bytes, for example, gives 3. Slot 2 uses table
                // 3 because table 2 is never filled.
                try {
                    DataFields.offsetsOf(this)[0] = (byte) (Board.tablesOf(this)[0].length - 7);
                    DataFields.offsetsOf(this)[1] = (byte) (Board.tablesOf(this)[1].length - 7);
                    DataFields.offsetsOf(this)[2] = (byte) (Board.tablesOf(this)[3].length - 7);
                    DataFields.offsetsOf(this)[3] = (byte) (Board.tablesOf(this)[3].length - 7);
                } catch (Exception e) {
                }
                DataFields.offsetsOf(this)[0] = AnimationIO.readByte(dataInputStream);
                DataFields.offsetsOf(this)[1] = AnimationIO.readByte(dataInputStream);
                DataFields.offsetsOf(this)[2] = AnimationIO.readByte(dataInputStream);
                // Slot 3 always mirrors slot 2 rather than being read.
                DataFields.offsetsOf(this)[3] = (byte) DataFields.offsetsOf(this)[2];
            } catch (Exception e) {
            } finally {
                try {
                    StringTable.close(dataInputStream);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Identical to drawFrame except that it draws the frontPartsOf list and prints a different
     * decoded error text; calling both draws every part of the frame.
     */
    public final void drawFrameAlt(Painter g, int x, int y) {
        try {
            if (isReady(this) && !isActive(this) && currentByteOf(this) < GraphicsUtil.sizeOf(Board.framesOf(this))) {
                ItemList parts = GameStateHelper.frontPartsOf((FrameLayers) BoardLayout.elementAt(Board.framesOf(this), currentByteOf(this)));
                for (int i = 0; i < GraphicsUtil.sizeOf(parts); i++) {
                    Triplet triplet = (Triplet) BoardLayout.elementAt(parts, i);
                    SpriteSheet spriteSheet = GraphicsUtil.sheetsOf(this)[AlertHelper.sheetIndexOf(triplet)];
                    ImageResource resource = DataFields.imageResourceOf(ChainHelper.idOf(this));
                    if (resource != null && GameAccessors.imageOf(resource) != null) {
                        short partX = CellTable.xOf(triplet);
                        short frameWidth = GameAccessors.widthOf(spriteSheet);
                        short frameHeight = GameAccessors.heightOf(spriteSheet);
                        short sourceX = LibAccessors.srcXOf(spriteSheet);
                        short sourceY = RegionAccess.srcYOf(spriteSheet);
                        short clipX = sourceX;
                        if (sourceX > widthOf(GameAccessors.imageOf(resource))) {
                            clipX = 0;
                        }
                        short clipY = sourceY;
                        if (sourceY > heightOf(GameAccessors.imageOf(resource))) {
                            clipY = 0;
                        }
                        int regionWidth = frameWidth;
                        if (clipX + frameWidth > widthOf(GameAccessors.imageOf(resource))) {
                            regionWidth = widthOf(GameAccessors.imageOf(resource)) - clipX;
                        }
                        int regionHeight = frameHeight;
                        if (clipY + frameHeight > heightOf(GameAccessors.imageOf(resource))) {
                            regionHeight = heightOf(GameAccessors.imageOf(resource)) - clipY;
                        }
                        Image image = GameAccessors.imageOf(resource);
                        int transform;
                        if (ObjectAccess.flipOf(triplet) == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        drawImageRegion(g, image, clipX, clipY, regionWidth, regionHeight, transform, partX + x, y + CellTable.yOf(triplet), 0);
                    }
                }
            }
        } catch (Exception e) {
            StringTable.report(e);
            PrintStream stream = ConfigLookup.out();
            short[] data = getEncodedData();
            int key = sizeOf(MainAccessors.keySource());
            ChainHelper.println(stream, BoardLayout.text(StreamUtil.append(new StringBuffer(decodeSliceC(data,
                    0x1aabb3 ^ sizeOf(GraphicsUtil.keySeed()),
                    0xdcc1 ^ sizeOf(Strings.keySource()), 0x1abc43 ^ key)),
                    ChainHelper.idOf(this))));
        }
    }
}
