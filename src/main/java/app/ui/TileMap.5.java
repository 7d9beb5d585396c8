/*
 * Holds static tile-map state for the current level and the images drawn around it. loadTileData
 * fills the shared char table from the level's data block. getTileChar, getTileFlag and
 * findFreeTile read tiles back by row-major index. loadImages and loadFrameImages fill the image
 * fields, and selectImages must run after loadFrameImages because it reads the arrays that method
 * fills. Integer predicates classify key and tile codes, rotateNext and rotatePrevious step
 * through slide-tile groups, and pauseLoop and stopRunning coordinate a waiting thread through the
 * dirty flag and a shared lock.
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
import game.main.Sound;
import app.main2.ConfigValues;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.MapAccess;
import unnamed.MemoryUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

import lib.BufferUtil;
import lib.CameraControl;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.EntityRegistry;
import main.TimeSource;

public final class TileMap
{
	/**
	 * Set by pauseLoop and cleared by stopRunning; a thread waits only while it is true.
	 */
	public static boolean dirty;
	private static Image currentFirstImage;
	private static Image currentSecondImage;
	private static Image buttonImage;
	private static Image frameImage;
	private static Image backgroundImage;
	private static Image cursorImage;
	private static Image hudImage;
	public static int frameCount;
	public static int spawnX;
	public static int entityCount;
	public static int entityIndex;
	public static char[] charBuffer;
	public static int[] colorTable;
	public static Image imageMirror;
	public static byte mode;
	public static String mapName;
	public static String helpText;

	/**
	 * Each image is loaded only when its accessor returns null, so repeated calls reload nothing
	 * already present; collection runs once after all five checks.
	 */
	static final void loadImages() {
		if (cursorImage() == null) {
			cursorImage = loadImage(decodeCursorPath(encodedShorts(), 0x1ab9f7 ^ unmask(CellTable.seedCursorA()), 0x1ab668 ^ unmask(GraphicsUtil.seedCursorB()), 0x1acd12 ^ unmask(AlertHelper.seedCursor())));
		}
		if (buttonImage() == null) {
			buttonImage = loadImage(decodeButtonPath(encodedShorts(), 0x1aa7a6 ^ unmask(ComparisonUtil.seedButtonA()), 0xdbef ^ unmask(Timing.seedButtonB()), 0x1ac117 ^ unmask(Timing.seedButton())));
		}
		if (frameImage() == null) {
			frameImage = loadImage(decodeFramePath(encodedShorts(), 0x1aab03 ^ unmask(ResourceLookup.seedFrameA()), 0xdcf3 ^ unmask(GraphicsUtil.seedFrameB()), 0x1ac392 ^ unmask(TimeSource.seedFrame())));
		}
		if (backgroundImage() == null) {
			backgroundImage = loadImage(decodeBackgroundPath(encodedShorts(), 0x1abe1a ^ unmask(BoardLayout.seedBackgroundA()), 0x1ac98d ^ unmask(GameStateHelper.seedBackgroundB()), 0x1abf65 ^ unmask(TimeSource.seedBackground())));
		}
		if (hudImage() == null) {
			hudImage = loadImage(decodeHudPath(encodedShorts(), 0x1aa719 ^ unmask(ConfigValues.seedHudA()), 0xdc2d ^ unmask(AlertHelper.seedHudB()), 0x1aa499 ^ unmask(GameStateHelper.seedHud())));
		}
		MemoryUtil.collect();
	}

	public static boolean isActionKey(final int d) {
		return d == 17 || d == 10 || d == 32 || d == 22 || d == 138 || d == 38 || d == 43 || d == 48;
	}

	/**
	 * Row-major lookup, so with columnCount 10, (x=3, y=2) reads index 23; any exception, such as
	 * an out-of-range index, yields the fallback 1000.
	 */
	private static final int getTileFlag(final int x, final int y) {
		int n = 1000;
		try {
			n = Board.flagTable()[StringTable.columnCount() * y + x];
		}
		catch (Exception ex) {}
		return n;
	}

	// Searches upward, then downward, for a position whose tile has none of the blocking flags.
	public static int findFreeTile(final int n, int n2) {
		// The upward probe steps 24 at a time from 24 to 216, and the downward probe from 24 to
		// 96.
		int n3 = 24;
		int n4 = n2;
		// Nothing moves unless the tile 16 above n2 has a bit of 0x4002 set; otherwise n2 comes
		// back unchanged.
		if ((MapAccess.tileValue(n, n2 - 16) & 0x4002) != 0x0) {
			final int snapCoord = ComparisonUtil.snapCoord(n2);
			int n5;
			while (true) {
				n5 = 24;
				if (n3 >= 240) {
					break;
				}
				if ((MapAccess.tileValue(n, snapCoord - n3) & 0x4002) == 0x0 && snapCoord - n3 > 0x0) {
					// Returns one step below the free tile: with snapCoord 240 and a free tile at
					// n3=48, the result is 240-48+24 = 216.
					return snapCoord - n3 + 24;
				}
				n3 += 24;
			}
			while (n5 < 120) {
				if ((MapAccess.tileValue(n, snapCoord + n5) & 0x4002) == 0x0 && snapCoord + n5 < ConfigLookup.mapLimit()) {
					return snapCoord + n5;
				}
				n5 += 24;
			}
			// When neither probe finds a free tile, the snapped coordinate is returned.
			n2 = snapCoord;
		}
		return n2;
	}

	public static void updateState() {
		if (Timing.levelTick() != Sound.lastLevelTick()) {
			switch (Sound.lastLevelTick()) {
				default:
					break;
			}
		}
	}

	/**
	 * Inclusive on both ends, so 134 through 138 pass.
	 */
	public static boolean isMenuKeyRange(final int n) {
		return n >= 134 && n <= 138;
	}

	private static int getTileChar(final int n, final int n2) {
		char c = '\u03e8';
		try {
			c = GuardedAccessors.charTable()[StringTable.columnCount() * n2 + n];
		}
		catch (Exception ex) {}
		return c;
	}

	public static void checkSpawnTiming() {
		// The body runs only when frameTick is a multiple of 700 and the last level tick lies
		// outside every listed value and range.
		if (GameStateHelper.frameTick() % 700 == 0 && (Sound.lastLevelTick() != 0 && Sound.lastLevelTick() > 4) && (Sound.lastLevelTick() < 16 || Sound.lastLevelTick() > 18) && (Sound.lastLevelTick() < 24 || Sound.lastLevelTick() > 27) && Sound.lastLevelTick() != 22 && Sound.lastLevelTick() != 33 && Sound.lastLevelTick() != 34 && Sound.lastLevelTick() != 38 && Sound.lastLevelTick() != 57 && Sound.lastLevelTick() != 58 && Sound.lastLevelTick() != 60 && Sound.lastLevelTick() != 68 && (Sound.lastLevelTick() < 70 || Sound.lastLevelTick() > 75) && Sound.lastLevelTick() != 81 && (Sound.lastLevelTick() < 39 || Sound.lastLevelTick() > 44) && (Sound.lastLevelTick() < 46 || Sound.lastLevelTick() > 48) && Sound.lastLevelTick() != 56 && (Sound.lastLevelTick() < 62 || Sound.lastLevelTick() > 65) && Sound.lastLevelTick() != 29 && Sound.lastLevelTick() != 35 && Sound.lastLevelTick() != 50 && Sound.lastLevelTick() != 51 && Sound.lastLevelTick() != 52) {
			if (Sound.lastLevelTick() != 64) {
				return;
			}
			if (ComparisonUtil.randomRange(0, 8) % 2 == 0) {}
		}
	}

	public static boolean isSpecialKey(final int n) {
		return n == 1 || n == 27 || n == 72;
	}

	/**
	 * dirty is set before taking the lock and rechecked inside it, so a stopRunning that has
	 * already cleared it skips the wait. The wait is capped at 10 seconds, and an interrupt ends
	 * it silently.
	 */
	public static void pauseLoop() {
		TileMap.dirty = true;
		synchronized (lock()) {
			try {
				if (TileMap.dirty) {
					ResourceLookup.waitOn(lock(), 10000L);
				}
			}
			catch (InterruptedException ex) {}
		}
	}

	/**
	 * Clears dirty and wakes waiters under the same lock pauseLoop waits on, but only while
	 * ConfigLookup reports running.
	 */
	public static void stopRunning() {
		if (ConfigLookup.isRunning()) {
			TileMap.dirty = false;
			synchronized (lock()) {
				MapAccess.wake(lock());
			}
		}
	}

	/**
	 * Steps forward within each slide-tile group: 91→92→93, 94→97, 105→109, 114→116, 125→128. The
	 * 157–159 group wraps from 159 to 157. The last member of every other group returns -1.
	 */
	public static int rotateNext(final int n) {
		if (ResourceLookup.isCycleKey(n)) {
			switch (n) {
				case 91:
				case 92:
				case 94:
				case 95:
				case 96:
				case 105:
				case 106:
				case 107:
				case 108:
				case 114:
				case 115:
				case 125:
				case 126:
				case 127:
				case 157:
				case 158: {
					return n + 1;
				}
				case 159: {
					return 157;
				}
				default: {
					break;
				}
			}
		}
		return -1;
	}

	/**
	 * Inverse of rotateNext: 93→92→91 and so on. The first member of each group returns -1, and
	 * 157 does not wrap.
	 */
	public static int rotatePrevious(final int n) {
		if (ResourceLookup.isCycleKey(n)) {
			switch (n) {
				case 92:
				case 93:
				case 95:
				case 96:
				case 97:
				case 106:
				case 107:
				case 108:
				case 109:
				case 115:
				case 116:
				case 126:
				case 127:
				case 128:
				case 158:
				case 159: {
					return n - 1;
				}
				default: {
					break;
				}
			}
		}
		return -1;
	}

	public static void loadTileData() {
		// The reads below follow the block's layout in order: two chars, a length, then one char
		// per map cell.
		final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(dataBlocks()[Sound.lastLevelTick()]));
		TileMap.frameCount = (char)FieldAccessors.readChar(dataInputStream);
		TileMap.spawnX = (char)FieldAccessors.readChar(dataInputStream);
		TileMap.charBuffer = new char[GameStateHelper.readLength(dataInputStream)];
		// Writes columnCount*rowCount cells into the existing char table, so that table must
		// already have at least that many entries.
		for (int i = 0; i < StringTable.columnCount() * ResourceLookup.rowCount(); ++i) {
			GuardedAccessors.charTable()[i] = (char)FieldAccessors.readChar(dataInputStream);
		}
		// Sized to the char table so each cell has a matching color slot.
		TileMap.colorTable = new int[GuardedAccessors.charTable().length];
	}

	/**
	 * Accepts exactly the codes that rotateNext or rotatePrevious can map to another tile.
	 */
	public static boolean isSlideTile(final int n) {
		return n == 91 || n == 92 || n == 93 || n == 94 || n == 95 || n == 96 || n == 97 || n == 105 || n == 106 || n == 107 || n == 108 || n == 109 || n == 114 || n == 115 || n == 116 || n == 125 || n == 126 || n == 127 || n == 128 || n == 157 || n == 158 || n == 159;
	}

	public static void loadFrameImages() {
		// Starts at 1, so slot 0 of either array is never filled here; both arrays are indexed up
		// to the first array's length.
		for (int i = 1; i < firstImageArray().length; ++i) {
			final Image[] images = firstImageArray();
			final short[] ss = encodedShorts();
			final int seed = unmask(Timing.seedFrameName());
			// The index i is appended to a prefix, then a suffix is joined on and the result goes
			// through BoardLayout.resourcePath.
			final StringBuffer buffer = MapAccess.append(new StringBuffer(decodeFrameNamePath(ss, 0x1abe60 ^ unmask(ResourceLookup.seedFrameNameA()), 0x1ab6c7 ^ unmask(BoardLayout.seedFrameNameB()), 0x1ac8f7 ^ seed)), i);
			final short[] ss1 = encodedShorts();
			final int seed1 = unmask(AlertHelper.seedFrameNameC());
			images[i] = loadImage(BoardLayout.resourcePath(BufferUtil.join(buffer, decodeIconPath(ss1, 0x1ac1a3 ^ unmask(BufferUtil.keyA()), 0x1ac5e4 ^ unmask(ResourceLookup.seedIconA()), 0xd475 ^ seed1))));
			final Image[] images1 = secondImageArray();
			final short[] ss2 = encodedShorts();
			final int seed2 = unmask(ChainHelper.seedBanner());
			final StringBuffer buffer1 = MapAccess.append(new StringBuffer(decodeBannerPath(ss2, 0x1aa773 ^ unmask(AlertHelper.seedBannerA()), 0x6d7 ^ unmask(TimeSource.seedBanner()), 0x1ac38b ^ seed2)), i);
			final short[] ss3 = encodedShorts();
			final int seed3 = unmask(StringTable.seedIcon());
			images1[i] = loadImage(BoardLayout.resourcePath(BufferUtil.join(buffer1, decodeButtonPath(ss3, 0x1ac595 ^ unmask(Strings.seedIconA()), 0x1abda1 ^ unmask(ConfigValues.seedIconB()), 0x1abf18 ^ seed3))));
		}
	}

	/**
	 * Derives a camera target from the sprite's rectangle, aims the camera at it, then pauses 10
	 * ms and records the current ticks.
	 */
	public static void moveSprite(final int n) throws InterruptedException {
		final Rect rect = (Rect)BoardLayout.getEntity(EntityRegistry.entityList(), n);
		int n2 = Sound.rectRight(rect);
		int n3 = BufferUtil.rectTop(rect);
		// Away from the top and bottom edges, the target sits 12 in from whichever side faces the
		// screen centre. With screenWidth 240 and left edge 100, that gives x = 112 at the
		// rectangle's bottom.
		if (BufferUtil.rectTop(rect) != 0 && Board.rectBottom(rect) < ConfigLookup.mapLimit() - 24) {
			if (Strings.rectLeft(rect) <= GraphicsUtil.screenWidth() / 2) {
				n2 = Strings.rectLeft(rect) + 12;
				n3 = Board.rectBottom(rect);
			}
			else if (Sound.rectRight(rect) >= GraphicsUtil.screenWidth() / 2) {
				n2 = Sound.rectRight(rect) - 12;
				n3 = Board.rectBottom(rect);
			}
		}
		else if (Board.rectBottom(rect) <= ConfigLookup.mapLimit() / 2) {
			n2 = (Strings.rectLeft(rect) + Sound.rectRight(rect)) / 2;
			n3 = Board.rectBottom(rect) + 24;
		}
		else if (BufferUtil.rectTop(rect) >= ConfigLookup.mapLimit() / 2) {
			n2 = (Strings.rectLeft(rect) + Sound.rectRight(rect)) / 2 + 24;
			n3 = Board.rectBottom(rect) - 48;
		}
		// Levels 114 to 116 use CameraControl.moveCamera; all others set the camera through
		// ConfigLookup.
		if (Sound.lastLevelTick() != 114 && Sound.lastLevelTick() != 115 && Sound.lastLevelTick() != 116) {
			ConfigLookup.setCamera(n2, n3);
		}
		else {
			CameraControl.moveCamera(n2, n3);
		}
		ConfigValues.pauseFor(10L);
		CellTable.recordTime(ConfigValues.currentTicks());
	}

	public static void selectImages() {
		// The old image is dropped and collected before the replacement is assigned.
		currentFirstImage = null;
		MemoryUtil.collect();
		// Both images come from the same selected index; index 0 is not filled by loadFrameImages.
		currentFirstImage = firstImageArray()[StringTable.selectedIndex()];
		currentSecondImage = secondImageArray()[StringTable.selectedIndex()];
	}
}
