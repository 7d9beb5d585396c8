package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import app.main.GameCanvas;
import game.main.ImageLoader;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.UiAccessors;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.StringTable;
import lib.ThreadStarter;

import main.TaskControl;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;
import unnamed.StateFlags;

public final class GameState {

    private static Image      background;
    private static Image      bannerImage;
    private static Image      buttonImage;
    private static Image      iconImage;
    private static Image      frameImage;
    private static Image      cachedImage;
    private static Image      overlayImage;
    private static int        originX;
    private static int        originY;
    private static int        boardRight;
    private static int        boardBottom;
    private static int        gridHeight;
    private static int        comboCount;
    private static int        moveTimer;
    private static int        ammoCount;
    private static int        extraCount;
    private static int        pendingDrop;
    private static int        animFrame;
    private static int[]      positions;
    private static short[][]  pathTable;
    private static boolean[]  flagArray;
    private static int[]      distances;
    private static short[]    shortTable;
    private static Object     lock;
    private static byte[][]   byteArrays;
    private static Image[]    frameImages;
    private static Image[]    altFrameImages;
    public static byte primaryFlags;
    public static byte secondaryFlags;

    // ========================================================= //
    // Worker threads
    // ========================================================= //

    public static void startWorker(int i) {
        // Runs prepare on the calling thread before the worker exists, so the worker never starts
        // ahead of it. Each call starts a new thread; nothing stops two workers running at once.
        TaskControl.prepare();
        ThreadStarter.start(new Thread(new WorkerTask(i)));
    }

    public static void startAltWorker(int i) {
        TaskControl.prepare();
        ThreadStarter.start(new Thread(new AltWorkerTask(i)));
    }

    // ========================================================= //
    // String decoders
    // Each one yields its result only while its guard check allows it.
    // ========================================================= //

    public static String decodeResource(Object obj, int i, int j, int j1) {
        // Guard polarity differs from method to method (>= 0, > 0, < 0, <= 0) and picks a
        // different guard class each time, so the zero case differs: here a guard of 0 already
        // yields null. Keep each condition exactly as written rather than making them uniform.
        if (ComparisonUtil.guard() >= 0) return null;
        // The cast throws ClassCastException for anything but a short[]; a null obj passes the
        // cast unchanged.
        return ResourceLookup.decode((short[]) obj, i, j, j1);
    }

    public static String decodeCells(Object obj, int i, int j, int j1) {
        if (GuardedAccessors.guard() > 0) return null;
        return CellTable.decode((short[]) obj, i, j, j1);
    }

    public static String decodeConfig(Object obj, int i, int j, int j1) {
    if (GuardedAccessors2.guard() > 0) return null;
     return ConfigValues.decode((short[]) obj, i, j, j1);
}

    public static String decodeTiming(Object obj, int i, int j, int j1) {
    if (CellTable.guard() < 0) return null;
    return Timing.decode((short[]) obj, i, j, j1);
    }

    public static String decodeChain(Object obj, int i, int j, int j1) {
        if (CellTable.guard() < 0) return null;
        return ChainHelper.decode((short[]) obj, i, j, j1);
    }

    public static String decodeBoard(Object obj, int i, int j, int j1) {
        if (GuardedAccessors2.guard() > 0) return null;
        return Board.decode((short[]) obj, i, j, j1);
    }

    public static String decodeCompare(Object obj, int i, int j, int j1) {
        if (ConfigLookup.guard() < 0) return null;
        return ComparisonUtil.decode((short[]) obj, i, j, j1);
    }

    public static String decodeCellsB(Object obj, int i, int j, int j1) {
        if (GameStateHelper.guard() < 0) return null;
        return UiAccessors.decode((short[]) obj, i, j, j1);
    }

    public static String decodeMedia(Object obj, int i, int j, int j1) {
        if (StringTable.guard() > 0) return null;
        return GuardedAccessors2.decode((short[]) obj, i, j, j1);
    }

    public static String decodeBoardLayout(Object obj, int i, int j, int j1) {
        if (GuardedAccessors.guard() >= 0) return null;
        return BoardLayout.decode((short[]) obj, i, j, j1);
    }

    // ========================================================= //
    // Image and drawing helpers
    // ========================================================= //

    public static Image newImage(int width, int height) {
        // Image.createImage(width, height) gives a mutable image, the kind graphicsOf can draw on;
        // MIDP throws IllegalArgumentException when either size is zero or negative.
        if (ThreadStarter.guard() >= 0) return null;
        return Image.createImage(width, height);
    }

    public static Image loadImage(Object name) {
        if (UiAccessors.guard() > 0) return null;
        return ImageLoader.load((String) name);
    }

    public static Graphics graphicsOf(Object image) {
        if (StringTable.guard() > 0) return null;
        // MIDP throws IllegalStateException here for immutable images, for example ones built from
        // resource data.
        return ((Image) image).getGraphics();
    }

    public static int imageWidth(Object image) {
        // The fallback 0 cannot be told apart from a real zero width.
        if (UiAccessors.guard() > 0) return 0;
        return Renderer.getWidth((Image) image);
    }

    public static int imageHeight(Object image) {
        if (GameStateHelper.guard() < 0) return 0;
        return Renderer.getHeight((Image) image);
    }

    public static void drawRegion(Object renderer, Object image, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Draws only while the guard is positive; otherwise the call does nothing and reports
        // nothing.
        if (GameStateHelper.guard() > 0) {
            ((Renderer) renderer).drawRegion((Image) image, i, i1, i2, i3, i4, i5, i6, i7);
        }
    }

    public static void drawImage(Object renderer, Object image, int i, int i1, int i2) {
        // Unlike drawRegion, a guard of exactly 0 still draws.
        if (GameStateHelper.guard() >= 0) {
            ((Renderer) renderer).drawImage((Image) image, i, i1, i2);
        }
    }

    // ========================================================= //
    // Other helpers
    // ========================================================= //

    public static int intValueOf(Object obj) {
        if (GuardedAccessors2.guard() >= 0) return 0;
        return UiAccessors.intValue(obj);
    }

    /**
     * Returns 0 without calling evaluate when the guard is non-negative, so callers cannot tell a
     * blocked call from a real 0 result.
     */
    public static int callEvaluate(int i, int i1) {
        if (ChainHelper.guard() >= 0) return 0;
        return evaluate(i, i1);
    }

    public static int callResolve(int i, int i1) {
        if (ComparisonUtil.guard() > 0) return 0;
        return resolve(i, i1);
    }

    // ========================================================= //
    // Cross-class accessors
    // ========================================================= //

    public static Image getBackground() {
        // The fallback null looks the same as an image that was never loaded.
        if (AlertHelper.guard() <= 0) return null;
        return background;
    }

    public static Image getBannerImage() {
        if (ConfigLookup.guard() < 0) return null;
        return bannerImage;
    }

    public static Image getButtonImage() {
        if (FieldAccessors.guard() <= 0) return null;
        return buttonImage;
    }

    public static Image getIconImage() {
        if (BoardLayout.guard() < 0) return null;
        return iconImage;
    }

    public static Image getFrameImage() {
        if (FieldAccessors.guard() <= 0) return null;
        return frameImage;
    }

    public static Image getCachedImage() {
        if (AlertHelper.guard() < 0) return null;
        return cachedImage;
    }

    public static Image getOverlayImage() {
        if (StringTable.guard() > 0) return null;
        return overlayImage;
    }

    public static int getOriginX() {
        if (ConfigLookup.guard() < 0) return 0;
        return originX;
    }

    public static int getOriginY() {
        if (ComparisonUtil.guard() >= 0) return 0;
        return originY;
    }

    public static int getBoardRight() {
        if (GuardedAccessors.guard() > 0) return 0;
        return boardRight;
    }

    public static int getBoardBottom() {
        if (ResourceLookup.guard() < 0) return 0;
        return boardBottom;
    }

    public static int getGridHeight() {
        if (ConfigLookup.guard() <= 0) return 0;
        return gridHeight;
    }

    public static int getComboCount() {
        if (ThreadStarter.guard() > 0) return 0;
        return comboCount;
    }

    public static int getMoveTimer() {
        if (GraphicsUtil.guard() > 0) return 0;
        return moveTimer;
    }

    public static int getAmmoCount() {
        if (StringTable.guard() > 0) return 0;
        return ammoCount;
    }

    public static int getExtraCount() {
        if (TimeSource.guard() >= 0) return 0;
        return extraCount;
    }

    public static int getPendingDrop() {
        if (UiAccessors.guard() >= 0) return 0;
        return pendingDrop;
    }

    public static int getAnimFrame() {
        if (StateFlags.guard() <= 0) return 0;
        return animFrame;
    }

    /**
     * Returns the shared array itself, so a caller's writes change the game state directly. The
     * other array and Image getters below do the same.
     */
    public static int[] getPositions() {
        if (ThreadStarter.guard() >= 0) return null;
        return positions;
    }

    public static short[][] getPathTable() {
        if (ResourceLookup.guard() <= 0) return null;
        return pathTable;
    }

    public static boolean[] getFlagArray() {
        if (Timing.guard() <= 0) return null;
        return flagArray;
    }

    public static int[] getDistances() {
        if (StringTable.guard() > 0) return null;
        return distances;
    }

    public static short[] getShortTable() {
        if (StateFlags.guard() < 0) return null;
        return shortTable;
    }

    /**
     * Code that synchronizes on this result must handle null, which comes back whenever the guard
     * is positive.
     */
    public static Object getLock() {
        if (ChainHelper.guard() > 0) return null;
        return lock;
    }

    public static byte[][] getByteArrays() {
        if (CellTable.guard() < 0) return null;
        return byteArrays;
    }

    public static Image[] getFrameImages() {
        if (StringTable.guard() >= 0) return null;
        return frameImages;
    }

    public static Image[] getAltFrameImages() {
        if (GraphicsUtil.guard() > 0) return null;
        return altFrameImages;
    }

    public static short[] getStringPool() {
        if (GameCanvas.guard() >= 0) return null;
        return stringPool;
    }

    /**
     * Sneaky-throw helper. Because T is erased to Throwable, the cast does nothing at runtime, so
     * any Throwable, checked or not, is thrown without being declared. The RuntimeException return
     * type only lets callers write "throw rethrow(e)" so the compiler sees the path end; it never
     * actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
