/*
 * Keeps shared static drawing state (images, screen and cell coordinates, lookup tables and a lock
 * object) and hands it out through static getters. Each getter returns its field only when a state
 * value read from another class passes a comparison, and otherwise returns 0 or null, so callers
 * must handle that fallback. The class also wraps Graphics drawing, image creation and loading,
 * and a set of decode methods that cast their raw data to short[] and pass it, with offset, length
 * and key, to a decoder in another class. Two start methods call ComparisonUtil.ensureReady()
 * before they hand a new background thread to GuardedAccessors2.startThread.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.Grid;
import app.main.ConfigLookup;
import app.main.ResourceLookup;

import game.CellTable;
import app.ui.ComparisonUtil;
import ui.ListHelper;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Counter;
import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.Options;
import lib.Strings;
import main.TextDecoderSeven;
import main.TimeSource;

/**
 * Every member is static, so all callers share one copy of each field and there is no per-instance
 * state.
 */
public final class TileMap {

    private static Image frameImage;

    private static Image buttonImage;

    private static Image bgImage;

    private static Image barImage;

    private static Image arrowImage;

    private static Image cursorImage;

    private static Image badgeImage;

    private static int scrollY;

    private static int screenX;

    private static int screenY;

    /**
     * Read through focusY rather than through a getter named after it.
     */
    private static int tileCount;

    /**
     * Read through getCellX only while ViewPort.getViewState() is positive.
     */
    private static int cellX;

    private static int bottomY;

    private static int midX;

    /**
     * Read through focusX only while Timing.getTick() is positive.
     */
    private static int leftX;

    private static int cellY;

    private static int fracY;

    private static int lastTileId;

    private static int[] indexTable;

    /**
     * Handed out by adjacencyTable as the same array reference, so a caller that edits it changes
     * the shared table.
     */
    private static short[][] adjacency;

    private static boolean[] flags;

    private static int[] colorTable;

    private static short[] attributes;

    /**
     * Handed out by getLock while GuardedAccessors.getLevel() is zero or more, and null otherwise.
     */
    private static Object lock;

    private static byte[][] byteTable;

    private static Image[] imagesA;

    private static Image[] iconImages;

    /**
     * Both state bytes are public and are read or written directly rather than through gated
     * getters.
     */
    public static byte loaderState;

    public static byte workerState;

    public static void startLoader(int slot)
    {
        // ensureReady runs before the thread object is built, so the task is created only after
        // that call returns.
        ComparisonUtil.ensureReady();
        // The method returns once the thread has been handed to startThread and does not wait for
        // ScreenUpdateTask to run.
        GuardedAccessors2.startThread(new Thread(new ScreenUpdateTask(slot)));
    }

    public static void startWorker(int delay)
    {
        ComparisonUtil.ensureReady();
        // Uses the same ready-then-start order as startLoader, but runs CursorUpdateTask and
        // passes it the delay.
        GuardedAccessors2.startThread(new Thread(new CursorUpdateTask(delay)));
    }

    public static int getCellX()
    {
        // For example, with getViewState() returning 0 the result is 0 whatever cellX holds, and a
        // caller cannot tell that from a real zero coordinate.
        return ViewPort.getViewState() > 0 ? cellX : 0;
    }

    /**
     * Vẽ image lên graphics g tại toạ độ (x, y) với anchor
     */
    public static void drawImage(Object g, Object image, int x, int y, int anchor)
    {
        // When the draw flag is zero or negative nothing is drawn and no error is raised; g must
        // be a Graphics3, or the cast throws ClassCastException.
        if (FieldAccessors.getDrawFlag() > 0) {
            ((Graphics3) g).drawImage((Image) image, x, y, anchor);
        }
    }

    public static boolean[] getFlags()
    {
        return StringTable.getKind() <= 0 ? flags : null;
    }

    public static Image getArrowImage()
    {
        return ResourceLookup.getSize() >= 0 ? arrowImage : null;
    }

    public static int getMidX()
    {
        return StringTable.getKind() < 0 ? midX : 0;
    }

    /**
     * Giải mã chuỗi từ rawData bắt đầu tại offset
     */
    public static String decodeData(Object rawData, int offset, int length, int key)
    {
        // rawData must really be a short[], or the cast throws ClassCastException before any
        // decoding starts; a failed gate returns null instead.
        return Board.getState() <= 0 ? ConfigLookup.decodeFrame((short[]) rawData, offset, length, key) : null;
    }

    /**
     * Lấy graphics của image
     */
    public static Graphics graphicsOf(Object img)
    {
        // In MIDP only a mutable image, such as one from createImage, can give a Graphics; an
        // immutable image makes getGraphics throw IllegalStateException.
        return ListHelper.getListState() > 0 ? ((Image) img).getGraphics() : null;
    }

    public static String decodeName(Object rawData, int offset, int length, int key)
    {
        return ComparisonUtil.getState() < 0 ? AlertHelper.decodeAlert((short[]) rawData, offset, length, key) : null;
    }

    public static int getLastTileId()
    {
        return GuardedAccessors2.getOffset() <= 0 ? lastTileId : 0;
    }

    public static String decodeEntry(Object rawData, int offset, int length, int key)
    {
        return AlertHelper.getDelay() > 0 ? TextDecoderSeven.decodeAlert((short[]) rawData, offset, length, key) : null;
    }

    public static String decodeLeaf(Object rawData, int offset, int length, int key)
    {
        return StringTable.getKind() <= 0 ? FieldAccessors.decodeSlice((short[]) rawData, offset, length, key) : null;
    }

    public static Image getCursorImage()
    {
        return ViewPort.getViewState() >= 0 ? cursorImage : null;
    }

    public static int getTileIndex(int id, int index)
    {
        // Returns 0 without calling tileIndex while Grid.getState() is negative.
        return Grid.getState() >= 0 ? tileIndex(id, index) : 0;
    }

    public static int getTileCost(int id, int index)
    {
        return ConfigLookup.getMode() > 0 ? tileCost(id, index) : 0;
    }

    public static String decodeTitle(Object rawData, int offset, int length, int key)
    {
        return Options.getOption() < 0 ? StringTable.decodeText((short[]) rawData, offset, length, key) : null;
    }

    public static short[][] adjacencyTable()
    {
        return ResourceLookup.getSize() >= 0 ? adjacency : null;
    }

    public static int getBottomY()
    {
        return Strings.getLength() < 0 ? bottomY : 0;
    }

    public static String decodeSpan(Object rawData, int offset, int length, int key)
    {
        return ChainHelper.getOffsetX() < 0 ? GraphicsUtil.decodeSpan((short[]) rawData, offset, length, key) : null;
    }

    public static String decodeBytes(Object rawData, int offset, int length, int key)
    {
        return ResourceLookup.getSize() > 0 ? Board.decodeBytes((short[]) rawData, offset, length, key) : null;
    }

    public static Image getBarImage()
    {
        return Board.getState() < 0 ? barImage : null;
    }

    public static int getFracY()
    {
        return ConfigLookup.getMode() > 0 ? fracY : 0;
    }

    public static Image loadImage(Object path)
    {
        // path is cast to String and loaded through main.GameCanvas.loadImage; while the row state
        // is positive, null comes back instead.
        return CellTable.getRowState() <= 0 ? main.GameCanvas.loadImage((String) path) : null;
    }

    public static short[] getAttributes()
    {
        return Counter.getCount() < 0 ? attributes : null;
    }

    public static byte[][] getByteTable()
    {
        return GuardedAccessors.getLevel() > 0 ? byteTable : null;
    }

    public static int[] getIndexTable()
    {
        return ConfigLookup.getMode() >= 0 ? indexTable : null;
    }

    public static String decodeRow(Object rawData, int offset, int length, int key)
    {
        return GuardedAccessors.getLevel() > 0 ? BoardLayout.decodeSpan((short[]) rawData, offset, length, key) : null;
    }

    public static String decodeBlock(Object rawData, int offset, int length, int key)
    {
        return Strings.getLength() < 0 ? GuardedAccessors.decodeBlock((short[]) rawData, offset, length, key) : null;
    }

    public static int getCellY()
    {
        return ListHelper.getListState() > 0 ? cellY : 0;
    }

    public static Image getBadgeImage()
    {
        return ResourceLookup.getSize() >= 0 ? badgeImage : null;
    }

    public static int[] getColorTable()
    {
        return Board.getState() < 0 ? colorTable : null;
    }

    /**
     * Vẽ vùng (sx, sy, w, h) của imgSrc theo direction lên g tại (dx, dy) với anchor
     */
    public static void drawRegion(Object g, Object imgSrc, int sx, int sy, int w, int h, int direction, int dx, int dy, int anchor)
    {
        // This gate passes on a value of zero or less, the opposite sense from drawImage;
        // direction is passed on as the MIDP transform argument.
        if (GraphicsUtil.getPending() <= 0) {
            ((Graphics3) g).drawRegion((Image) imgSrc, sx, sy, w, h, direction, dx, dy, anchor);
        }
    }

    public static Image createImage(int w, int h)
    {
        // MIDP's createImage(w, h) makes a mutable image that graphicsOf can draw into, and throws
        // IllegalArgumentException when w or h is zero or negative.
        return Strings.getLength() < 0 ? Image.createImage(w, h) : null;
    }

    // Lấy height của image
    public static int imageHeight(Object img)
    {
        // Returns 0 while BoardLayout.getWidth() is zero or negative, so a 0 height may mean the
        // gate failed rather than an empty image.
        return BoardLayout.getWidth() > 0 ? Graphics3.heightOf((Image) img) : 0;
    }

    public static int getScreenX()
    {
        return CellTable.getRowState() <= 0 ? screenX : 0;
    }

    public static short[] getCharWidths()
    {
        return GuardedAccessors2.getOffset() <= 0 ? charWidths : null;
    }

    /**
     * Returns tileCount, not a y coordinate field, when GuardedAccessors.getLevel() is positive.
     */
    public static int focusY()
    {
        return GuardedAccessors.getLevel() > 0 ? tileCount : 0;
    }

    public static String decodeNode(Object rawData, int offset, int length, int key)
    {
        return AlertHelper.getDelay() > 0 ? ListHelper.decodeItem((short[]) rawData, offset, length, key) : null;
    }

    /**
     * Lấy width của image
     */
    public static int imageWidth(Object img)
    {
        return StringTable.getKind() <= 0 ? Graphics3.widthOf((Image) img) : 0;
    }

    public static Image getButtonImage()
    {
        return TextDecoderSeven.getFlagValue() <= 0 ? buttonImage : null;
    }

    public static int lookupCell(Object obj)
    {
        return GuardedAccessors2.getOffset() < 0 ? CellTable.lookupCell(obj) : 0;
    }

    public static Image[] getIconImages()
    {
        return BoardLayout.getWidth() >= 0 ? iconImages : null;
    }

    public static int getScreenY()
    {
        return Options.getOption() <= 0 ? screenY : 0;
    }

    public static Image getFrameImage()
    {
        return FieldAccessors.getDrawFlag() >= 0 ? frameImage : null;
    }

    public static Image[] getImagesA()
    {
        return ListHelper.getListState() > 0 ? imagesA : null;
    }

    public static Object getLock()
    {
        return GuardedAccessors.getLevel() >= 0 ? lock : null;
    }

    public static String decodeStep(Object rawData, int offset, int length, int key)
    {
        // Both the gate and the decoder come from TimeSource, so a zero or negative period gives
        // null.
        return TimeSource.getPeriod() > 0 ? TimeSource.decodeStep((short[]) rawData, offset, length, key) : null;
    }

    public static int getScrollY()
    {
        return Board.getState() <= 0 ? scrollY : 0;
    }

    public static Image getBgImage()
    {
        return Grid.getState() >= 0 ? bgImage : null;
    }

    public static int focusX()
    {
        // Returns leftX; with a tick of 0 it yields 0.
        return Timing.getTick() > 0 ? leftX : 0;
    }

    public static String decodeTail(Object rawData, int offset, int length, int key)
    {
        return GraphicsUtil.getPending() < 0 ? ChainHelper.decodeTail((short[]) rawData, offset, length, key) : null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Because T is erased, this cast is not checked at run time, so any Throwable, checked or
        // not, is thrown as is; the RuntimeException return type lets a caller write throw
        // rethrow(e), and the method never returns normally.
        throw (T) thrown;
    }
}
