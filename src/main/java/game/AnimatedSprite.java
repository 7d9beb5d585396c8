/*
 * Loads an animation by key, either by taking fields from a cached sprite or by reading a resource
 * stream and parsing it, and then steps through and draws it. parse turns the blob into frame
 * rectangles, frame groups whose positioned parts are split by kind into two lists, a track of
 * frame indices, three byte sequences and four counters. advance moves position along the track
 * according to mode and can start a timed hold through setPlaying. draw and paint then blit
 * clipped regions of the keyed record's image for the current frame group. The static accessors
 * take Object and cast it, and each one acts only when its guard check holds.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.FrameSetAccess;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.HashUtil;
import ui.TextCodec;
import app.main2.ConfigValues;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import lib.DurationAccess;
import lib.ElementAccess;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.ListReset;
import main.TimeSource;

import unnamed.CacheLookup;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.StringAppender;

public final class AnimatedSprite {
    /**
     * Read only through getKeyTable, which hands it to the decode helpers together with
     * XOR-derived start, length and seed values; the results build the resource name in load and
     * the error lines in draw and paint.
     */
    private static final short[] keyTable = {
            2790, 2732, 2735, 2735, 2733, 2728, 2749, 2728, 2790,
            829, 778, 778, 856, 828, 793, 780, 793, 811, 787, 785,
            788, 788, 829, 798, 798, 856, 856, 776, 793, 785, 790,
            780, 826, 791, 780, 780, 791, 789, 829, 798, 798, 834,
            2638, 2681, 2681, 2603, 2639, 2666, 2687, 2666, 2648,
            2656, 2658, 2663, 2663, 2638, 2669, 2669, 2603, 2603,
            2683, 2666, 2658, 2661, 2687, 2633, 2660, 2687, 2687,
            2660, 2662, 2638, 2669, 2669, 2609
    };
    /**
     * Replaced by the cached sprite's set when load finds a loaded copy.
     */
    public SyncVector frameSet = new SyncVector();
    /**
     * Allocated by parse with the frame total read from the blob; each part's key picks an entry
     * when drawing.
     */
    public SpriteSheet[] frames;
    /**
     * Both constructors allocate four empty slots.
     */
    public byte[][] sequences;
    /**
     * Allocated by parse from the stored track length; each entry is a frame-group index that
     * advance copies into frameIndex.
     */
    public byte[] trackBytes;
    /**
     * Stays 0 in the no-argument constructor; the second constructor stores it before loading.
     */
    public short key;
    public byte[] counters;
    /**
     * The second constructor picks mode from it: -1 gives 3, 0 gives 1, any other value gives 2.
     */
    public long duration;
    public int index;
    /**
     * advance sets it on the wrap in modes 0 and 1, and in mode 2 at the last track entry once the
     * timed check has passed.
     */
    public boolean finished;
    public int frameWidth;
    /**
     * Largest TextCodec.checkValue over all part sprite indices seen by parse, narrowed to short.
     */
    public int maxOffset;
    // Frames in the loaded blob; 0 until parse has read them.
    public int frameCount;
    /**
     * The current track entry; draw and paint accept it only while it is below the number of frame
     * groups.
     */
    private byte frameIndex;
    /**
     * Position in the track; advance increments it and sets it back to 0 at the end of the track.
     */
    private byte position;
    /**
     * Set by parse only after all three sequences have been read, or copied from a loaded cached
     * sprite.
     */
    private boolean loaded;
    private byte mode;
    /**
     * Time at which a hold ends, set to now plus the duration by setPlaying(true).
     */
    private long nextTime;
    /**
     * True during a hold: advance does not step and draw and paint skip until nextTime passes.
     */
    private boolean playing;

    /**
     * Leaves key, duration, index and mode at 0 and does not load, so the first isReady call
     * triggers the load.
     */
    public AnimatedSprite() {
        new SyncVector();
        this.sequences = new byte[4][];
        new SyncVector();
        this.key = (short) 0;
        this.mode = (byte) 0;
        this.counters = new byte[4];
        new SyncVector();
    }

    /**
     * Loads at once, then chooses mode; for example, duration 500 gives mode 2, which loops with a
     * hold at each track end.
     */
    public AnimatedSprite(short key, long duration, int index) {
        new SyncVector();
        this.sequences = new byte[4][];
        new SyncVector();
        this.key = (short) 0;
        this.mode = (byte) 0;
        this.counters = new byte[4];
        new SyncVector();
        this.key = (short) key;
        this.duration = duration;
        this.index = index;
        loadOf(this);
        if (duration == -1L) {
            this.mode = 3;
        } else if (duration == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
    }

    /**
     * A hold is allowed only when DurationAccess reports a positive duration, otherwise playing is
     * forced false; for example, now 10000 and duration 500 give nextTime 10500.
     */
    private void setPlaying(boolean playing) {
        if (DurationAccess.getDuration(this) > 0) {
            this.playing = playing;
            if (isPlaying(this)) {
                this.nextTime = TimeSource.currentTimeMillis() + DurationAccess.getDuration(this);
            }
        } else {
            this.playing = false;
        }
    }

    // Takes the cached copy when there is one, otherwise reads the resource stream.
    private void load() {
        try {
            // The cache is looked up by the string form of TimeSource.key(this); a hit skips all
            // stream reading.
            AnimatedSprite cached = (AnimatedSprite) CacheLookup.get(StringTable.getCache(),
                    BoardLayout.buildString(StringAppender.appendTo(new StringBuffer(), TimeSource.key(this))));
            if (cached == null) {
                // The resource name is a decoded prefix followed by the key; each decode argument
                // is a constant XORed with a getCountValue result.
                short[] table = getKeyTable();
                int keyPart = getCountValue(GameStateHelper.keySource());
                DataInputStream handle = GameStateHelper.loadHandle(BoardLayout.buildString(
                        StringAppender.appendTo(new StringBuffer(decodeShortTableThird(table,
                                0x1ac16b ^ getCountValue(ConfigValues.keySource()),
                                0x6ea ^ getCountValue(StringAppender.keySource()), 0x1aa597 ^ keyPart)),
                                TimeSource.key(this))));
                if (handle != null) {
                    try {
                        // The stored length is narrowed to short before allocation; any failure
                        // here falls to the outer catch, which logs and reports the key as
                        // missing.
                        byte[] bytes = new byte[(short) GameStateHelper.readLength(handle)];
                        FieldAccessors.readFully(handle, bytes, 0, bytes.length);
                        // Parsing fills this instance directly; the bytes are not stored anywhere
                        // by this method.
                        CacheLookup.parseOf(this, bytes);
                    } finally {
                        try {
                            // Runs even when parse throws, so the handle is released on every path
                            // after it was opened.
                            StringTable.close(handle);
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // No stream means loaded stays false, so each later isReady call tries to load
                    // again.
                    Strings.reportMissing(TimeSource.key(this));
                }
            } else {
                TimeSource.currentTimeMillis();
                // Fields come from the cached sprite through its accessors; frameIndex, position,
                // mode and the hold state remain this instance's own.
                if (cached != null && StringAppender.isLoaded(cached)) {
                    this.frameSet = BoardLayout.getFrameSet(cached);
                    this.frames = StringTable.getFrames(cached);
                    this.frameWidth = ConfigValues.getFrameWidth(cached);
                    this.maxOffset = StringAppender.getMaxOffset(cached);
                    this.trackBytes = StringTable.getTrack(cached);
                    this.counters = ConfigLookup.getCounters(cached);
                    this.sequences = Board.getSequences(cached);
                    this.loaded = StringAppender.isLoaded(cached);
                }
            }
        } catch (Exception e) {
            // Any failure, including a null decode result passed to StringBuffer, is logged and
            // the key is reported as missing.
            StringTable.logError(e);
            Strings.reportMissing(TimeSource.key(this));
        }
    }

    /**
     * Returns true only if the sprite was already loaded; a load triggered here reports false even
     * when it succeeds, so drawing starts on the next call.
     */
    private boolean ensureLoaded() {
        boolean ready;
        if (isLoaded(this)) {
            ready = true;
        } else {
            loadOf(this);
            ready = false;
        }
        return ready;
    }

    /**
     * Like the other static accessors below, reads the field only when its guard check holds and
     * returns the default 0, false or null otherwise.
     */
    public static byte getPosition(Object sprite) {
        byte position = 0;
        if (Strings.checkSign() < 0) {
            position = ((AnimatedSprite) sprite).position;
        }
        return position;
    }

    /**
     * Used as an XOR operand when the decode helpers' arguments are derived; 0 when the check
     * fails.
     */
    public static int getCountValue(Object source) {
        int value = 0;
        if (Timing.sign() >= 0) {
            value = HashUtil.getIntOf(source);
        }
        return value;
    }

    /**
     * Forwards to drawRegion2 only when the check is negative; otherwise nothing is drawn.
     */
    public static void drawRegionHelper(Object graphics, Object image, int xSrc, int ySrc, int width, int height, int transform, int xDst, int yDst, int anchor) {
        if (ListReset.checkSign() < 0) {
            ((GraphicsWrapper) graphics).drawRegion2((Image) image, xSrc, ySrc, width, height, transform, xDst, yDst, anchor);
        }
    }

    public static byte getFrameIndex(Object sprite) {
        byte frameIndex = 0;
        if (BoardLayout.checkSign() >= 0) {
            frameIndex = ((AnimatedSprite) sprite).frameIndex;
        }
        return frameIndex;
    }

    /**
     * Applies setPlaying only when the guard value is positive, so advance's hold and release
     * depend on it.
     */
    public static void setPlayingOf(Object sprite, boolean playing) {
        if (GameStateHelper.signValue() > 0) {
            ((AnimatedSprite) sprite).setPlaying(playing);
        }
    }

    public static byte getMode(Object sprite) {
        byte mode = 0;
        if (Board.checkSign() <= 0) {
            mode = ((AnimatedSprite) sprite).mode;
        }
        return mode;
    }

    public static boolean isPlaying(Object sprite) {
        boolean playing = false;
        if (Board.checkSign() < 0) {
            playing = ((AnimatedSprite) sprite).playing;
        }
        return playing;
    }

    public static long getNextTime(Object sprite) {
        long nextTime = 0L;
        if (ElementAccess.checkSignOf() < 0) {
            nextTime = ((AnimatedSprite) sprite).nextTime;
        }
        return nextTime;
    }

    /**
     * Runs load only when the check is not positive.
     */
    public static void loadOf(Object sprite) {
        if (HashUtil.checkLoaded() <= 0) {
            ((AnimatedSprite) sprite).load();
        }
    }

    /**
     * One of three decode helpers, each with its own codec and guard; a null result makes the
     * following StringBuffer construction throw.
     */
    public static String decodeShortTableThird(Object table, int start, int length, int seed) {
        String text = null;
        if (FrameSetAccess.checkLimit() <= 0) {
            text = TrackAccess.decode((short[]) table, start, length, seed);
        }
        return text;
    }

    public static String decodeShortTableOther(Object table, int start, int length, int seed) {
        String text = null;
        if (ListReset.checkSign() < 0) {
            text = FieldAccessors.decodeShorts((short[]) table, start, length, seed);
        }
        return text;
    }

    public static short[] getKeyTable() {
        short[] keyTable = null;
        if (Strings.checkSign() < 0) {
            keyTable = AnimatedSprite.keyTable;
        }
        return keyTable;
    }

    public static boolean isLoaded(Object sprite) {
        boolean loaded = false;
        if (ConfigLookup.checkOrder() >= 0) {
            loaded = ((AnimatedSprite) sprite).loaded;
        }
        return loaded;
    }

    public static int getImageWidth(Object image) {
        int width = 0;
        if (FrameSetAccess.checkLimit() <= 0) {
            width = ((Image) image).getWidth();
        }
        return width;
    }

    public static int getImageHeight(Object image) {
        int height = 0;
        if (ListReset.checkSign() < 0) {
            height = ((Image) image).getHeight();
        }
        return height;
    }

    /**
     * Goes through ensureLoaded, so calling it can trigger a load.
     */
    public static boolean isReady(Object sprite) {
        boolean ready = false;
        if (BoardLayout.checkSign() >= 0) {
            ready = ((AnimatedSprite) sprite).ensureLoaded();
        }
        return ready;
    }

    public static String decodeShortTable(Object table, int start, int length, int seed) {
        String text = null;
        if (Timing.sign() > 0) {
            text = TextCodec.decode((short[]) table, start, length, seed);
        }
        return text;
    }

    /**
     * While playing is set, frames do not advance and draw or paint show nothing until nextTime
     * has passed. Nothing happens when there are no frame groups.
     */
    // One tick of the animation.
    public final void update() {
        // All stepping logic lives in advance.
        advance();
    }

    /**
     * With no frame groups nothing happens; any exception during a step is swallowed, leaving
     * position and frameIndex as they were.
     */
    public final void advance() {
        if (GraphicsUtil.lengthOf(FrameSetAccess.getLinks(this)) > 0) {
            try {
                if (!isPlaying(this)) {
                    switch (getMode(this)) {
                        case 0:
                            // Example for modes 0 and 1: with a track of length 4 and position 3,
                            // position becomes 4, wraps to 0, finished is set and frameIndex
                            // becomes track[0].
                            this.position = (byte) (getPosition(this) + 1);
                            // The wrap happens once position reaches the track length. Modes
                            // 0 and 1 then mark the animation finished and start over at 0.
                            if (getPosition(this) >= TrackAccess.getTrack(this).length) {
                                this.finished = true;
                                this.position = 0;
                            }

                            this.frameIndex = (byte) TrackAccess.getTrack(this)[getPosition(this)];
                            break;
                        case 1:
                            this.position = (byte) (getPosition(this) + 1);
                            if (getPosition(this) >= TrackAccess.getTrack(this).length) {
                                this.position = 0;
                                this.finished = true;
                            }

                            this.frameIndex = (byte) TrackAccess.getTrack(this)[getPosition(this)];
                            break;
                        // Mode 2 marks finished when position reaches the last entry and the
                        // CacheLookup time difference has already passed; one step later it wraps
                        // to 0 and starts a hold.
                        case 2:
                            this.position = (byte) (getPosition(this) + 1);
                            // The last index is compared as a byte, matching the byte position;
                            // with length 3, position 2 triggers the check.
                            if (getPosition(this) == (byte) (TrackAccess.getTrack(this).length - 1)
                                    && CacheLookup.getNextTimeDiff(this) - TimeSource.currentTimeMillis() < 0L) {
                                this.finished = true;
                            }

                            if (getPosition(this) >= TrackAccess.getTrack(this).length) {
                                this.position = 0;
                                setPlayingOf(this, true);
                            }

                            this.frameIndex = (byte) TrackAccess.getTrack(this)[getPosition(this)];
                            break;
                        // Mode 3 wraps and holds each cycle like mode 2 but never sets finished.
                        case 3:
                            this.position = (byte) (getPosition(this) + 1);
                            if (getPosition(this) >= TrackAccess.getTrack(this).length) {
                                this.position = 0;
                                setPlayingOf(this, true);
                            }

                            this.frameIndex = (byte) TrackAccess.getTrack(this)[getPosition(this)];
                            break;
                        default:
                            break;
                    }
                } else if (getNextTime(this) - TimeSource.currentTimeMillis() < 0L) {
                    setPlayingOf(this, false);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Draws each part of the current frame group, taken from TrackAccess.getGroups, at its offset
     * from (x, y).
     */
    public final void draw(GraphicsWrapper graphics, int x, int y) {
        try {
            // The index check guards the ElementAccess lookup against a track entry beyond the
            // parsed groups.
            if (isReady(this) && !isPlaying(this)
                    && getFrameIndex(this) < GraphicsUtil.lengthOf(FrameSetAccess.getLinks(this))) {
                SyncVector group = TrackAccess.getGroups((FrameLayers) ElementAccess.getAt(FrameSetAccess.getLinks(this),
                        getFrameIndex(this)));
                for (int part = 0; part < GraphicsUtil.lengthOf(group); part++) {
                    Point3 point = (Point3) ElementAccess.getAt(group, part);
                    // The part's key indexes the frame rectangles; a bad key throws and ends the
                    // whole call through the catch.
                    SpriteSheet rect = ConfigLookup.getFrames(this)[ComparisonUtil.getKeyOf(point)];
                    // A part is skipped when its record or image is absent; the others are still
                    // drawn.
                    Record record = Timing.getRecord(TimeSource.key(this));
                    if (record != null && TimeSource.getImage(record) != null) {
                        short offsetX = ConfigValues.getOffsetX(point);
                        short width = StringAppender.getFrameWidth(rect);
                        short height = ResourceLookup.getFrameHeightOf(rect);
                        short srcX = BoardLayout.getFrameX(rect);
                        short srcY = ConfigValues.getFrameY(rect);
                        // Clipping: an origin past the image edge falls back to 0, and width and
                        // height are cut to fit; for example, an image 64 wide with srcX 56 and
                        // width 16 gives clipWidth 8.
                        short clipX = srcX;
                        if (srcX > getImageWidth(TimeSource.getImage(record))) {
                            clipX = 0;
                        }
                        short clipY = srcY;
                        if (srcY > getImageHeight(TimeSource.getImage(record))) {
                            clipY = 0;
                        }
                        int clipWidth = width;
                        if (clipX + width > getImageWidth(TimeSource.getImage(record))) {
                            clipWidth = getImageWidth(TimeSource.getImage(record)) - clipX;
                        }
                        int clipHeight = height;
                        if (clipY + height > getImageHeight(TimeSource.getImage(record))) {
                            clipHeight = getImageHeight(TimeSource.getImage(record)) - clipY;
                        }
                        Image image = TimeSource.getImage(record);
                        // Flag 1 selects transform 2, which is TRANS_MIRROR in the MIDP Sprite
                        // constants; every other flag draws unmirrored.
                        int transform = Board.getFlag(point) == 1 ? 2 : 0;
                        // Anchor 0 is treated as TOP|LEFT by MIDP Graphics; x is shifted by the
                        // part's offset and y by its sprite index value.
                        drawRegionHelper(graphics, image, clipX, clipY, clipWidth, clipHeight, transform, offsetX + x, y + Timing.getSpriteIndex(point), 0);
                    }
                }
            }
        } catch (Exception e) {
            // Logs the failure, then prints a decoded message followed by the key.
            StringTable.logError(e);
            PrintStream stream = ConfigLookup.getStream();
            short[] table = getKeyTable();
            int keyPart = getCountValue(BoardLayout.keySource());
            ChainHelper.printLine(stream,
                    BoardLayout.buildString(StringAppender.appendTo(new StringBuffer(decodeShortTable(table,
                            0x6ea ^ getCountValue(StringAppender.keySource()),
                            0x1aab21 ^ getCountValue(ChainHelper.keySource()), 0x1aac3b ^ keyPart)),
                            TimeSource.key(this))));
        }
    }

    /**
     * Reads, in order: a byte frame total; five unsigned values per frame, the first discarded; a
     * short group count with parts per group; the track; a skipped byte; three length-prefixed
     * sequences; then three counters. A null input does nothing.
     */
    public final void parse(byte[] bytes) {
        if (bytes != null) {
            DataInputStream inflate = null;
            try {
                // Clearing first stops a repeated parse from appending groups to the old ones.
                ListReset.resetList(FrameSetAccess.getLinks(this));
                this.frames = null;
                inflate = new DataInputStream(new ByteArrayInputStream(bytes));

                byte frameTotal = ComparisonUtil.readByte(inflate);
                this.frames = new SpriteSheet[frameTotal];
                this.frameCount = frameTotal;

                for (int i = 0; i < frameTotal; ++i) {
                    SpriteSheet[] sheets = ConfigLookup.getFrames(this);
                    FieldAccessors.readUnsigned(inflate);
                    sheets[i] = new SpriteSheet(FieldAccessors.readUnsigned(inflate), FieldAccessors.readUnsigned(inflate),
                            FieldAccessors.readUnsigned(inflate), FieldAccessors.readUnsigned(inflate));
                }

                short groupCount = BoardLayout.readShort(inflate);
                int maxOffset = 0;

                for (int group = 0; group < groupCount; ++group) {
                    byte partCount = ComparisonUtil.readByte(inflate);
                    SyncVector baseParts = new SyncVector();
                    SyncVector overlayParts = new SyncVector();

                    for (int part = 0; part < partCount; ++part) {
                        // Each part is two shorts and a byte for the constructor, then a kind byte
                        // and a flags byte.
                        Point3 point = new Point3(BoardLayout.readShort(inflate), BoardLayout.readShort(inflate),
                                ComparisonUtil.readByte(inflate));
                        point.kind = ComparisonUtil.readByte(inflate);
                        point.flags = ComparisonUtil.readByte(inflate);
                        // Kind 0 goes to the first list and every other kind to the second; each
                        // frame group holds both lists.
                        if (AlertHelper.getKind(point) == 0) {
                            Board.addItem(baseParts, point);
                        } else {
                            Board.addItem(overlayParts, point);
                        }

                        if (maxOffset < TextCodec.checkValue(Timing.getSpriteIndex(point))) {
                            maxOffset = TextCodec.checkValue(Timing.getSpriteIndex(point));
                        }
                    }

                    Board.addItem(FrameSetAccess.getLinks(this), new FrameLayers(baseParts, overlayParts));
                }

                // Needs at least one frame; with a total of 0 this throws, parsing stops and
                // loaded stays false.
                this.frameWidth = StringAppender.getFrameWidth(ConfigLookup.getFrames(this)[0]);
                this.maxOffset = (short) maxOffset;
                short trackLength = (short) FieldAccessors.readUnsigned(inflate);
                this.trackBytes = new byte[trackLength];

                for (int i = 0; i < trackLength; ++i) {
                    // Track entries are stored as shorts but narrowed to bytes.
                    TrackAccess.getTrack(this)[i] = (byte) BoardLayout.readShort(inflate);
                }

                ComparisonUtil.readByte(inflate);
                byte length = ComparisonUtil.readByte(inflate);
                // The three sequences go into slots 0, 1 and 3 of the array from
                // GraphicsUtil.getArray.
                GraphicsUtil.getArray(this)[0] = new byte[length];

                for (int i = 0; i < length; ++i) {
                    GraphicsUtil.getArray(this)[0][i] = ComparisonUtil.readByte(inflate);
                }

                length = ComparisonUtil.readByte(inflate);
                GraphicsUtil.getArray(this)[1] = new byte[length];

                for (int i = 0; i < length; ++i) {
                    GraphicsUtil.getArray(this)[1][i] = ComparisonUtil.readByte(inflate);
                }

                length = ComparisonUtil.readByte(inflate);
                GraphicsUtil.getArray(this)[3] = new byte[length];

                for (int i = 0; i < length; ++i) {
                    GraphicsUtil.getArray(this)[3][i] = ComparisonUtil.readByte(inflate);
                }

                // Set before the counters are read, so a blob that ends early still counts as
                // loaded.
                this.loaded = true;

                // Defaults from the sequence lengths, replaced below by stored values when the data has them.
                try {
                    // Example: a sequence of length 10 gives a default of 3.
                    Timing.getCounters(this)[0] = (byte) (GraphicsUtil.getArray(this)[0].length - 7);
                    Timing.getCounters(this)[1] = (byte) (GraphicsUtil.getArray(this)[1].length - 7);
                    Timing.getCounters(this)[2] = (byte) (GraphicsUtil.getArray(this)[3].length - 7);
                    Timing.getCounters(this)[3] = (byte) (GraphicsUtil.getArray(this)[3].length - 7);
                } catch (Exception ignored) {
                }

                // Stored counters replace the defaults one by one; if the data ends partway
                // through, the remaining defaults stay, and counter 3 always copies counter 2 when
                // it is reached.
                Timing.getCounters(this)[0] = ComparisonUtil.readByte(inflate);
                Timing.getCounters(this)[1] = ComparisonUtil.readByte(inflate);
                Timing.getCounters(this)[2] = ComparisonUtil.readByte(inflate);
                Timing.getCounters(this)[3] = (byte) Timing.getCounters(this)[2];
            } catch (Exception ignored) {
            } finally {
                try {
                    // Closes the in-memory stream on every path, including when parsing stopped
                    // early.
                    StringTable.close(inflate);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Same as draw, except that the part list comes from HashUtil.getGroupsOf and the error line
     * uses a different decode helper.
     */
    public final void paint(GraphicsWrapper graphics, int x, int y) {
        try {
            if (isReady(this) && !isPlaying(this)
                    && getFrameIndex(this) < GraphicsUtil.lengthOf(FrameSetAccess.getLinks(this))) {
                SyncVector group = HashUtil.getGroupsOf((FrameLayers) ElementAccess.getAt(FrameSetAccess.getLinks(this),
                        getFrameIndex(this)));
                for (int part = 0; part < GraphicsUtil.lengthOf(group); part++) {
                    Point3 point = (Point3) ElementAccess.getAt(group, part);
                    SpriteSheet rect = ConfigLookup.getFrames(this)[ComparisonUtil.getKeyOf(point)];
                    Record record = Timing.getRecord(TimeSource.key(this));
                    if (record != null && TimeSource.getImage(record) != null) {
                        short offsetX = ConfigValues.getOffsetX(point);
                        short width = StringAppender.getFrameWidth(rect);
                        short height = ResourceLookup.getFrameHeightOf(rect);
                        short srcX = BoardLayout.getFrameX(rect);
                        short srcY = ConfigValues.getFrameY(rect);
                        short clipX = srcX;
                        if (srcX > getImageWidth(TimeSource.getImage(record))) {
                            clipX = 0;
                        }
                        short clipY = srcY;
                        if (srcY > getImageHeight(TimeSource.getImage(record))) {
                            clipY = 0;
                        }
                        int clipWidth = width;
                        if (clipX + width > getImageWidth(TimeSource.getImage(record))) {
                            clipWidth = getImageWidth(TimeSource.getImage(record)) - clipX;
                        }
                        int clipHeight = height;
                        if (clipY + height > getImageHeight(TimeSource.getImage(record))) {
                            clipHeight = getImageHeight(TimeSource.getImage(record)) - clipY;
                        }
                        Image image = TimeSource.getImage(record);
                        int transform = Board.getFlag(point) == 1 ? 2 : 0;
                        drawRegionHelper(graphics, image, clipX, clipY, clipWidth, clipHeight, transform, offsetX + x, y + Timing.getSpriteIndex(point), 0);
                    }
                }
            }
        } catch (Exception e) {
            // Logs the failure and prints a decoded message with the key, as draw does.
            StringTable.logError(e);
            PrintStream stream = ConfigLookup.getStream();
            short[] table = getKeyTable();
            int keyPart = getCountValue(GameStateHelper.keySource());
            ChainHelper.printLine(stream,
                    BoardLayout.buildString(StringAppender.appendTo(new StringBuffer(decodeShortTableOther(table,
                            0x1aabb3 ^ getCountValue(GraphicsUtil.keySource()),
                            0x1abd8d ^ getCountValue(GraphicsUtil.altKeySource()), 0x1aa555 ^ keyPart)),
                            TimeSource.key(this))));
        }
    }
}
