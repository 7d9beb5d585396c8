/*
 * Runs short sprite animations that are keyed by a small number. create puts an instance on an
 * update queue. Each update fetches the shared parsed track and image for the key from two static
 * caches, asks for missing ones through a request queue with retry delays, moves the frame index
 * on, and removes the instance when its lifetime or repeat count runs out. render draws every part
 * of the current frame. storeAnimation and storeBitmap fill the caches when data arrives, the
 * evict methods drop entries that have sat too long, and cinitclone must run before any cache is
 * used.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.QueueAccessors;

import app.main2.ConfigValues;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.MediaBoxHelper;

// Animated sprite entity: parses animation data, caches animations and their images, and draws the current frame.
public final class TileAnimation extends Entity {

    /**
     * Shared input for the three decodeText methods: each call picks a slice by offset and length
     * and decodes it with a key, and each of these three numbers is a constant XORed with a hash
     * from codeOf.
     */
    private static final short[] keyTable = {662, 661, 661, 658, 646, 647, 668, 723, 1263, 1260, 1260,
            1259, 1279, 1278, 1253, 1194, 1128, 1119, 1119, 1037, 1112, 1117, 1097, 1100, 1113, 1096,
            1037, 1096, 1099, 1099, 1100, 1112, 1113, 1090, 1047};

    /**
     * Reuses the cached FrameTimer for this id when there is one, so an instance already holding
     * it in its bitmap field sees the new image without looking it up again.
     */
    public static void storeBitmap(byte id, byte[] data) {
        FrameTimer cached = (FrameTimer) ChainHelper.get(bitmaps(), ConfigLookup.keyOf(id));
        FrameTimer bitmap = cached;
        if (cached == null) {
            bitmap = new FrameTimer();
            unnamed.GuardedAccessors.put(bitmaps(), ConfigLookup.keyOf(id), bitmap);
        }
        // Replaces any earlier image; decodeImage can yield null, and then update keeps asking for
        // the image again.
        bitmap.image = decodeImage(data);
        // Outside state 1 the raw bytes are also written out, under a name built from decoded text
        // with the id byte appended.
        if (ConfigLookup.state() != 1) {
            short[] table = keyTable();
            int keySeed = codeOf(GuardedAccessors.keySource());
            lib.GuardedAccessors.writeBytes(BoardLayout.finish(
                    unnamed.GuardedAccessors.appendByte(new StringBuffer(
                            decodeText2(table,
                                    0x1aaba1 ^ codeOf(GuardedAccessors.offsetSource()),
                                    0xdcd7 ^ codeOf(ComparisonUtil.lengthSource()), 0x1aa836 ^ keySeed)), id)), data);
        }
    }

    /**
     * Builds one animation and queues it for updates; key picks its cache entries, repeat counts
     * cycles (negative means endless), lifetime is in seconds (zero or less means no time limit),
     * and duration's sign chooses mirrored or plain drawing in render.
     */
    public static void create(short key, int originX, int originY, byte repeat, short lifetime, int duration) {
        TileAnimation animation = new TileAnimation();
        animation.key = key;
        animation.originX = originX;
        animation.originY = originY;
        animation.repeat = repeat;
        // repeatOf returns 0 when its guard fails, so in that case the animation counts as finite
        // with no repeats and ends after one cycle.
        if (repeatOf(animation) < 0) {
            animation.infinite = true;
        } else {
            animation.infinite = false;
        }
        if (lifetime > 0) {
            // The product is int arithmetic; the largest short, 32767, gives 32,767,000 ms, which
            // fits. Lifetime 5 at now = T gives an expiry of T + 5000.
            animation.expireTime = TimeSource.now() + lifetime * 1000;
        } else {
            animation.expireTime = -1L;
        }
        animation.duration = duration;
        QueueAccessors.add(AlertHelper.updateQueue(), animation);
    }

    /**
     * Parses only when the cached track has no weights yet, so a placeholder left by update is
     * replaced while a track that is already parsed is kept as it is.
     */
    public static void storeAnimation(short id, byte[] data) {
        if (lib.GuardedAccessors.weightsOf((TrackData) ChainHelper.get(animations(),
                ConfigLookup.keyOf(id))) == null) {
            new TrackData();
            // parse returns null on malformed data; instances pick up the new entry on their next
            // update, because update reads the cache every tick.
            TrackData track = parseBytes(data);
            unnamed.GuardedAccessors.put(animations(), ConfigLookup.keyOf(id), track);
        }
    }

    /**
     * Drops bitmaps whose StringTable.timeOf stamp is more than 60,000 ms (one minute) old; any
     * exception ends the sweep quietly and leaves the remaining entries in place.
     */
    public static void evictStaleBitmaps() {
        try {
            Enumeration keys = ComparisonUtil.keys(bitmaps());
            while (MediaBoxHelper.hasNext(keys)) {
                // Cache keys come from ConfigLookup.keyOf and are read back here as Strings.
                String name = (String) Board.nextElement(keys);
                FrameTimer bitmap = (FrameTimer) ChainHelper.get(bitmaps(), name);
                if (TimeSource.now() - StringTable.timeOf(bitmap) > 60000L) {
                    CellTable.remove(bitmaps(), name);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void evictStaleAnimations() {
        try {
            Enumeration keys = ComparisonUtil.keys(animations());
            while (MediaBoxHelper.hasNext(keys)) {
                String name = (String) Board.nextElement(keys);
                TrackData track = (TrackData) ChainHelper.get(animations(), name);
                // Tracks whose startTimeOf stamp lies within 600,000 ms (ten minutes) are kept;
                // older ones are removed.
                if (TimeSource.now() - main.GuardedAccessors.startTimeOf(track) <= 600000L) {
                    continue;
                }
                CellTable.remove(animations(), name);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The entries array has 20 slots indexed directly by key, so only keys 0 to 19 work; any other
     * key throws inside update, where the exception is caught and printed every tick.
     */
    public static void cinitclone() {
        entries = new TrackData[20];
        bitmaps = new SyncHashtable();
        animations = new SyncHashtable();
    }

    /**
     * After this the static accessors return null, so a queued update throws and logs until
     * cinitclone runs again.
     */
    public static void clears() {
        entries = null;
        bitmaps = null;
        animations = null;
    }

    /**
     * The slot is shared by every instance with the same key and is overwritten on each update.
     */
    private TrackData currentEntry() {
        return entries()[keyOf(this)];
    }

    @Override
    public final void update() {
        try {
            // Reading the cache again each tick lets a track stored later by storeAnimation
            // replace the placeholder in the slot.
            entries()[keyOf(this)] =
                    (TrackData) ChainHelper.get(animations(), ConfigLookup.keyOf(keyOf(this)));
            if (entries()[keyOf(this)] == null) {
                // A placeholder goes into the cache so that later ticks take the retry path below
                // instead of sending a fresh request every frame; its startTime marks when the
                // request (type 1, with the key) was sent.
                entries()[keyOf(this)] = new TrackData();
                unnamed.GuardedAccessors.put(animations(), ConfigLookup.keyOf(keyOf(this)), entries()[keyOf(this)]);
                entryOf(this).startTime = TimeSource.now();
                unnamed.GuardedAccessors.enqueue(ConfigValues.updateQueue(), (byte) 1, keyOf(this));
            } else if (lib.GuardedAccessors.weightsOf(entryOf(this)) == null)
                // ask again when the animation data has not arrived within 3 seconds
                if (TimeSource.now() - GuardedAccessors2.lastUsedOf(entryOf(this)) > 3000L) {
                    // Resetting startTime starts a new 3-second wait before the next request.
                    entryOf(this).startTime = TimeSource.now();
                    unnamed.GuardedAccessors.enqueue(ConfigValues.updateQueue(), (byte) 1, keyOf(this));
                }
            // Images are handled only once the track data has weights, so image requests always
            // come after animation data.
            if (lib.GuardedAccessors.weightsOf(entryOf(this)) != null) {
                bitmap =
                        (FrameTimer)
                                ChainHelper.get(bitmaps(), ConfigLookup.keyOf(keyOf(this)));
                if (bitmapOf(this) == null) {
                    // Registers an empty FrameTimer first, then tries to decode the image from
                    // data that ConfigValues.decode finds under a name built from decoded text
                    // plus the key.
                    bitmap = new FrameTimer();
                    unnamed.GuardedAccessors.put(
                            bitmaps(), ConfigLookup.keyOf(keyOf(this)), bitmapOf(this));
                    FrameTimer created = bitmapOf(this);
                    short[] table = keyTable();
                    int keySeed = codeOf(ChainHelper.source());
                    created.image =
                            decodeImage(
                                    ConfigValues.decode(
                                            BoardLayout.finish(
                                                    unnamed.GuardedAccessors.appendByte(
                                                            new StringBuffer(
                                                                    decodeText(
                                                                            table,
                                                                            0x1aa792 ^ codeOf(GraphicsUtil.source()),
                                                                            0x1aaf29 ^ codeOf(Board.sourceB()),
                                                                            0x1aa374 ^ keySeed)),
                                                            keyOf(this)))));
                    // When nothing could be decoded locally, the time is stamped and a type 0
                    // request for the image is queued.
                    if (GameStateHelper.imageOf(bitmapOf(this)) == null) {
                        bitmapOf(this).elapsed = TimeSource.now();
                        unnamed.GuardedAccessors.enqueue(
                                ConfigValues.updateQueue(), (byte) 0, keyOf(this));
                    }
                } else if (GameStateHelper.imageOf(bitmapOf(this)) == null)
                    // ask again when the image has not arrived within 6 seconds
                    if (TimeSource.now() - QueueAccessors.elapsedOf(bitmapOf(this)) > 6000L) {
                        bitmapOf(this).elapsed = TimeSource.now();
                        unnamed.GuardedAccessors.enqueue(
                                ConfigValues.updateQueue(), (byte) 0, keyOf(this));
                    }
            }
            // Frames advance only while track data and image are both present, so a half-loaded
            // animation stays still.
            if (bitmapOf(this) != null && GameStateHelper.imageOf(bitmapOf(this)) != null && lib.GuardedAccessors.weightsOf(entryOf(this)) != null) {
                // The index moves on before it is checked, so a new instance's first update shows
                // index 1. With 4 weights the index runs 1, 2, 3, and then 4 ends the cycle.
                frameIndex = frameIndexOf(this) + 1;
                if (frameIndexOf(this)
                        >= lib.GuardedAccessors.weightsOf(entryOf(this)).length) {
                    // A time limit takes precedence over the repeat count: while time is left the
                    // animation loops whatever repeat holds.
                    if (expireTimeOf(this) != -1L) {
                        if (expireTimeOf(this) - TimeSource.now() <= 0L) {
                            TimeSource.remove(AlertHelper.updateQueue(), this);
                        } else {
                            frameIndex = 0;
                        }
                    } else if (!infiniteOf(this)) {
                        // Repeat 2 loops once at 1 and is removed at 0, so n plays n cycles;
                        // repeat 0 with infinite false drops to -1 and is removed after the first
                        // cycle.
                        repeat = (byte) (byte) (repeatOf(this) - 1);
                        if (repeatOf(this) <= 0) {
                            TimeSource.remove(AlertHelper.updateQueue(), this);
                        } else {
                            frameIndex = 0;
                        }
                    } else {
                        frameIndex = 0;
                    }
                }
                // Stamps the shared FrameTimer on each tick that it is in use.
                bitmapOf(this).duration = TimeSource.now();
            }
        } catch (Exception e) {
            // Any failure is printed with a decoded prefix and the exception's description; the
            // instance stays queued and tries again next tick.
            PrintStream stream = GuardedAccessors2.errorStream();
            short[] table = keyTable();
            int keySeed = codeOf(ComparisonUtil.sourceG());
            ChainHelper.print(
                    stream,
                    BoardLayout.finish(
                            lib.GuardedAccessors.appendText(
                                    new StringBuffer(
                                            decodeText3(table,
                                                    0x1ac1db ^ codeOf(Board.sourceA()),
                                                    0x1ac234 ^ codeOf(AlertHelper.sourceC()), 0xdfd2 ^ keySeed)),
                                    MediaBoxHelper.describe(e))));
        }
    }

    @Override
    public final void render(ScaledGraphics graphics) {
        // Nothing is drawn until image and weights exist, which matches the checks update makes
        // before moving frames on.
        if (bitmapOf(this) == null) {
            return;
        }
        if (GameStateHelper.imageOf(bitmapOf(this)) == null) {
            return;
        }
        if (lib.GuardedAccessors.weightsOf(entryOf(this)) == null) {
            return;
        }
        // weights maps the frame index to an edge; the edge lists parts, each with an offset and
        // the index of a node that gives the source rectangle in the image.
        Edge edge =
                GraphicsUtil.edgesOf(entryOf(this))
                        [lib.GuardedAccessors.weightsOf(entryOf(this))[frameIndexOf(this)]];
        for (int part = 0; part < GameStateHelper.edgeXs(edge).length; ++part) {
            Node node = ResourceLookup.nodesOf(entryOf(this))[unnamed.GuardedAccessors.edgeFrames(edge)[part]];
            // In MIDP terms the plain branch uses no transform and anchor 20 (TOP|LEFT) at originX
            // + x. The mirrored branch uses transform 2 (TRANS_MIRROR) with anchor 24 (TOP|RIGHT)
            // at originX - x. With originX 100 and x 10, the left edge lands at 110 or the right
            // edge at 90; y is shifted up by 1 in both cases.
            if (durationOf(this) > 0) {
                drawRegion(
                        graphics,
                        GameStateHelper.imageOf(bitmapOf(this)),
                        QueueAccessors.xOf(node),
                        ResourceLookup.yOf(node),
                        TextDecoderSeven.widthOf(node),
                        GuardedAccessors.heightOf(node),
                        0,
                        GameStateHelper.edgeXs(edge)[part]
                                + originXOf(this),
                        originYOf(this)
                                + FieldAccessors.edgeYs(edge)[part]
                                - 1,
                        20);
            } else {
                // mirrored frame
                drawRegion(
                        graphics,
                        GameStateHelper.imageOf(bitmapOf(this)),
                        QueueAccessors.xOf(node),
                        ResourceLookup.yOf(node),
                        TextDecoderSeven.widthOf(node),
                        GuardedAccessors.heightOf(node),
                        2,
                        originXOf(this)
                                - GameStateHelper.edgeXs(edge)[part],
                        originYOf(this)
                                + FieldAccessors.edgeYs(edge)[part]
                                - 1,
                        24);
            }
        }
    }

    /**
     * Returns null without decoding when ConfigLookup.mode() is negative.
     */
    public static Image decodeImage(Object data) {
        Image image = null;
        if (ConfigLookup.mode() >= 0) {
            image = ImageDecoder.decode((byte[]) data);
        }
        return image;
    }

    /**
     * Each accessor in this style returns the field only when its guard value passes the shown
     * comparison, and otherwise returns 0, false or null.
     */
    public static byte repeatOf(Object animation) {
        byte repeat = 0;
        if (ResourceLookup.guard() > 0) {
            repeat = ((TileAnimation) animation).repeat;
        }
        return repeat;
    }

    public static void drawRegion(Object graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (ChainHelper.guard() <= 0) {
            ((ScaledGraphics) graphics).drawRegion3((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static String decodeText(Object table, int offset, int length, int key) {
        String text = null;
        if (Timing.guard() >= 0) {
            text = StringTable.decode((short[]) table, offset, length, key);
        }
        return text;
    }

    public static boolean infiniteOf(Object animation) {
        boolean infinite = false;
        if (ResourceLookup.guard() > 0) {
            infinite = ((TileAnimation) animation).infinite;
        }
        return infinite;
    }

    /**
     * Returns the instance's shared entries slot, or null when Timing.guard() is not positive.
     */
    public static TrackData entryOf(Object animation) {
        TrackData entry = null;
        if (Timing.guard() > 0) {
            entry = ((TileAnimation) animation).currentEntry();
        }
        return entry;
    }

    public static short[] keyTable() {
        short[] table = null;
        if (GuardedAccessors2.guard() <= 0) {
            table = keyTable;
        }
        return table;
    }

    public static int frameIndexOf(Object animation) {
        int index = 0;
        if (FieldAccessors.guard() >= 0) {
            index = ((TileAnimation) animation).frameIndex;
        }
        return index;
    }

    public static TrackData[] entries() {
        TrackData[] table = null;
        if (Timing.guard() >= 0) {
            table = entries;
        }
        return table;
    }

    public static String decodeText2(Object table, int offset, int length, int key) {
        String text = null;
        if (GuardedAccessors2.guard() < 0) {
            text = Strings.decode((short[]) table, offset, length, key);
        }
        return text;
    }

    /**
     * Returns null unless GuardedAccessors.guard() is negative, and update then treats the bitmap
     * as missing.
     */
    public static FrameTimer bitmapOf(Object animation) {
        FrameTimer bitmap = null;
        if (GuardedAccessors.guard() < 0) {
            bitmap = ((TileAnimation) animation).bitmap;
        }
        return bitmap;
    }

    public static int originYOf(Object animation) {
        int y = 0;
        if (main.GuardedAccessors.guard() < 0) {
            y = ((TileAnimation) animation).originY;
        }
        return y;
    }

    public static short keyOf(Object animation) {
        short key = 0;
        if (Strings.guard() < 0) {
            key = ((TileAnimation) animation).key;
        }
        return key;
    }

    /**
     * Returns the bitmap cache only when TimeSource.guard() is positive; otherwise null, and calls
     * on the cache would throw.
     */
    public static SyncHashtable bitmaps() {
        SyncHashtable table = null;
        if (TimeSource.guard() > 0) {
            table = bitmaps;
        }
        return table;
    }

    public static SyncHashtable animations() {
        SyncHashtable table = null;
        if (AlertHelper.guard() > 0) {
            table = animations;
        }
        return table;
    }

    public static int originXOf(Object animation) {
        int x = 0;
        if (GuardedAccessors2.guard() <= 0) {
            x = ((TileAnimation) animation).originX;
        }
        return x;
    }

    public static int durationOf(Object animation) {
        int duration = 0;
        if (ChainHelper.guard() <= 0) {
            duration = ((TileAnimation) animation).duration;
        }
        return duration;
    }

    /**
     * Hands off to parse, or returns null without parsing when GameStateHelper.guard() is
     * negative.
     */
    public static TrackData parseBytes(Object data) {
        TrackData track = null;
        if (GameStateHelper.guard() >= 0) {
            track = parse((byte[]) data);
        }
        return track;
    }

    public static int codeOf(Object source) {
        int code = 0;
        if (BoardLayout.guard() > 0) {
            code = GuardedAccessors.hashOf(source);
        }
        return code;
    }

    public static String decodeText3(Object table, int offset, int length, int key) {
        String text = null;
        if (GuardedAccessors.guard() <= 0) {
            text = ChainHelper.decode((short[]) table, offset, length, key);
        }
        return text;
    }

    public static long expireTimeOf(Object animation) {
        long time = 0L;
        if (ComparisonUtil.guard() <= 0) {
            time = ((TileAnimation) animation).expireTime;
        }
        return time;
    }

    /**
     * Layout read in order: a node count, then for each node a discarded value and x, y, width and
     * height; a short edge count, then for each edge a part count and, per part, short x, short y
     * and a node index; and last a short frame count followed by the short weights.
     */
    private static TrackData parse(byte[] data) {
        TrackData track = null;
        try {
            track = new TrackData();
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            track.nodes = new Node[ComparisonUtil.readCount(stream)];
            for (int nodeIndex = 0; nodeIndex < ResourceLookup.nodesOf(track).length; ++nodeIndex) {
                ResourceLookup.nodesOf(track)[nodeIndex] =
                        new Node();
                // This value is read and thrown away so that the stream stays aligned with the
                // fields that follow.
                ComparisonUtil.readCount(stream);
                ResourceLookup.nodesOf(track)[nodeIndex].x =
                        FieldAccessors.readInt(stream);
                ResourceLookup.nodesOf(track)[nodeIndex].y =
                        FieldAccessors.readInt(stream);
                ResourceLookup.nodesOf(track)[nodeIndex].width =
                        FieldAccessors.readInt(stream);
                ResourceLookup.nodesOf(track)[nodeIndex].height =
                        FieldAccessors.readInt(stream);
            }
            track.edges = new Edge[BoardLayout.readShort(stream)];
            for (int edgeIndex = 0; edgeIndex < GraphicsUtil.edgesOf(track).length; ++edgeIndex) {
                GraphicsUtil.edgesOf(track)[edgeIndex] =
                        new Edge();
                // A negative count makes the array creation throw NegativeArraySizeException,
                // which ends in the null return below, just as truncated data does.
                byte count = ComparisonUtil.readCount(stream);
                GraphicsUtil.edgesOf(track)[edgeIndex].xs = new short[count];
                GraphicsUtil.edgesOf(track)[edgeIndex].ys = new short[count];
                GraphicsUtil.edgesOf(track)[edgeIndex].frames = new byte[count];
                for (int part = 0; part < count; ++part) {
                    GameStateHelper.edgeXs(GraphicsUtil.edgesOf(track)[edgeIndex])[part] =
                            BoardLayout.readShort(stream);
                    FieldAccessors.edgeYs(GraphicsUtil.edgesOf(track)[edgeIndex])[part] =
                            BoardLayout.readShort(stream);
                    unnamed.GuardedAccessors.edgeFrames(GraphicsUtil.edgesOf(track)[edgeIndex])[part] =
                            ComparisonUtil.readCount(stream);
                }
            }
            short frameCount = BoardLayout.readShort(stream);
            track.weights = new short[frameCount];
            for (int frame = 0; frame < frameCount; ++frame) {
                lib.GuardedAccessors.weightsOf(track)[frame] =
                        BoardLayout.readShort(stream);
            }
        } catch (Exception e) {
            // Callers get null rather than a half-filled track.
            return null;
        }
        return track;
    }

    /**
     * Indexes the entries slot and, through ConfigLookup.keyOf, names the cache entries for both
     * track and image.
     */
    private short key;
    private FrameTimer bitmap;
    private int originX;
    private int originY;
    /**
     * Index into the track's weights; it runs up to the weights length before update wraps it or
     * removes the instance.
     */
    private int frameIndex;
    /**
     * Used only for its sign: a positive value draws plainly, zero or less draws mirrored.
     */
    private int duration;
    private byte repeat = (byte) 0;
    /**
     * -1 means no time limit; otherwise an absolute time in milliseconds from TimeSource.now().
     */
    private long expireTime = 0L;
    private boolean infinite;
    /**
     * Per-key slots filled by update and read by entryOf.
     */
    private static TrackData[] entries;
    /**
     * Both caches are keyed by ConfigLookup.keyOf(key) and shared by all instances; the evict
     * methods prune them by age.
     */
    private static SyncHashtable bitmaps;
    private static SyncHashtable animations;

    static {
        // Runs once when the class loads, before any static method here is used.
        main.GuardedAccessors.init(17);
        ConfigValues.init();
    }
}
