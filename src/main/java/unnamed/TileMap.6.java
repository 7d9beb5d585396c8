/*
 * Keeps shared static state for a tile-based map screen and the helpers that work on it. Images
 * are built from decoded byte data and cached in static fields. Map tiles are read from a
 * per-state data block into a shared char table, and key codes are classified and stepped through
 * in groups. Other helpers find a free row near a blocked position, place a cursor or marker next
 * to a region, and pause or resume on a shared lock. pause and resume work as a pair through
 * paused2 and lockObject(): pause waits up to 10 seconds unless resume clears the flag and
 * notifies first.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import game.main.MapGrid;

import ui.ResourceKeys;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.RegionStore;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

import lib.PathUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.CostTable;
import main.TileChars;
import main.TileMetrics;

public final class TileMap
{
    private static Image frameImage;
    private static Image buttonImage;
    private static Image bgImage;
    private static Image barImage;
    private static Image arrowImage;
    private static Image cursorImage;
    private static Image badgeImage;
    public static int lineHeight;
    public static int mapHeight;
    public static int frameCount;
    public static int count;
    public static boolean paused2;
    /**
     * Allocated by loadMapData with the count read from the data stream; loadMapData does not
     * write into it.
     */
    public static char[] charBuffer;
    /**
     * Sized by loadMapData to match the tile char table, one int per tile.
     */
    public static int[] pixelBuffer;
    public static Image backBuffer;
    public static byte mode;
    public static String label;
    public static String message;

    /**
     * Each of the five images is built only while its getter returns null, so repeated calls only
     * build missing ones. Each build takes a fresh encodedChars() array and three masks. Each mask
     * comes from unmask of a value held by another class, XORed with a fixed constant. frameImage
     * and buttonImage are not touched here; reloadIcons sets them.
     */
    static final void loadImages()
    {
        if (getCursorImage() == null)
        {
            short[] encoded = encodedChars();
            int maskTertiary = unmask(ResourceLookup.cursorKey()) ^ 0x1AAD5F;
            int maskPrimary = unmask(GraphicsUtil.cursorSeed()) ^ 0x1AAEEE;
            int maskSecondary = unmask(Board.cursorOffset()) ^ 0x1AC5AC;
            // The masks are passed as primary, secondary, tertiary, which is not the order they
            // were computed in; the decoder's byte output goes straight to createImage.
            cursorImage = createImage(decodeCursorBytes(encoded, maskPrimary, maskSecondary, maskTertiary));
        }

        if (getBgImage() == null)
        {
            short[] encoded = encodedChars();
            int maskTertiary = unmask(Strings.bgKey()) ^ 0x1AC052;
            int maskPrimary = unmask(Strings.bgSeed()) ^ 0x1AC51A;
            int maskSecondary = unmask(RegionStore.bgOffset()) ^ 0x1AC228;
            bgImage = createImage(decodeBgBytes(encoded, maskPrimary, maskSecondary, maskTertiary));
        }

        if (getBarImage() == null)
        {
            short[] encoded = encodedChars();
            int maskTertiary = unmask(CellTable.barKey()) ^ 0x1AB52D;
            int maskPrimary = unmask(ResourceLookup.barSeed()) ^ 0x1ABAF8;
            int maskSecondary = unmask(ResourceLookup.barOffset()) ^ 0xDCF0;
            barImage = createImage(decodeBarBytes(encoded, maskPrimary, maskSecondary, maskTertiary));
        }

        if (getArrowImage() == null)
        {
            short[] encoded = encodedChars();
            int maskTertiary = unmask(ViewPort.arrowKey()) ^ 0x1AA845;
            int maskPrimary = unmask(ViewPort.arrowSeed()) ^ 0x1AC1B4;
            int maskSecondary = unmask(Timing.arrowOffset()) ^ 0x1AB66D;
            // The arrow and badge images share decodeTileBytes and differ only in the three masks
            // fed to it.
            arrowImage = createImage(decodeTileBytes(encoded, maskPrimary, maskSecondary, maskTertiary));
        }

        if (getBadgeImage() == null)
        {
            short[] encoded = encodedChars();
            int maskTertiary = unmask(Timing.badgeKey()) ^ 0x1AB072;
            int maskPrimary = unmask(TileMetrics.badgeSeed()) ^ 0x1AA79E;
            int maskSecondary = unmask(TileMetrics.badgeOffset()) ^ 0x1AB62C;
            badgeImage = createImage(decodeTileBytes(encoded, maskPrimary, maskSecondary, maskTertiary));
        }

        // Runs on every call, even when every image was already cached.
        MediaBox.flushState();
    }

    /**
     * True for exactly eight codes; 138 also falls in the isSpecialKey range, so one key can match
     * both checks.
     */
    public static boolean isActionKey(int key)
    {
        return key == 10 || key == 17 || key == 22 || key == 32 || key == 38 || key == 43 || key == 48 || key == 138;
    }

    /**
     * Returns only a y value; x is used only to look up flags. If the tile 16 pixels above (x, y)
     * has either flag bit in 0x4002 set, the search starts from the snapped row. Otherwise y comes
     * back unchanged.
     */
    public static int findEscapePoint(int x, int y)
    {
        int originX = x;
        int originY = y;
        int unitStep = 24;

        if ((MapGrid.tileFlags(originX, originY - 16) & 0x4002) != 0)
        {
            int rowY = TileMetrics.snapRow(originY);

            // look for a free cell above first
            for (int dy = unitStep; dy < 240; dy += unitStep)
            {
                int upperFlags = MapGrid.tileFlags(originX, rowY - dy);
                // The flags are read before the bounds test, so MapGrid.tileFlags is called even
                // for rows at or above 0.
                if (rowY - dy > 0 && (upperFlags & 0x4002) == 0)
                {
                    return rowY - dy + unitStep;
                }
            }

            // then below, within the screen
            for (int dy = unitStep; dy < 120; dy += unitStep)
            {
                int lowerFlags = MapGrid.tileFlags(originX, rowY + dy);
                if (rowY + dy < CellTable.screenHeight() && (lowerFlags & 0x4002) == 0)
                {
                    return rowY + dy;
                }
            }

            // Falls back to the snapped row when neither direction finds a free cell.
            return rowY;
        }

        return originY;
    }

    public static void updateState()
    {
        int pendingState = ResourceLookup.pendingMode();

        if (pendingState != GraphicsUtil.currentState())
        {
            switch (GraphicsUtil.currentState())
            {
                default:
                    break;
            }
        }
    }

    public static boolean isSpecialKey(int key)
    {
        return key >= 134 && key <= 138;
    }

    /**
     * Reads the char table in row-major order: with mapWidth 20, (3, 2) reads index 43. An x past
     * the width lands on the next row instead of failing. Any exception, such as an index outside
     * the table, yields 1000.
     */
    private static int tileIndex(int x, int y)
    {
        int c;
        try
        {
            c = TileChars.charTable()[MapGrid.mapWidth() * y + x];
        }
        catch (Exception e)
        {
            c = 1000;
        }
        return c;
    }

    public static void checkRandomSpawn()
    {
        int s = FieldAccessors.tickCount();
        int m1 = s % 700;

        // Passes only when the tick count is a multiple of 700, including 0, and the current state
        // is above 4 and outside every listed value and range.
        if (m1 == 0
            && GraphicsUtil.currentState() != 0
            && GraphicsUtil.currentState() > 4
            && (GraphicsUtil.currentState() < 16 || GraphicsUtil.currentState() > 18)
            && (GraphicsUtil.currentState() < 24 || GraphicsUtil.currentState() > 27)
            && GraphicsUtil.currentState() != 22
            && GraphicsUtil.currentState() != 33
            && GraphicsUtil.currentState() != 34
            && GraphicsUtil.currentState() != 38
            && GraphicsUtil.currentState() != 57
            && GraphicsUtil.currentState() != 58
            && GraphicsUtil.currentState() != 60
            && GraphicsUtil.currentState() != 68
            && (GraphicsUtil.currentState() < 70 || GraphicsUtil.currentState() > 75)
            && GraphicsUtil.currentState() != 81
            && (GraphicsUtil.currentState() < 39 || GraphicsUtil.currentState() > 44)
            && (GraphicsUtil.currentState() < 46 || GraphicsUtil.currentState() > 48)
            && GraphicsUtil.currentState() != 56
            && (GraphicsUtil.currentState() < 62 || GraphicsUtil.currentState() > 65)
            && GraphicsUtil.currentState() != 29
            && GraphicsUtil.currentState() != 35
            && GraphicsUtil.currentState() != 50
            && GraphicsUtil.currentState() != 51
            && GraphicsUtil.currentState() != 52)
        {
            if (GraphicsUtil.currentState() == 64)
            {
                int r = AlertHelper.randomInRange(0, 8);
                if (r % 2 == 0)
                {
                }
            }
        }
    }

    public static boolean isMenuKey(int key)
    {
        return key == 1 || key == 27 || key == 72;
    }

    private static int tileCost(int x, int y)
    {
        int co;
        try
        {
            // Same indexing and 1000 fallback as tileIndex, but read from the cost table.
            co = CostTable.costTable()[MapGrid.mapWidth() * y + x];
        }
        catch (Exception e)
        {
            co = 1000;
        }
        return co;
    }

    /**
     * The flag is set before the lock is taken and checked again inside it. If resume runs first
     * and clears the flag, the wait is skipped. Otherwise waitOn gets the lock and a 10000 ms
     * limit. An InterruptedException is swallowed, so the caller cannot tell an interrupt from a
     * timeout or a notify.
     */
    public static void pause()
    {
        paused2 = true;
        synchronized (lockObject())
        {
            try
            {
                if (paused2)
                {
                    ResourceLookup.waitOn(lockObject(), 10000L);
                }
            }
            catch (InterruptedException e)
            {
                ;
            }
        }
    }

    /**
     * Accepts 22 codes in five runs: 91–97, 105–109, 114–116, 125–128 and 157–159. nextKeyCode and
     * prevKeyCode step within these runs.
     */
    public static boolean isNavigationKey(int code)
    {
        return code == 91 ||
               code == 92 ||
               code == 93 ||
               code == 94 ||
               code == 95 ||
               code == 96 ||
               code == 97 ||
               code == 105 ||
               code == 106 ||
               code == 107 ||
               code == 108 ||
               code == 109 ||
               code == 114 ||
               code == 115 ||
               code == 116 ||
               code == 125 ||
               code == 126 ||
               code == 127 ||
               code == 128 ||
               code == 157 ||
               code == 158 ||
               code == 159;
    }

    /**
     * Returns -1 unless CellTable.isRotatableKey accepts the code. Within 91–97 the codes step as
     * two groups, 91→92→93 and 94→95→96→97. The last code of each group maps to -1, as do 109, 116
     * and 128. Only the 157–159 group wraps, with 159 going back to 157.
     */
    public static int nextKeyCode(int code)
    {
        int res = -1;
        if (CellTable.isRotatableKey(code))
        {
            switch (code)
            {
                case 91:
                    res = 92;
                    break;
                case 92:
                    res = 93;
                    break;
                case 94:
                    res = 95;
                    break;
                case 95:
                    res = 96;
                    break;
                case 96:
                    res = 97;
                    break;
                case 105:
                    res = 106;
                    break;
                case 106:
                    res = 107;
                    break;
                case 107:
                    res = 108;
                    break;
                case 108:
                    res = 109;
                    break;
                case 114:
                    res = 115;
                    break;
                case 115:
                    res = 116;
                    break;
                case 125:
                    res = 126;
                    break;
                case 126:
                    res = 127;
                    break;
                case 127:
                    res = 128;
                    break;
                case 157:
                    res = 158;
                    break;
                case 158:
                    res = 159;
                    break;
                case 159:
                    res = 157;
                    break;
            }
        }
        return res;
    }

    /**
     * Does nothing unless PathUtil.isActive(). The flag is cleared before notifying, so a pause
     * thread that wakes sees it false, and one not yet waiting skips the wait.
     */
    public static void resume()
    {
        if (PathUtil.isActive())
        {
            paused2 = false;
            synchronized (lockObject())
            {
                FrameTimer.notifyLock(lockObject());
            }
        }
    }

    /**
     * Mirrors nextKeyCode, with one difference: 157 has no case and returns -1 instead of wrapping
     * to 159. The first code of every group gives -1, as does 94.
     */
    public static int prevKeyCode(int code)
    {
        int res = -1;

        if (CellTable.isRotatableKey(code))
        {
            switch (code)
            {
                case 92:
                    res = 91;
                    break;
                case 93:
                    res = 92;
                    break;
                case 95:
                    res = 94;
                    break;
                case 96:
                    res = 95;
                    break;
                case 97:
                    res = 96;
                    break;
                case 106:
                    res = 105;
                    break;
                case 107:
                    res = 106;
                    break;
                case 108:
                    res = 107;
                    break;
                case 109:
                    res = 108;
                    break;
                case 115:
                    res = 114;
                    break;
                case 116:
                    res = 115;
                    break;
                case 126:
                    res = 125;
                    break;
                case 127:
                    res = 126;
                    break;
                case 128:
                    res = 127;
                    break;
                case 158:
                    res = 157;
                    break;
                case 159:
                    res = 158;
                    break;
            }
        }
        return res;
    }

    /**
     * The data block is chosen by the current state, so GraphicsUtil.currentState() must index
     * into dataBlocks(). The stream is read in a fixed order: two chars for lineHeight and
     * mapHeight, a count for charBuffer, then mapWidth × rowCount tile chars.
     */
    public static void loadMapData()
    {
        byte[] data = dataBlocks()[GraphicsUtil.currentState()];
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
        int minX = FieldAccessors.readChar(dis);
        lineHeight = (char) minX;
        int minY = FieldAccessors.readChar(dis);
        mapHeight = (char) minY;
        int tableSize = ViewPort.readCount(dis);
        charBuffer = new char[tableSize];
        // The number of tiles read comes from MapGrid and BoardLayout, not from the stream's
        // count. So the block must hold at least that many chars, and the char table must be at
        // least that long.
        for (int i = 0; i < MapGrid.mapWidth() * BoardLayout.rowCount(); i++)
        {
            int tile = FieldAccessors.readChar(dis);
            TileChars.charTable()[i] = (char) tile;
        }
        // Sized after the table is filled, from the table's own length rather than from the tiles
        // just read.
        pixelBuffer = new int[TileChars.charTable().length];
    }

    public static void loadTextImages()
    {
        // Starts at 1, so slot 0 of both image arrays is never filled here. Each iteration fills
        // one frame slot and one button slot with the same index.
        for (int i = 1; i < frameImages().length; i++)
        {
            // frame image: decoded prefix + index + decoded suffix
            {
                short[] e = encodedChars();
                int m1 = unmask(ComparisonUtil.framePrefixKey()) ^ 0x1AA80C;
                // The index is appended to the decoded prefix before buildPath joins the decoded
                // suffix. The finished path is read with BoardLayout.readResource and turned into
                // an image.
                StringBuffer path1 = FrameTimer.appendIndexed(new StringBuffer(decodeFramePrefix(
                        e, unmask(MapGrid.framePrefixSeed()) ^ 0x1AAFDD, unmask(PathUtil.framePrefixOffset()) ^ 0x1ABD88,
                        m1
                )), i);
                e = encodedChars();
                m1 = unmask(ComparisonUtil.frameSuffixKey()) ^ 0x1AB1EE;
                StringBuffer path = PathUtil.buildPath(path1, decodeFrameSuffix(
                        e, unmask(StringTable.frameSuffixSeed()) ^ 0xDC0B, unmask(RegionStore.frameSuffixOffset()) ^ 0x1AB662, m1
                ));
                frameImages()[i] = createImage(BoardLayout.readResource(path));
            }

            // button image: decoded prefix + index + decoded suffix
            {
                short[] e = encodedChars();
                int m1 = unmask(ViewPort.buttonPrefixKey()) ^ 0x1AB765;
                StringBuffer path1 = FrameTimer.appendIndexed(new StringBuffer(decodeButtonPrefix(
                        e, unmask(RegionStore.buttonPrefixSeed()) ^ 0x6AC, unmask(StringTable.buttonPrefixOffset()) ^ 0x1ABA01,
                        m1
                )), i);
                e = encodedChars();
                m1 = unmask(ResourceKeys.buttonSuffixKey()) ^ 0x1ABC3E;
                StringBuffer path = PathUtil.buildPath(path1, decodeButtonSuffix(
                        e, unmask(Timing.buttonSuffixSeed()) ^ 0x1AC208, unmask(Strings.bgKey()) ^ 0x1AC52D,
                        m1
                ));
                buttonImages()[i] = createImage(BoardLayout.readResource(path));
            }
        }
    }

    /**
     * The parameter mode shadows the static field of the same name and is used only as an index
     * into the region list. posX and posY start as the region's endX and edgeFlag, and stay so
     * when no branch below matches.
     */
    public static void adjustPosition(int mode) throws InterruptedException
    {
        Region region = (Region) MapGrid.elementAt(RegionStore.regions(), mode);
        int posX = Timing.endX(region);
        int posY = ConfigValues.edgeFlag(region);

        // With a nonzero edgeFlag and a centerY more than 24 above the screen bottom, the point
        // sits 12 inside the nearer side. With screenWidth 240 and startX 100 (at most 120), posX
        // becomes 112 and posY becomes centerY.
        if (ConfigValues.edgeFlag(region) != 0 &&
                Board.centerY(region) < CellTable.screenHeight() - 24)
        {
            if (AlertHelper.startX(region) <= MediaBox.screenWidth() / 2)
            {
                posX = AlertHelper.startX(region) + 12;
                posY = Board.centerY(region);
            }
            else if (Timing.endX(region) >= MediaBox.screenWidth() / 2)
            {
                posX = Timing.endX(region) - 12;
                posY = Board.centerY(region);
            }
        }
        else if (Board.centerY(region) <= CellTable.screenHeight() / 2)
        {
            posX = (AlertHelper.startX(region) + Timing.endX(region)) / 2;
            posY = Board.centerY(region) + 24;
        }
        else if (ConfigValues.edgeFlag(region) >= CellTable.screenHeight() / 2)
        {
            posX = (AlertHelper.startX(region) + Timing.endX(region)) / 2 + 24;
            posY = Board.centerY(region) - 48;
        }
        // In states 114–116 the marker is moved through RegionStore; in every other state the
        // cursor is moved through FrameTimer.
        if (GraphicsUtil.currentState() != 114 &&
                GraphicsUtil.currentState() != 115 &&
                GraphicsUtil.currentState() != 116)
        {
            FrameTimer.placeCursor(posX, posY);
        }
        else
        {
            RegionStore.moveMarker(posX, posY);
        }

        // A 10 ms pause and a MediaBox sync follow every placement.
        ConfigValues.sleepMillis(10L);
        MediaBox.syncWith(ResourceKeys.syncKey());
    }

    /**
     * frameImage is cleared before flushState runs. Then both icons are picked from their arrays
     * at the same ChainHelper.currentIndex(), which must be a valid index into both arrays.
     */
    public static void reloadIcons()
    {
        frameImage = null;
        MediaBox.flushState();
        frameImage = frameImages()[ChainHelper.currentIndex()];
        buttonImage = buttonImages()[ChainHelper.currentIndex()];
    }
}
