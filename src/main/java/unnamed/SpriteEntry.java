/*
 * Runs animated sprite instances that are queued with a position, a draw layer and a play limit.
 * Each tick, an instance fetches its frame layout (a "block") and its image from two static caches
 * keyed by id, and asks a loader for whichever is missing or has waited too long. storeBlock and
 * storeImage fill those caches when data arrives. update advances the frame and hands the entry
 * back to the pending queue once its plays or time run out, and draw copies each part of the
 * current frame from regions of the image. cinitclone must run first, because it creates the
 * caches and the 20-slot sprite array indexed by id. clears drops them again.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import game.BoardLayout;
import game.CellTable;

import app.main.ConfigLookup;
import game.main.EntryAccessors;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import util.Gate;
import util.GuardedAccessors;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import lib.DrawUtil;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import lib.TextUtil;

import main.StateFlags;
import main.TimeSource;

public final class SpriteEntry extends BaseAnimator {
    /**
     * One slot per sprite id, refilled from blockCache on every update, so ids must stay below 20
     * or update throws and only logs the error.
     */
    private static Sprite[] sprites;
    /**
     * Maps the key from ConfigLookup.keyOf(id) to a TimedImage; expireImages drops entries after
     * 60 seconds.
     */
    private static Cache2 imageCache;
    /**
     * Maps the same kind of key to a parsed Sprite block, or to a placeholder with null codes
     * while a load is pending; expireBlocks drops entries after 600 seconds.
     */
    private static Cache2 blockCache;
    /**
     * Read only through encodedTable() and passed with XOR-built offsets to decodeChars or
     * decodeString, which produce the text for storage keys and the error log prefix.
     */
    private static final short[] encodedTable = new short[]{
        (short) 1969, (short) 1970, (short) 1970, (short) 1973, (short) 1953, (short) 1952, (short) 1979, (short) 2036,
        (short) 2808, (short) 2811, (short) 2811, (short) 2812, (short) 2792, (short) 2793, (short) 2802, (short) 2749,
        (short) 598, (short) 609, (short) 609, (short) 563, (short) 614, (short) 611, (short) 631, (short) 626, (short) 615,
        (short) 630, (short) 563, (short) 630, (short) 629, (short) 629, (short) 626, (short) 614, (short) 615, (short) 636,
        (short) 553
    };
    /**
     * Serves both as the index into sprites and as the cache key for the block and the image.
     */
    private short id;
    private TimedImage imageEntry;
    private int x;
    private int y;
    /**
     * Position in the block's codes sequence, not a frame index: draw renders
     * frames[codes[frame]].
     */
    private int frame;
    private int layer;
    /**
     * Plays left; a negative value at creation marks the entry as pending, which makes it loop
     * with no count.
     */
    private byte repeat = (byte) 0;
    /**
     * Absolute deadline in the milliseconds of TimeSource.now(), or -1 when no time limit applies.
     */
    private long expiry = 0L;
    private boolean pending;

    /**
     * Gets or creates the TimedImage for this id and replaces its image, so an instance waiting in
     * update picks it up on its next tick.
     */
    public static void storeImage(byte id, byte[] data) {
        TimedImage entry = (TimedImage)BoardLayout.get(imageCache(), ConfigLookup.keyOf(id));
        if(entry == null) {
            entry = new TimedImage();
            StringTable.put(imageCache(), ConfigLookup.keyOf(id), entry);
        }

        // Only the image is replaced here; the entry's start and end times stay as they were.
        entry.image = toImage(data);
        // the raw bytes are saved as well unless the mode says otherwise
        if(BufferUtil.mode() != 1) {
            // The key is decoded text with the id appended, the same shape update builds when it
            // tries to restore an image from saved bytes before asking the loader.
            short[] table = encodedTable();
            int lengthKey = mask(ComparisonUtil.key());
            ComparisonUtil.save(BoardLayout.toText(BufferUtil.append(new StringBuffer(decodeChars(table,
                    0x1AA705 ^ mask(GameStateHelper.seed()),
                    0x1AC940 ^ mask(GraphicsUtil.seed()), 0x1AB993 ^ lengthKey)), id)), data);
        }
    }

    /**
     * The new entry starts at frame 0 with no image entry; update fills the image entry once the
     * block has codes.
     */
    public static void addEntry(short spriteId, int x, int y, byte repeat, short seconds, int layer) {
        SpriteEntry entry = new SpriteEntry();
        entry.id = (short)spriteId;
        entry.x = x;
        entry.y = y;
        entry.repeat = (byte)repeat;
        // For example, repeat -1 sets pending, so the entry loops until its expiry passes, or
        // indefinitely when seconds is 0.
        if(repeatOf(entry) < 0) {
            entry.pending = true;
        } else {
            entry.pending = false;
        }

        if(seconds > 0) {
            // A short times 1000 stays within int range (32767 s gives 32,767,000 ms); for
            // example, seconds 5 gives a deadline of now + 5000.
            entry.expiry = TimeSource.now() + (long)(seconds * 1000);
        } else {
            entry.expiry = -1L;
        }

        entry.layer = layer;
        Board.add(GuardedAccessors.pendingQueue(), entry);
    }

    /**
     * Parses only when the cached block has no codes, such as the placeholder update inserts, so a
     * block that already loaded is never overwritten.
     */
    public static void storeBlock(short id, byte[] data) {
        Sprite block = (Sprite)BoardLayout.get(blockCache(), ConfigLookup.keyOf(id));
        if(CellTable.getCodes(block) == null) {
            block = new Sprite();
            // parseBlock hands back readBlock's result, which is null on malformed data, and that
            // result goes into the cache under the id's key.
            block = parseBlock(data);
            StringTable.put(blockCache(), ConfigLookup.keyOf(id), block);
        }

    }

    // layout: segments, then frames of (x offset, y offset, segment index), then the frame sequence
    private static Sprite readBlock(byte[] data) {
        // Counts come first: a byte for segments, a short for frames and a short for codes; any
        // read failure or negative count raises an exception, which yields null.
        try {
            Sprite sprite = new Sprite();
            ByteArrayInputStream bytes = new ByteArrayInputStream(data);
            DataInputStream stream = new DataInputStream(bytes);
            sprite.segments = new ItemEntry[ComparisonUtil.readByte(stream)];

            int index;
            for(index = 0; index < Board.getSegments(sprite).length; ++index) {
                Board.getSegments(sprite)[index] = new ItemEntry();
                // Each segment record opens with a byte that is read and discarded before its x,
                // y, width and height.
                ComparisonUtil.readByte(stream);
                Board.getSegments(sprite)[index].x = FieldAccessors.readInt(stream);
                Board.getSegments(sprite)[index].y = FieldAccessors.readInt(stream);
                Board.getSegments(sprite)[index].width = FieldAccessors.readInt(stream);
                Board.getSegments(sprite)[index].height = FieldAccessors.readInt(stream);
            }

            sprite.frames = new Frame[BoardLayout.readShort(stream)];

            int part;
            for(index = 0; index < GuardedAccessors2.getItems(sprite).length; ++index) {
                GuardedAccessors2.getItems(sprite)[index] = new Frame();
                // Each frame lists its parts, each with a short x offset, a short y offset and a
                // byte segment index.
                byte count = ComparisonUtil.readByte(stream);
                GuardedAccessors2.getItems(sprite)[index].offsetsX = new short[count];
                GuardedAccessors2.getItems(sprite)[index].offsetsY = new short[count];
                GuardedAccessors2.getItems(sprite)[index].layers = new byte[count];

                for(part = 0; part < count; ++part) {
                    GuardedAccessors.getOffsetsX(GuardedAccessors2.getItems(sprite)[index])[part] = BoardLayout.readShort(stream);
                    ComparisonUtil.getOffsetsY(GuardedAccessors2.getItems(sprite)[index])[part] = BoardLayout.readShort(stream);
                    EntryAccessors.getLayers(GuardedAccessors2.getItems(sprite)[index])[part] = ComparisonUtil.readByte(stream);
                }
            }

            // The codes list the playback order: each value indexes frames, and codes.length sets
            // how many ticks one play lasts.
            short codeCount = BoardLayout.readShort(stream);
            sprite.codes = new short[codeCount];

            for(part = 0; part < codeCount; ++part) {
                CellTable.getCodes(sprite)[part] = BoardLayout.readShort(stream);
            }

            return sprite;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes images whose startTimeOf value is more than 60000 ms old; any exception ends the
     * sweep silently, and the remaining keys wait for the next call.
     */
    public static void expireImages() {
        try {
            Enumeration keys = ComparisonUtil.keys(imageCache());

            while(GuardedAccessors2.hasMore(keys)) {
                String key = (String)Board.nextElement(keys);
                TimedImage entry = (TimedImage)BoardLayout.get(imageCache(), key);
                if(TimeSource.now() - EntryAccessors.startTimeOf(entry) > 60000L) {
                    Strings.remove(imageCache(), key);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Same sweep over blocks with a 600000 ms (ten minute) limit measured from timeOf.
     */
    public static void expireBlocks() {
        try {
            Enumeration keys = ComparisonUtil.keys(blockCache());

            while(GuardedAccessors2.hasMore(keys)) {
                String key = (String)Board.nextElement(keys);
                Sprite block = (Sprite)BoardLayout.get(blockCache(), key);
                if(TimeSource.now() - BoardLayout.timeOf(block) > 600000L) {
                    Strings.remove(blockCache(), key);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Must precede any store, update or draw; after clears, the accessors return null until this
     * runs again.
     */
    public static void cinitclone() {
        sprites = new Sprite[20];
        imageCache = new Cache2();
        blockCache = new Cache2();
    }

    public static void clears() {
        sprites = null;
        imageCache = null;
        blockCache = null;
    }

    /**
     * Reads the slot update filled on this tick, so it is only current after update has run for
     * this id.
     */
    private Sprite currentBlock() {
        return sprites()[idOf(this)];
    }

    @Override
    public final void draw(GraphicsHelper graphics) {
        // Draws nothing until the image and a block with codes are both present.
        if(imageEntryOf(this) != null && GuardedAccessors.imageOf(imageEntryOf(this)) != null && CellTable.getCodes(currentSprite(this)) != null) {
            // For example, codes {0, 0, 1} with frame 2 selects frames[1].
            Frame current = GuardedAccessors2.getItems(currentSprite(this))[CellTable.getCodes(currentSprite(this))[frameOf(this)]];

            for(int index = 0; index < GuardedAccessors.getOffsetsX(current).length; ++index) {
                Sprite sprite = currentSprite(this);
                byte segmentIndex = EntryAccessors.getLayers(current)[index];
                // The part's segment index picks the source rectangle within the shared image.
                ItemEntry segment = Board.getSegments(sprite)[segmentIndex];
                // A positive layer draws untransformed at x + offset with anchor 20 (TOP|LEFT in
                // MIDP terms). Otherwise the part is mirrored (transform 2) at x − offset with
                // anchor 24 (TOP|RIGHT), so the whole frame flips around x.
                if(layerOf(this) > 0) {
                    Image image = GuardedAccessors.imageOf(imageEntryOf(this));
                    int sourceX = DrawUtil.xOf(segment);
                    int sourceY = DrawUtil.yOf(segment);
                    int width = TimeSource.widthOf(segment);
                    int height = DrawUtil.heightOf(segment);
                    int left = xOf(this);
                    drawImage(graphics, image, sourceX, sourceY, width, height, 0, GuardedAccessors.getOffsetsX(current)[index] + left, yOf(this) + ComparisonUtil.getOffsetsY(current)[index] - 1, 20);
                } else {
                    drawImage(graphics, GuardedAccessors.imageOf(imageEntryOf(this)), DrawUtil.xOf(segment), DrawUtil.yOf(segment), TimeSource.widthOf(segment), DrawUtil.heightOf(segment), 2, xOf(this) - GuardedAccessors.getOffsetsX(current)[index], yOf(this) + ComparisonUtil.getOffsetsY(current)[index] - 1, 24);
                }
            }

        }
    }

    @Override
    public final void update() {
        try {
            // Re-read from the cache on every tick, so a block that storeBlock or an expiry sweep
            // changes is picked up at once.
            sprites()[idOf(this)] = (Sprite)BoardLayout.get(blockCache(), ConfigLookup.keyOf(idOf(this)));
            if(sprites()[idOf(this)] == null) {
                // A placeholder with null codes stops the next ticks from requesting again at
                // once; a retry happens only after 3000 ms, measured by CellTable.getLoadTime.
                // Request type 1 asks for the block.
                sprites()[idOf(this)] = new Sprite();
                StringTable.put(blockCache(), ConfigLookup.keyOf(idOf(this)), sprites()[idOf(this)]);
                currentSprite(this).endTime = TimeSource.now();
                CellTable.requestLoad(GuardedAccessors.loader(), (byte)1, idOf(this));
            } else if(CellTable.getCodes(currentSprite(this)) == null && TimeSource.now() - CellTable.getLoadTime(currentSprite(this)) > 3000L) {
                currentSprite(this).endTime = TimeSource.now();
                CellTable.requestLoad(GuardedAccessors.loader(), (byte)1, idOf(this));
            }

            // The image is looked up only once the block has codes, so a block always arrives
            // before its image is requested.
            if(CellTable.getCodes(currentSprite(this)) != null) {
                imageEntry = (TimedImage)BoardLayout.get(imageCache(), ConfigLookup.keyOf(idOf(this)));
                if(imageEntryOf(this) == null) {
                    imageEntry = new TimedImage();
                    StringTable.put(imageCache(), ConfigLookup.keyOf(idOf(this)), imageEntryOf(this));
                    TimedImage entry = imageEntryOf(this);
                    short[] table = encodedTable();
                    int lengthKey = mask(GuardedAccessors2.seed());
                    // First tries to rebuild the image from bytes saved under the decoded key plus
                    // id; only when that gives no image does it ask the loader, with request type
                    // 0.
                    entry.image = toImage(ChainHelper.decodeBytes(BoardLayout.toText(BufferUtil.append(new StringBuffer(decodeChars(table, 0x1AC5E1 ^ mask(BoardLayout.seed()), 0x1AABDF ^ mask(AlertHelper.seed()), 0x1AB4DF ^ lengthKey)), idOf(this)))));
                    if(GuardedAccessors.imageOf(imageEntryOf(this)) == null) {
                        imageEntryOf(this).startTime = TimeSource.now();
                        CellTable.requestLoad(GuardedAccessors.loader(), (byte)0, idOf(this));
                    }
                } else if(GuardedAccessors.imageOf(imageEntryOf(this)) == null && TimeSource.now() - ChainHelper.startOf(imageEntryOf(this)) > 6000L) {
                    imageEntryOf(this).startTime = TimeSource.now();
                    CellTable.requestLoad(GuardedAccessors.loader(), (byte)0, idOf(this));
                }
            }

            // Until the block and image are both ready, the frame does not advance and the play
            // limits are not checked.
            if(imageEntryOf(this) == null || GuardedAccessors.imageOf(imageEntryOf(this)) == null || CellTable.getCodes(currentSprite(this)) == null) {
                return;
            }

            // Increments before the bound check: with 3 codes, the frame goes 1, 2, then 3
            // triggers end-of-play handling.
            this.frame = frameOf(this) + 1;
            if(frameOf(this) >= CellTable.getCodes(currentSprite(this)).length) {
                // An expiry outranks the repeat count: playback restarts at frame 0 until the
                // deadline passes, then the entry is handed to the pending queue.
                if(expiryOf(this) != -1L) {
                    if(expiryOf(this) - TimeSource.now() <= 0L) {
                        GuardedAccessors.schedule(GuardedAccessors.pendingQueue(), this);
                    } else {
                        this.frame = 0;
                    }
                } else if(!isPending(this)) {
                    // For example, repeat 2 drops to 1 and restarts, then drops to 0 and is
                    // scheduled; repeat 0 at creation drops to -1, so the entry is scheduled after
                    // one play.
                    repeat = (byte)(repeatOf(this) - 1);
                    if(repeatOf(this) <= 0) {
                        GuardedAccessors.schedule(GuardedAccessors.pendingQueue(), this);
                    } else {
                        this.frame = 0;
                    }
                } else {
                    // A pending entry with no expiry restarts forever.
                    this.frame = 0;
                }
            }

            // Set only on ticks where the block and image were both ready.
            imageEntryOf(this).endTime = TimeSource.now();
        } catch (Exception e) {
            // Any failure, such as an id of 20 or more overflowing sprites, is caught and written
            // to the error stream as a decoded prefix plus the exception's description.
            PrintStream stream = DrawUtil.errorStream();
            short[] table = encodedTable();
            int lengthKey = mask(StringTable.seed());
            ChainHelper.log(stream, BoardLayout.toText(TextUtil.append(new StringBuffer(decodeString(table, 0x1AC610 ^ mask(EntryAccessors.seed()), 0x1AC5D1 ^ mask(DrawUtil.seed()), 0x1AB149 ^ lengthKey)), GuardedAccessors2.describe(e))));
        }
    }

    static {
        // Runs once, when the class loads, before any of the static methods or caches are used.
        Strings.configure(17);
        GraphicsUtil.reset();
    }

    /**
     * Passes all arguments to drawRegion4 only when BoardLayout.check() is positive; otherwise the
     * call does nothing.
     */
    public static void drawImage(Object graphics, Object image, int sourceX, int sourceY, int width, int height, int transform, int x, int y, int anchor) {
        if(BoardLayout.check() > 0) {
            ((GraphicsHelper)graphics).drawRegion4((Image)image, sourceX, sourceY, width, height, transform, x, y, anchor);
        }

    }

    /**
     * Like the accessors below, returns its value only when another class's check() meets a sign
     * test; otherwise it returns null, 0 or false.
     */
    public static short[] encodedTable() {
        if(DrawUtil.check() < 0) {
            return encodedTable;
        } else {
            return null;
        }
    }

    /**
     * Used for the error log prefix, whereas decodeChars builds the storage keys; both pass the
     * table, offset, length and key on unchanged.
     */
    public static String decodeString(Object table, int offset, int length, int key) {
        if(CellTable.check() >= 0) {
            return GameStateHelper.decode((short[])table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeChars(Object table, int offset, int length, int key) {
        if(GuardedAccessors2.check() < 0) {
            return ChainHelper.decodeText((short[])table, offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Turns raw bytes from storeImage or from saved storage into an Image through
     * ImageLoader.decode.
     */
    public static Image toImage(Object data) {
        if(ResourceLookup.check() >= 0) {
            return ImageLoader.decode((byte[])data);
        } else {
            return null;
        }
    }

    /**
     * A false result here makes update count down repeat even for entries created as looping.
     */
    public static boolean isPending(Object entry) {
        if(StateFlags.check() <= 0) {
            return ((SpriteEntry)entry).pending;
        } else {
            return false;
        }
    }

    public static Cache2 blockCache() {
        if(StateFlags.check() < 0) {
            return blockCache;
        } else {
            return null;
        }
    }

    public static short idOf(Object entry) {
        if(DrawUtil.check() < 0) {
            return ((SpriteEntry)entry).id;
        } else {
            return 0;
        }
    }

    public static int xOf(Object entry) {
        if(GameStateHelper.check() > 0) {
            return ((SpriteEntry)entry).x;
        } else {
            return 0;
        }
    }

    public static Sprite parseBlock(Object data) {
        if(AlertHelper.check() > 0) {
            return readBlock((byte[])data);
        } else {
            return null;
        }
    }

    /**
     * Returning 0 leaves each XOR constant unchanged as the offset, length or key passed to the
     * decoders.
     */
    public static int mask(Object value) {
        if(Gate.check() > 0) {
            return GuardedAccessors.maskOf(value);
        } else {
            return 0;
        }
    }

    public static Sprite[] sprites() {
        if(StringTable.check() < 0) {
            return sprites;
        } else {
            return null;
        }
    }

    public static TimedImage imageEntryOf(Object entry) {
        return BufferUtil.check() >= 0?((SpriteEntry)entry).imageEntry:null;
    }

    public static Sprite currentSprite(Object entry) {
        if(BoardLayout.check() >= 0) {
            return ((SpriteEntry)entry).currentBlock();
        } else {
            return null;
        }
    }

    public static Cache2 imageCache() {
        if(ComparisonUtil.check() < 0) {
            return imageCache;
        } else {
            return null;
        }
    }

    public static int layerOf(Object entry) {
        return GuardedAccessors2.check() <= 0?((SpriteEntry)entry).layer:0;
    }

    public static int yOf(Object entry) {
        if(CellTable.check() > 0) {
            return ((SpriteEntry)entry).y;
        } else {
            return 0;
        }
    }

    public static int frameOf(Object entry) {
        return EntryAccessors.check() <= 0?((SpriteEntry)entry).frame:0;
    }

    public static long expiryOf(Object entry) {
        if(FieldAccessors.check() >= 0) {
            return ((SpriteEntry)entry).expiry;
        } else {
            return 0L;
        }
    }

    /**
     * A gated 0 here makes addEntry mark the entry as not pending.
     */
    public static byte repeatOf(Object entry) {
        if(DrawUtil.check() < 0) {
            return ((SpriteEntry)entry).repeat;
        } else {
            return 0;
        }
    }
}
