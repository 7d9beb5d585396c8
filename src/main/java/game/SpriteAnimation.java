/*
 * Plays short sprite effects. schedule builds an instance with a position, repeat count, lifetime
 * and facing, and adds it to Storage.effects(). Each update looks up the sprite's parsed frame
 * data in animCache and its image in imageCache. When either is missing it stores an empty
 * placeholder and posts a request to ResourceLookup.getQueue(): kind 1 for frame data and kind 0
 * for the image. It posts again after 3 or 6 seconds. loadAnimation and putImage fill the caches,
 * render draws only once both are present, cinitclone must run before any cache use, and the evict
 * methods prune old entries.
 */
package game;

import CyroRia.Board;
import CyroRia.CacheGuard;
import CyroRia.DecodeGuard;
import CyroRia.Printer;

import game.main.AnimationAccess;
import app.main.ConfigLookup;
import app.main.ResourceLookup;

import core.DataCalls;
import core.Settings;
import core.TextCodec;
import core.main.Storage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lib.Accessors;
import lib.FieldGuard;
import lib.Platform;
import lib.RegionAccess;
import lib.Timestamps;

import main.Bootstrap;
import main.TimeSource;

import unnamed.Builders;
import unnamed.Dimensions;
import unnamed.FieldAccessors;
import unnamed.TableCalls;

public final class SpriteAnimation extends Actor
{
	/**
	 * Indexes the blocks array and forms the cache key through ConfigLookup.toKey, so with the 20
	 * slots made by cinitclone it must be below 20.
	 */
	private short spriteId;

	/**
	 * Screen anchor for the effect; each part's x offset is added when facing right and subtracted
	 * when mirrored.
	 */
	private int x;

	private int y;

	/**
	 * Position in the frame sequence; update advances it before the end check, so it never exceeds
	 * the last index when render runs.
	 */
	private int frameIndex;

	/**
	 * Positive draws unmirrored with anchor 20; zero or negative draws mirrored with anchor 24.
	 */
	private int direction;

	/**
	 * Negative marks a looping effect; a positive value is decremented once per completed pass
	 * when there is no lifetime.
	 */
	private byte repeatCount = (byte) 0;

	/**
	 * Absolute deadline in milliseconds, or -1 when no lifespan was given; while not -1 it decides
	 * alone whether a pass repeats.
	 */
	private long expireTime = 0L;

	/**
	 * Fetched again from imageCache on each update once frame data exists, so an evicted entry is
	 * replaced by a new holder and requested again.
	 */
	private ImageHolder imageRecord; // image map for current sprite

	/**
	 * Set by schedule when the repeat count is negative; a looping effect restarts forever unless
	 * it has a lifetime.
	 */
	private boolean looping;

	/**
	 * Indexed by sprite id; each update overwrites the slot from animCache, so the slot only
	 * mirrors the cache.
	 */
	private static BlockData[] blocks;		// mảng các animation

	/**
	 * Keyed by ConfigLookup.toKey(id) and holding BlockData; its request timestamp drives both the
	 * 3 second retry and the 10 minute eviction.
	 */
	private static SyncTable animCache;

	/**
	 * Keyed the same way and holding ImageHolder; lastUsed is refreshed whenever a frame advances
	 * and is checked by evictStaleImages.
	 */
	private static SyncTable imageCache;

	static {
		Bootstrap.init(17);
		Builders.init();
	}

	/**
	 * Advances the effect by one frame and, along the way, makes sure its frame data and image are
	 * cached or requested.
	 */
	@Override
	public final void update()
	{
		try {
			// The slot is overwritten even with null, so an evicted animation is noticed on the
			// very next update.
			blocks()[spriteIdOf(this)] = (BlockData) TableCalls.get(animCache(), ConfigLookup.toKey(spriteIdOf(this)));
			// A placeholder is stored at once so that later updates take the retry branch instead
			// of posting a request every frame.
			if (blocks()[spriteIdOf(this)] == null) {
				blocks()[spriteIdOf(this)] = new BlockData();
				Board.put(animCache(), ConfigLookup.toKey(spriteIdOf(this)), blocks()[spriteIdOf(this)]);
				animationOf(this).expiry = TimeSource.now();
				DataCalls.post(ResourceLookup.getQueue(), (byte) 1, spriteIdOf(this));
			} else if (AnimationAccess.getSequence(animationOf(this)) == null) {
				// Example: requested at t=10000 and now t=13500 gives 3500 > 3000, so a new
				// request goes out; at t=12000 nothing is sent.
				if (TimeSource.now() - FieldAccessors.requestedAtOf(animationOf(this)) > 3 * 1000L) {
					animationOf(this).expiry = TimeSource.now();
					DataCalls.post(ResourceLookup.getQueue(), (byte) 1, spriteIdOf(this));
				}
			}

			if (AnimationAccess.getSequence(animationOf(this)) != null) {
				// The image is only looked at after frame data has been parsed, because render
				// needs both.
				imageRecord = (ImageHolder) TableCalls.get(imageCache(), ConfigLookup.toKey(spriteIdOf(this)));
				if (imageRecordOf(this) == null) {
					imageRecord = new ImageHolder();
					Board.put(imageCache(), ConfigLookup.toKey(spriteIdOf(this)), imageRecordOf(this));

					// load stored image
					ImageHolder holder = imageRecordOf(this);
					// Tries image bytes already saved on the device, under a name made from
					// decoded text followed by the sprite id, before asking the queue.
					short[] keys = stringKeys();
					int seed = toInt(TimeSource.key());
					holder.image = toImage(Platform.loadBytes(StreamCalls.toString(Builders.append(new StringBuffer(decodeTextC(keys, 0x1ac1a0 ^ toInt(FieldAccessors.key()), 0x1ab24b ^ toInt(Storage.key()), 0x1ab425 ^ seed)), spriteIdOf(this)))));

					// Nothing usable was stored, so the time is stamped and a kind 0 request is
					// posted.
					if (ImageAccess.imageOf(imageRecordOf(this)) == null) {
						imageRecordOf(this).lastUsed = TimeSource.now();
						DataCalls.post(ResourceLookup.getQueue(), (byte) 0, spriteIdOf(this));
					}
				} else {
					if (ImageAccess.imageOf(imageRecordOf(this)) == null) {
						// Same throttle as for frame data but with 6000 ms between image requests.
						if (TimeSource.now() - Accessors.requestedAtOf(imageRecordOf(this)) > 6 * 1000L) {
							imageRecordOf(this).lastUsed = TimeSource.now();
							DataCalls.post(ResourceLookup.getQueue(), (byte) 0, spriteIdOf(this));
						}
					}
				}
			}

			// Frames advance only while frame data, holder and image all exist; otherwise the
			// effect stays on its current frame.
			if (imageRecordOf(this) != null && ImageAccess.imageOf(imageRecordOf(this)) != null && AnimationAccess.getSequence(animationOf(this)) != null) {
				frameIndex = frameIndexOf(this) + 1;
				// Example with a sequence of 4: index 3 becomes 4, which is at least 4, so a pass
				// has ended and the effect either restarts at 0 or is removed.
				if (frameIndexOf(this) >= AnimationAccess.getSequence(animationOf(this)).length) {
					// A lifetime overrides the repeat count: the effect keeps replaying until the
					// deadline passes, then leaves the effect list.
					if (expireTimeOf(this) != -1L) {
						if (expireTimeOf(this) - TimeSource.now() > 0L)
							frameIndex = 0;
						else
							ConfigLookup.remove(Storage.effects(), this);
					} else if (!loopingOf(this)) {
						// Example: a count of 2 drops to 1 and replays; a count of 1 drops to 0
						// and the effect is removed.
						repeatCount = (byte) (repeatCountOf(this) - 1);
						if (repeatCountOf(this) > 0)
							frameIndex = 0;
						else
							ConfigLookup.remove(Storage.effects(), this);
					} else
						frameIndex = 0;
				}

				// Keeps a visible image from being dropped by evictStaleImages, which removes
				// holders idle for more than a minute.
				imageRecordOf(this).lastUsed = TimeSource.now();
			}
		} catch (Exception e) {
			// Errors are only logged, with a decoded prefix plus the exception message; the effect
			// stays in the list and is retried next update.
			PrintStream stream = Platform.out();
			short[] keys = stringKeys();
			int seed = toInt(Timestamps.altKey());
			Printer.println(stream, StreamCalls.toString(Accessors.append(new StringBuffer(decodeTextB(keys, 0x1ab257 ^ toInt(TimeSource.altKey()), 0x1abad7 ^ toInt(TableCalls.key()), 0x1aca68 ^ seed)), TableCalls.messageOf(e))));
		}
	}

	/**
	 * Draws nothing until frame data, holder and image exist. Otherwise it looks up the Entity for
	 * the current sequence step and draws each part's source rectangle, selected by its frame id,
	 * at the part's offset, drawn one pixel higher.
	 */
	@Override
	public final void render(GraphicsWrapper g)
	{
		if (imageRecordOf(this) == null || ImageAccess.imageOf(imageRecordOf(this)) == null || AnimationAccess.getSequence(animationOf(this)) == null)
			return;

		Entity f = ResourceLookup.getEntities(animationOf(this))[AnimationAccess.getSequence(animationOf(this))[frameIndexOf(this)]];
		for (int j = 0; j < Platform.xsOf(f).length; j++)
		{
			BlockData anim = animationOf(this);
			byte part = FieldAccessors.frameIds(f)[j];
			FrameRecord m = Accessors.getTiles(anim)[part];

			// Anchor 20 is the MIDP TOP|LEFT; the mirrored branch uses 24, TOP|RIGHT, and a
			// negated x offset so the parts flip around the anchor x.
			if (directionOf(this) > 0) {
				drawRegion(g, ImageAccess.imageOf(imageRecordOf(this)), Board.srcX(m), RegionAccess.srcY(m), Board.width(m), Dimensions.height(m), Sprite.TRANS_NONE, xOf(this) + Platform.xsOf(f)[j], yOf(this) + Storage.ys(f)[j] - 1, 20);
			} else {
				drawRegion(g, ImageAccess.imageOf(imageRecordOf(this)), Board.srcX(m), RegionAccess.srcY(m), Board.width(m), Dimensions.height(m), Sprite.TRANS_MIRROR, xOf(this) - Platform.xsOf(f)[j], yOf(this) + Storage.ys(f)[j] - 1, 24);
			}
		}
	}

	/**
	 * Reads, in order: a byte tile count, then per tile one ignored byte and four shorts (x, y,
	 * width, height). Next come a short entity count and, per entity, a byte part count with short
	 * x, short y and byte frame id per part. Last come a short sequence length and that many
	 * shorts. Any failure, such as truncated data, returns null.
	 */
	private static BlockData parseFrames(byte[] data)
	{
		try {
			BlockData anim = new BlockData();
			DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
			anim.tiles = new FrameRecord[DataCalls.readByte(stream)];
			for (int i = 0; i < Accessors.getTiles(anim).length; i++) {
				Accessors.getTiles(anim)[i] = new FrameRecord();
				DataCalls.readByte(stream); // unused byte
				Accessors.getTiles(anim)[i].srcX = FieldAccessors.readShort(stream);
				Accessors.getTiles(anim)[i].srcY = FieldAccessors.readShort(stream);
				Accessors.getTiles(anim)[i].width = FieldAccessors.readShort(stream);
				Accessors.getTiles(anim)[i].height = FieldAccessors.readShort(stream);
			}

			anim.entities = new Entity[StreamCalls.readShort(stream)];
			for (int i = 0; i < ResourceLookup.getEntities(anim).length; i++) {
				ResourceLookup.getEntities(anim)[i] = new Entity();
				// The count is a signed byte, so values above 127 are negative, the array
				// allocation throws and the whole parse returns null.
				byte count = DataCalls.readByte(stream);
				ResourceLookup.getEntities(anim)[i].xs = new short[count];
				ResourceLookup.getEntities(anim)[i].ys = new short[count];
				ResourceLookup.getEntities(anim)[i].frameIds = new byte[count];
				for (int j = 0; j < count; j++) {
					Platform.xsOf(ResourceLookup.getEntities(anim)[i])[j] = StreamCalls.readShort(stream);
					Storage.ys(ResourceLookup.getEntities(anim)[i])[j] = StreamCalls.readShort(stream);
					FieldAccessors.frameIds(ResourceLookup.getEntities(anim)[i])[j] = DataCalls.readByte(stream);
				}
			}

			short count = StreamCalls.readShort(stream);
			anim.heights = new short[count];
			for (int i = 0; i < count; i++) {
				AnimationAccess.getSequence(anim)[i] = StreamCalls.readShort(stream);
			}
			return anim;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Creates the holder if it is absent, then replaces its image with the decoded bytes.
	 */
	public static void putImage(byte key, byte data[])
	{
		ImageHolder imgr = (ImageHolder) TableCalls.get(imageCache(), ConfigLookup.toKey(key));
		if (imgr == null)
		{
			imgr = new ImageHolder();
			Board.put(imageCache(), ConfigLookup.toKey(key), imgr);
		}
		imgr.image = toImage(data);

		// Except when Settings.mode() is 1, the raw bytes are also saved to device storage so
		// update can load them later without a request.
		if (Settings.mode() != 1) {
			short[] keys = stringKeys();
			int seed = toInt(Dimensions.key());
			Storage.store(StreamCalls.toString(Builders.append(new StringBuffer(decodeText(keys, 0xdc7c ^ toInt(Bootstrap.key()), 0x1ac144 ^ toInt(Timestamps.key()), 0x1aadc3 ^ seed)), key)), data);	// Luu lai vao bo nho
		}
	}

	/**
	 * Parses and caches frame data for an id, but only while the cached entry still has no
	 * sequence.
	 */
	public static void loadAnimation(short id, byte[] data)
	{
		BlockData a = (BlockData) TableCalls.get(animCache(), ConfigLookup.toKey(id));
		if (AnimationAccess.getSequence(a) == null) {
			a = new BlockData();
			a = framesOf(data);
			Board.put(animCache(), ConfigLookup.toKey(id), a);
		}
	}

	public static void schedule(short _spriteId, int _x, int _y, byte _repeatCount, short _lifeSpan, int _direction)
	{
		SpriteAnimation anim = new SpriteAnimation();
		anim.spriteId = _spriteId;
		anim.x = _x;
		anim.y = _y;
		anim.repeatCount = _repeatCount;
		if (repeatCountOf(anim) < 0)
			anim.looping = true;
		else
			anim.looping = false;
		// Lifespan is in seconds: 5 gives a deadline 5000 ms ahead, and 0 or less means no
		// deadline.
		if (_lifeSpan > 0)
			anim.expireTime = TimeSource.now() + ((long) _lifeSpan) * 1000;
		else
			anim.expireTime = -1L;
		anim.direction = _direction;

		// update removes the effect from this same list when it finishes.
		Board.add(Storage.effects(), anim);
	}

	/**
	 * Removes holders whose lastUsed is over 60000 ms old; an exception ends the sweep quietly for
	 * this call.
	 */
	public static void evictStaleImages()
	{
	    try {
	        Enumeration keys = DataCalls.keys(imageCache());
	        while (TableCalls.hasMore(keys)) {
	            String key = (String) Board.next(keys);
	            ImageHolder holder = (ImageHolder) TableCalls.get(imageCache(), key);
	            if (TimeSource.now() - TimeSource.lastUsedOf(holder) > 1 * 60 * 1000L)
	                Storage.remove(imageCache(), key);
	        }
	    } catch (Exception e) {
	    }
	}

	/**
	 * Same sweep over frame data with a 600000 ms limit, measured from the request timestamp.
	 */
	public static void evictStaleAnimations()
	{
	    try {
	        Enumeration keys = DataCalls.keys(animCache());
	        while (TableCalls.hasMore(keys)) {
	            String key = (String) Board.next(keys);
	            BlockData ani = (BlockData) TableCalls.get(animCache(), key);
	            if (TimeSource.now() - Timestamps.requestedAtOf(ani) > 10 * 60 * 1000L)
	                Storage.remove(animCache(), key);
	        }
	    } catch (Exception e) {
	    }
	}

	private BlockData getAnimation()
	{
		return blocks()[spriteIdOf(this)];
	}

	/**
	 * Must run before any update or cache call; the blocks array holds 20 sprite ids.
	 */
	public static void cinitclone()
	{
		blocks = new BlockData[20];
		imageCache = new SyncTable();
		animCache = new SyncTable();
	}

	/**
	 * After this the cache accessors return null, so update fails inside its catch and only logs.
	 */
	public static void clears()
	{
		blocks = null;
		imageCache = null;
		animCache = null;
	}

	/**
	 * Each accessor from here on returns its field or result only while its guard's state()
	 * condition holds, and otherwise returns 0, false or null.
	 */
	public static int directionOf(Object _this) {
		return ConfigLookup.state() >= 0 ? ((SpriteAnimation) _this).direction : 0;
	}
	public static long expireTimeOf(Object _this) {
		return StreamCalls.state() > 0 ? ((SpriteAnimation) _this).expireTime : 0L;
	}
	/**
	 * Turns a key object into an int with Settings.hashOf; the decode calls XOR it with fixed
	 * constants.
	 */
	public static int toInt(Object _this) {
		return ConfigLookup.state() > 0 ? Settings.hashOf(_this) : 0;
	}
	public static short spriteIdOf(Object _this) {
		return StreamCalls.state() >= 0 ? ((SpriteAnimation) _this).spriteId : 0;
	}
	public static boolean loopingOf(Object _this) {
		return Board.state() < 0 ? ((SpriteAnimation) _this).looping : false;
	}
	public static BlockData[] blocks() {
		return Platform.state() <= 0 ? blocks : null;
	}
	public static String decodeText(Object _this, int _that1, int _that2, int _byteLen) {
		return DecodeGuard.state() > 0 ? TextCodec.decode((short[]) _this, _that1, _that2, _byteLen) : null;
	}
	public static SyncTable animCache() {
		return Platform.state() < 0 ? animCache : null;
	}
	public static SyncTable imageCache() {
		return CacheGuard.state() >= 0 ? imageCache : null;
	}
	public static byte repeatCountOf(Object _this) {
		return FieldGuard.state() <= 0 ? ((SpriteAnimation) _this).repeatCount : 0;
	}
	public static int frameIndexOf(Object _this) {
		return Dimensions.state() > 0 ? ((SpriteAnimation) _this).frameIndex : 0;
	}
	public static BlockData framesOf(Object _this) {
		return Printer.state() <= 0 ? parseFrames((byte[]) _this) : null;
	}
	public static short[] stringKeys() {
		return Settings.state() < 0 ? stringKeys : null;
	}
	/**
	 * Draws nothing at all when its guard condition fails.
	 */
	public static void drawRegion(Object _this, Object _image, int _x_src, int _y_src, int _width, int _height, int _transform, int _x_dest, int _y_dest, int _anchor) {
		if (Board.state() <= 0) {
			((GraphicsWrapper) _this).drawRegion2((Image) _image, _x_src, _y_src, _width, _height, _transform, _x_dest, _y_dest, _anchor);
		}
	}
	public static int yOf(Object _this) {
		return Settings.state() < 0 ? ((SpriteAnimation) _this).y : 0;
	}
	public static BlockData animationOf(Object _this) {
		return Settings.state() <= 0 ? ((SpriteAnimation) _this).getAnimation() : null;
	}
	public static ImageHolder imageRecordOf(Object _this) {
		return DataCalls.state() <= 0 ? ((SpriteAnimation) _this).imageRecord : null;
	}
	public static String decodeTextB(Object _this, int _that1, int _that2, int _byteLen) {
		return FieldGuard.state() <= 0 ? ConfigLookup.decodeChars((short[]) _this, _that1, _that2, _byteLen) : null;
	}
	public static String decodeTextC(Object _this, int _that1, int _that2, int _byteLen) {
		return FieldAccessors.state() > 0 ? DataCalls.decodeChars((short[]) _this, _that1, _that2, _byteLen) : null;
	}
	public static Image toImage(Object _this) {
		return RegionAccess.state() <= 0 ? ImageLoader.decode((byte[]) _this) : null;
	}
	public static int xOf(Object _this) {
		return Platform.state() <= 0 ? ((SpriteAnimation) _this).x : 0;
	}

	/**
	 * Passed unchanged to each decode helper together with three computed ints.
	 */
	private static final short[] stringKeys = new short[]{
		(short) '\u02f8',
		(short) '\u02fb',
		(short) '\u02fb',
		(short) '\u02fc',
		(short) '\u02e8',
		(short) '\u02e9',
		(short) '\u02f2',
		(short) '\u02bd',
		(short) '\u0a42',
		(short) '\u0a41',
		(short) '\u0a41',
		(short) '\u0a46',
		(short) '\u0a52',
		(short) '\u0a53',
		(short) '\u0a48',
		(short) '\u0a07',
		(short) '\u0b45',
		(short) '\u0b72',
		(short) '\u0b72',
		(short) '\u0b20',
		(short) '\u0b75',
		(short) '\u0b70',
		(short) '\u0b64',
		(short) '\u0b61',
		(short) '\u0b74',
		(short) '\u0b65',
		(short) '\u0b20',
		(short) '\u0b65',
		(short) '\u0b66',
		(short) '\u0b66',
		(short) '\u0b61',
		(short) '\u0b75',
		(short) '\u0b74',
		(short) '\u0b6f',
		(short) '\u0b3a',
	};
}
