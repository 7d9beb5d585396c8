/*
 * Keeps the sprite frame table and five atlas images, and draws frames from them through a
 * graphics wrapper. loadTable reads the table from a stored record as rows of an image index plus
 * four shorts. storeTable replaces that record, and loadImages fills the atlas array that column 0
 * of each row indexes. Frames whose index or rectangle falls outside the atlases are fetched by
 * key into a shared, time-stamped cache of ImageHolder entries; drawFrame, isFrameReady and
 * cacheBytes fill that cache and evictExpired prunes it. Most static accessors return their value
 * only when a state check on another class passes, and null or 0 otherwise.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import app.ui.ComparisonUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.StateFlags;

public final class SpriteSheet {
 	/**
 	 * Allocated by loadTable as count rows of five ints. clears sets it back to null.
 	 */
 	public static int[][]   frameRects;

	public short frameX;
	public short frameY;
	public short  frameWidth;
	public short frameHeight;
	public short numberC;

	/**
	 * Cache of ImageHolder entries keyed by ConfigLookup.keyFor(frame index). cinitclone creates
	 * it and clears drops it.
	 */
	private static SyncTable store;
	/**
	 * Atlas images, indexed by column 0 of a frame row. It is null after releaseImages or clears
	 * until the next loadImages.
	 */
	private static Image[] images;

	// Encoded resource names, decoded by the decodeSlice/decodeLabel helpers
	private static final short[] stringData = new short[]{
		2913, 2855, 2851, 2857, 2913, 2828, 2855, 2857, 2942, 2912, 2878, 2848, 2857,
		2288, 2230, 2226, 2232, 2288, 2205, 2230, 2232, 2286, 2289, 2223, 2225, 2232, 2318, 2376, 2380, 2374, 2318,
		2403, 2376, 2374, 2323, 2319, 2385, 2383, 2374, 2454, 2512, 2516, 2526, 2454, 2555, 2512, 2526, 2442, 2455,
		2505, 2519, 2526, 2456, 2526, 2522, 2512, 2456, 2549, 2526, 2512, 2435, 2457, 2503, 2521, 2512, 739, 743,
		722, 740, 736, 748, 746, 744
	};

	static {
		main.GuardedAccessors.init(39);
		unnamed.GuardedAccessors2.init();
	}

	public SpriteSheet() {
		ensureLoaded();
	}

	/**
	 * Each int is narrowed to a short, so values outside the short range wrap; for example, 40000
	 * becomes 40000 - 65536 = -25536.
	 */
	public SpriteSheet(int n, int n2, int n3, int n4) {
		this.frameX = (short)((short)n);
		this.frameY = (short)((short)n2);
		this.frameWidth = (short)((short)n3);
		this.frameHeight = (short)((short)n4);
	}

	// Drops cached images that have not been drawn for three minutes
 	public static void evictExpired() {
		// Any exception in the loop lands in the empty catch and ends the sweep, leaving the
		// remaining entries for the next call.
		try {
			final Enumeration enumeration = ComparisonUtil.keys(getStore());
			while (unnamed.GuardedAccessors2.hasMore(enumeration)) {
				final String to = (String)Board.next(enumeration);
				final ImageHolder imageHolder = (ImageHolder)unnamed.GuardedAccessors2.get(getStore(), to);
				// drawFrame refreshes createdAt on every draw of a cached frame. An entry last
				// drawn at 10000 ms is removed by a sweep at 200000 ms, since 190000 > 180000.
				if (TimeSource.now() - TimeSource.createdAtOf(imageHolder) > 180000L) {
					ConfigValues.remove(getStore(), to);
				}
			}
		}
		catch (Exception ex) {}
	}




 	/**
 	 * Stores freshly received image bytes for frame n. It reuses or creates the holder under the
 	 * same key drawFrame uses, replaces its image with the decoded bytes, and persists the raw
 	 * bytes under that key unless ui.GuardedAccessors.mode() returns 1. The holder's timestamps
 	 * are not touched.
 	 */
 	public static void cacheBytes(final int n, final byte[] array) {
		ImageHolder holder = (ImageHolder)unnamed.GuardedAccessors2.get(getStore(), ConfigLookup.keyFor(n));
		if (holder == null) {
			holder = new ImageHolder();
			Board.put(getStore(), ConfigLookup.keyFor(n), holder);
		}
		holder.image = decodeImage(array);
		if (ui.GuardedAccessors.mode() != 1) {
			ConfigValues.save(ConfigLookup.keyFor(n), array);
		}
	}




	// Draws a frame from the atlas images, or from a separately loaded image when the frame lies outside them
 	public static void drawFrame(final GraphicsWrapper graphicsWrapper, final int index, final int n, final int n2, final int n3, final int n4) {
		// A row uses the atlas only if the index is inside the table, columns 1 and 3 are below
		// the atlas width, and columns 2 and 4 are below its height. For example, in a
		// 256-pixel-wide atlas, a row whose column 1 is 256 falls back to the cache.
		if (index >= ResourceLookup.frameTable().length || ResourceLookup.frameTable()[index][1] >= getImageWidth(getImages()[ResourceLookup.frameTable()[index][0]]) || ResourceLookup.frameTable()[index][3] >= getImageWidth(getImages()[ResourceLookup.frameTable()[index][0]]) || ResourceLookup.frameTable()[index][2] >= getImageHeight(getImages()[ResourceLookup.frameTable()[index][0]]) || ResourceLookup.frameTable()[index][4] >= getImageHeight(getImages()[ResourceLookup.frameTable()[index][0]])) {
			ImageHolder imageHolder2 = (ImageHolder)unnamed.GuardedAccessors2.get(getStore(), ConfigLookup.keyFor(index));
			if (imageHolder2 == null) {
				imageHolder2 = new ImageHolder();
				Board.put(getStore(), ConfigLookup.keyFor(index), imageHolder2);
				// On the first miss, the frame's stored bytes are loaded under its key and decoded
				// at once. The decoded image can be null, which is checked next.
				imageHolder2.image = decodeImage(lib.GuardedAccessors2.loadBytes(ConfigLookup.keyFor(index)));
				if (CellTable.imageOf(imageHolder2) == null) {
					// lastUsed records when the missing frame was queued in
					// ResourceLookup.dirtyKeys(). It starts the 60000 ms wait before the frame is
					// queued again.
					imageHolder2.lastUsed = TimeSource.now();
					Board.add(ResourceLookup.dirtyKeys(), index);
				}
			}
			else if (CellTable.imageOf(imageHolder2) == null && TimeSource.now() - lib.GuardedAccessors.getLastUsed(imageHolder2) > 60000L) {
				imageHolder2.lastUsed = TimeSource.now();
				Board.add(ResourceLookup.dirtyKeys(), index);
			}
			ImageHolder imageHolder3 = null;
			if (imageHolder2 != null) {
				imageHolder3 = imageHolder2;
			}
			if (imageHolder3 != null) {
				if (CellTable.imageOf(imageHolder2) != null) {
					// The whole cached image is drawn from 0,0 at its full size. The caller's ints
					// are passed as n3, n, n2, n4, the same order the atlas branch uses.
					drawRegion(graphicsWrapper, CellTable.imageOf(imageHolder2), 0, 0, getImageWidth(CellTable.imageOf(imageHolder2)), getImageHeight(CellTable.imageOf(imageHolder2)), n3, n, n2, n4);
				}
				// The timestamp is refreshed even while the image is still null, so a frame that
				// keeps being drawn is never removed by evictExpired's three-minute sweep.
				imageHolder3.createdAt = TimeSource.now();
			}
		}
		else {
			drawRegion(graphicsWrapper, getImages()[ResourceLookup.frameTable()[index][0]], ResourceLookup.frameTable()[index][1], ResourceLookup.frameTable()[index][2], ResourceLookup.frameTable()[index][3], ResourceLookup.frameTable()[index][4], n3, n, n2, n4);
		}
	}

 	/**
 	 * Applies the same bounds test as drawFrame without drawing anything. For an uncached
 	 * out-of-atlas frame, the first query loads it synchronously and reports whether decoding
 	 * produced an image.
 	 */
 	public static boolean isFrameReady(final int index) {
		if (index >= ResourceLookup.frameTable().length || ResourceLookup.frameTable()[index][1] >= getImageWidth(getImages()[ResourceLookup.frameTable()[index][0]]) || ResourceLookup.frameTable()[index][3] >= getImageWidth(getImages()[ResourceLookup.frameTable()[index][0]]) || ResourceLookup.frameTable()[index][2] >= getImageHeight(getImages()[ResourceLookup.frameTable()[index][0]]) || ResourceLookup.frameTable()[index][4] >= getImageHeight(getImages()[ResourceLookup.frameTable()[index][0]])) {
			final ImageHolder imageHolder = (ImageHolder)unnamed.GuardedAccessors2.get(getStore(), ConfigLookup.keyFor(index));
			if (imageHolder == null) {
				final ImageHolder imageHolder2 = new ImageHolder();
				Board.put(getStore(), ConfigLookup.keyFor(index), imageHolder2);
				imageHolder2.image = decodeImage(lib.GuardedAccessors2.loadBytes(ConfigLookup.keyFor(index)));
				if (CellTable.imageOf(imageHolder2) == null) {
					imageHolder2.lastUsed = TimeSource.now();
					Board.add(ResourceLookup.dirtyKeys(), index);
				}
				return CellTable.imageOf(imageHolder2) != null;
			}
			if (CellTable.imageOf(imageHolder) != null) {
				return true;
			}
			// Uses the same 60000 ms re-queue window as drawFrame.
			if (CellTable.imageOf(imageHolder) == null && TimeSource.now() - lib.GuardedAccessors.getLastUsed(imageHolder) > 60000L) {
				imageHolder.lastUsed = TimeSource.now();
				Board.add(ResourceLookup.dirtyKeys(), index);
				return false;
			}
		}
		// Frames that pass the atlas bounds test finish here.
		return true;
	}

 	/**
 	 * Column 4 is the row's vertical extent. It is compared against atlas height in the bounds
 	 * test.
 	 */
 	public static int getFrameHeight(final int n) {
		return ResourceLookup.frameTable()[n][4];
	}

 	/**
 	 * Unlike clears, keeps frameRects and the store field. loadImages rebuilds the atlases.
 	 */
 	public static void releaseImages() {
		SpriteSheet.images = null;
		unnamed.GuardedAccessors2.clear();
	}

	private static void loadTable() {
		try {
			// The record name is decoded from stringData using three ints, each a constant XORed
			// with a runtime value. storeTable builds the identical expression, so both address
			// the same record.
			final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(lib.GuardedAccessors2.loadBytes(decodeSlice(getShortTable(), 0xdc7c ^ toInt(Timing.keyN()), 0x1abe8e ^ toInt(Strings.keyO()), 0x1ab029 ^ toInt(ComparisonUtil.keyM())))));
			// The first short is the row count. Each row follows as one value read by
			// FieldAccessors.readValue, then four shorts for columns 1 to 4.
			final short count = BoardLayout.readShort(dataInputStream);
			// Allocated as a count-by-5 int array through newArray.
			SpriteSheet.frameRects = (int[][])ui.GuardedAccessors.newArray(game.main.GuardedAccessors.arrayClass(), new int[] { count, 5 });
			for (int i = 0; i < count; ++i) {
				ResourceLookup.frameTable()[i][0] = FieldAccessors.readValue(dataInputStream);
				ResourceLookup.frameTable()[i][1] = BoardLayout.readShort(dataInputStream);
				ResourceLookup.frameTable()[i][2] = BoardLayout.readShort(dataInputStream);
				ResourceLookup.frameTable()[i][3] = BoardLayout.readShort(dataInputStream);
				ResourceLookup.frameTable()[i][4] = BoardLayout.readShort(dataInputStream);
			}
		}
		catch (Exception ex) {
			// Errors are only logged, so rows after a failing read keep the values they were
			// allocated with.
			StringTable.log(ex);
		}
	}

	// The frame table the server sends: stored where loadTable reads it, then loaded with the
	// atlas images.
	public static void storeTable(byte[] data) {
		PageRecord.storeRecord(decodeSlice(getShortTable(), 0xdc7c ^ toInt(Timing.keyN()), 0x1abe8e ^ toInt(Strings.keyO()), 0x1ab029 ^ toInt(ComparisonUtil.keyM())), data);
		loadTable();
		// Atlases load only the first time. A later table update keeps the images already loaded.
		if (SpriteSheet.images == null) {
			loadImages();
		}
	}

	public static void ensureLoaded() {
		// Runs when main.GuardedAccessors.state() is 0 or less; otherwise the table is left as it
		// is.
		if (main.GuardedAccessors.state() <= 0) {
			loadTable();
		}
	}

	public static void loadImages() {
		// Resets the images and calls the same clear as releaseImages before building the new
		// array.
		SpriteSheet.images = null;
		unnamed.GuardedAccessors2.clear();
		final Image loadNamedImage = loadNamedImage(decodeLabelA(getShortTable(), 0x1ac622 ^ toInt(GameStateHelper.keyA()), 0x1ab9c8 ^ toInt(GraphicsUtil.keyB()), 0x1ab92c ^ toInt(CellTable.count())));
		final Image loadNamedImage2 = loadNamedImage(decodeLabelA(getShortTable(), 0x1ac5a9 ^ toInt(game.main.GuardedAccessors.keyC()), 0x1ac98f ^ toInt(game.main.GuardedAccessors.keyD()), 0x1ab6f8 ^ toInt(ResourceLookup.total())));
		final Image loadNamedImage3 = loadNamedImage(decodeLabelD(getShortTable(), 0x1ac8d1 ^ toInt(AlertHelper.keyF()), 0x1ab2c8 ^ toInt(main.GuardedAccessors.keyG()), 0x1aa7a8 ^ toInt(FieldAccessors.offset())));
		final Image loadNamedImage4 = loadNamedImage(decodeLabelC(getShortTable(), 0x1aa7dd ^ toInt(lib.GuardedAccessors.keyH()), 0x1ac9aa ^ toInt(GraphicsUtil.keyI()), 0x1aaec7 ^ toInt(Board.index())));
		final Image loadNamedImage5 = loadNamedImage(decodeLabelB(getShortTable(), 0x1aab12 ^ toInt(GraphicsUtil.keyK()), 0x00dcb4 ^ toInt(lib.GuardedAccessors.keyL()), 0x1aae08 ^ toInt(ui.GuardedAccessors2.keyJ())));
		// Array position fixes atlas numbering: the first image loaded is atlas 0, referenced by
		// column 0 of frame rows.
		SpriteSheet.images = new Image[] {loadNamedImage, loadNamedImage2, loadNamedImage3, loadNamedImage4, loadNamedImage5 };
		createImage(new int[] { -2013265920 }, 1, 1, true);
	}

 	/**
 	 * Must run before any cache use, because getStore returns the store field, which is null after
 	 * clears until this runs.
 	 */
 	public static void cinitclone() {
		SpriteSheet.store = new SyncTable();
	}

 	public static void clears() {
		SpriteSheet.frameRects = null;
		SpriteSheet.images = null;
		SpriteSheet.store = null;
	}

 	public static void instantiate() {
		new SpriteSheet();
	}

 	/**
 	 * Each decode helper forwards the table and three ints to a different decoder, and only when
 	 * its state check passes.
 	 */
 	public static String decodeSlice(final Object o, final int n, final int n2, final int n3) {
		if (ConfigLookup.state() >= 0) {
			return GameStateHelper.decode((short[])o, n, n2, n3);
		}
		return null;
	}

	public static short[] getShortTable() {
		if (StringTable.state() < 0) {
			return SpriteSheet.stringData;
		}
		return null;
	}

	public static String decodeLabelA(final Object o, final int n, final int n2, final int n3) {
		if (StringTable.state() <= 0) {
			return lib.GuardedAccessors.decode((short[])o, n, n2, n3);
		}
		return null;
	}

	public static Image loadNamedImage(final Object o) {
		if (ResourceLookup.state() > 0) {
			return game.main.GameCanvas.loadImage((String)o);
		}
		return null;
	}

	public static Image decodeImage(final Object o) {
		if (BoardLayout.state() >= 0) {
			return ImageLoader.decode((byte[])o);
		}
		return null;
	}

	public static SyncTable getStore() {
		if (StringTable.state() <= 0) {
			return SpriteSheet.store;
		}
		return null;
	}

	public static Image[] getImages() {
		if (ResourceLookup.state() > 0) {
			return SpriteSheet.images;
		}
		return null;
	}

	public static int getImageWidth(final Object o) {
		if (Timing.state() > 0) {
			return ((Image)o).getWidth();
		}
		return 0;
	}

	public static int getImageHeight(final Object o) {
		if (Board.state() <= 0) {
			return ((Image)o).getHeight();
		}
		return 0;
	}

	/**
	 * The int keys used by the decode calls come through here and become 0 when
	 * GameStateHelper.state() is negative.
	 */
	public static int toInt(final Object o) {
		if (GameStateHelper.state() >= 0) {
			return ui.GuardedAccessors.unwrapInt(o);
		}
		return 0;
	}

	public static String decodeLabelB(final Object o, final int n, final int n2, final int n3) {
		if (StateFlags.state() >= 0) {
			return StringTable.decode((short[])o, n, n2, n3);
		}
		return null;
	}

	public static Image createImage(final Object o, final int n, final int n2, final boolean b) {
		if (main.GuardedAccessors.state() <= 0) {
			return Image.createRGBImage((int[])o, n, n2, b);
		}
		return null;
	}

	public static String decodeLabelC(final Object o, final int n, final int n2, final int n3) {
		if (TimeSource.state() >= 0) {
			return unnamed.GuardedAccessors2.decode((short[])o, n, n2, n3);
		}
		return null;
	}

	public static String decodeLabelD(final Object o, final int n, final int n2, final int n3) {
		if (ConfigLookup.state() > 0) {
			return BoardLayout.decode((short[])o, n, n2, n3);
		}
		return null;
	}

	/**
	 * Casts the arguments and forwards the eight ints unchanged. When the guard fails, nothing is
	 * drawn.
	 */
	public static void drawRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
		if (lib.GuardedAccessors2.state() <= 0) {
			((GraphicsWrapper)o).drawRegion2((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
		}
	}
}
