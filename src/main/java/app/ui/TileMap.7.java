/*
 * Holds shared images, tile tables, a lock object and several integer positions and counters as
 * static fields, and hands them out through static getters, alongside thin forwarders that decode
 * text, draw images or build off-screen buffers. Each method first reads state() from one other
 * class and acts only when that value passes a sign test (below, at most, at least or above zero);
 * otherwise it returns null or 0, or does nothing. Callers must therefore be ready for a null or
 * zero result whenever that class's state falls outside the accepted range. The two start methods
 * call ConfigValues.prepare before handing a new thread to TaskRunner.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import game.TextDecoderThree;

import app.main.ConfigLookup;
import game.main.DrawState;
import app.main.ResourceLookup;
import app.main2.ConfigValues;
import app.main2.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import app.ui.TaskRunner;
import lib.TextGuard;

import main.TextSource;
import main.TimeSource;

import unnamed.BufferState;
import unnamed.FieldAccessors;
import unnamed.LayerState;

/**
 * Has only static members, so every caller shares the same images, arrays and counters.
 */
public final class TileMap
{
    /**
     * The getters return these Image references directly, so a caller that draws into one of them
     * changes it for every other caller.
     */
    private static Image panelImage;
    private static Image iconImage;
    private static Image buttonImage;
    private static Image frameImage;
    private static Image backgroundImage;
    private static Image cursorImage;
    private static Image hudImage;
    private static int drawX;
    private static int drawY;
    /**
     * bufferA is read through pixelY and bufferE through pixelX; the other buffer fields have
     * getters under their own names.
     */
    private static int bufferA;
    private static int bufferB;
    private static int bufferC;
    private static int bufferD;
    private static int bufferE;
    private static int bufferF;
    private static int bufferG;
    private static int animPhase;
    private static int animFrame;
    /**
     * The arrays are returned as they are, so a caller that changes an element changes it for
     * every other reader.
     */
    private static int[] edgeFlags;
    private static short[][] adjacency;
    private static boolean[] flagTable;
    private static int[] distances;
    private static short[] shortBuffer;
    /**
     * getLock returns this one object to each caller whose CellTable state is at least zero, so
     * those callers synchronize on the same monitor.
     */
    private static Object lock;
    private static byte[][] tileData;
    private static Image[] tileImages;
    private static Image[] iconImages;
    /**
     * These two are public, so other code reads and sets them directly rather than through a gated
     * getter.
     */
    public static byte loadState;
    public static byte syncState;

    /**
     * prepare runs on the calling thread before the new thread is built, so whatever it sets up is
     * in place before LoadTask runs; n reaches the LoadTask constructor unchanged.
     */
    public static void startLoadThread(int n) {
        ConfigValues.prepare();
        TaskRunner.start(new Thread(new LoadTask(n)));
    }
    
    /**
     * Same order as startLoadThread: prepare first, then n goes unchanged to a new SyncTask on its
     * own thread.
     */
    public static void startSyncThread(int n) {
        ConfigValues.prepare();
        TaskRunner.start(new Thread(new SyncTask(n)));
    }
    
    /**
     * The cast to String happens only when Board.state() is 0 or less, and a non-String argument
     * then throws ClassCastException; at 1 or more the method returns null without touching o.
     */
    public static Image loadImageByName(final Object o) {
        if (Board.state() <= 0) {
            return MainCanvas.loadImage((String)o);
        }
        return null;
    }
    
    public static Image getPanelImage() {
        // The test is strict, so a GraphicsUtil state of exactly 0 yields null here.
        if (GraphicsUtil.state() < 0) {
            return TileMap.panelImage;
        }
        return null;
    }
    
    /**
     * Each decodeText method has the same shape: o is cast to short[] and passed with n, n2 and n3
     * to the decode method of one other class. The gates differ: decodeTextA accepts a
     * ComparisonUtil state of 0, while decodeTextB needs the ConfigValues state strictly below 0.
     */
    public static String decodeTextA(final Object o, final int n, final int n2, final int n3) {
        if (ComparisonUtil.state() <= 0) {
            return Timing.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * Image.getGraphics works only on mutable images and throws IllegalStateException for an
     * immutable one, such as an image loaded from a resource.
     */
    public static Graphics imageFor(final Object o) {
        if (TimeSource.state() >= 0) {
            return ((Image)o).getGraphics();
        }
        return null;
    }
    
    public static byte[][] getTileData() {
        if (ChainHelper.state() < 0) {
            return TileMap.tileData;
        }
        return null;
    }
    
    public static String decodeTextB(final Object o, final int n, final int n2, final int n3) {
        if (ConfigValues.state() < 0) {
            return ConfigLookup.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeTextC(final Object o, final int n, final int n2, final int n3) {
        if (GuardedAccessors.state() <= 0) {
            return TaskRunner.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static Image[] getTileImages() {
        if (BufferState.state() > 0) {
            return TileMap.tileImages;
        }
        return null;
    }
    
    public static Image[] getIconImages() {
        if (AlertHelper.state() > 0) {
            return TileMap.iconImages;
        }
        return null;
    }
    
    /**
     * Returns bufferA, not a separate Y field; returns 0 when the BoardLayout state is negative.
     */
    public static int pixelY() {
        if (BoardLayout.state() >= 0) {
            return TileMap.bufferA;
        }
        return 0;
    }
    
    public static Image getCursorImage() {
        if (FieldAccessors.state() > 0) {
            return TileMap.cursorImage;
        }
        return null;
    }
    
    public static int getBufferC() {
        if (Board.state() < 0) {
            return TileMap.bufferC;
        }
        return 0;
    }
    
    public static String decodeTextD(final Object o, final int n, final int n2, final int n3) {
        if (Timing.state() >= 0) {
            return StringTable.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeTextE(final Object o, final int n, final int n2, final int n3) {
        if (ComparisonUtil.state() <= 0) {
            return TextDecoderThree.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * Forwards both arguments to getTileFlag and passes its result on; flagTable is not read here.
     */
    public static int getFlagTableLength(final int n, final int n2) {
        if (TextSource.state() <= 0) {
            return getTileFlag(n, n2);
        }
        return 0;
    }
    
    public static Image getButtonImage() {
        if (FieldAccessors.state() > 0) {
            return TileMap.buttonImage;
        }
        return null;
    }
    
    public static boolean[] getFlagTable() {
        if (ConfigLookup.state() >= 0) {
            return TileMap.flagTable;
        }
        return null;
    }
    
    public static Image getHudImage() {
        if (GuardedAccessors.state() < 0) {
            return TileMap.hudImage;
        }
        return null;
    }
    
    public static String decodeTextF(final Object o, final int n, final int n2, final int n3) {
        if (Strings.state() < 0) {
            return ChainHelper.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static int getBufferD() {
        if (ComparisonUtil.state() <= 0) {
            return TileMap.bufferD;
        }
        return 0;
    }
    
    public static int getAnimPhase() {
        if (Strings.state() < 0) {
            return TileMap.animPhase;
        }
        return 0;
    }
    
    public static int getAnimFrame() {
        if (Timing.state() > 0) {
            return TileMap.animFrame;
        }
        return 0;
    }
    
    /**
     * Casts o to ScaledGraphics and o2 to Image and passes the eight ints on in the same order;
     * when the DrawState state is 0 or more, nothing is drawn and the caller gets no sign of it.
     */
    public static void drawTileRegion(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (DrawState.state() < 0) {
            ((ScaledGraphics)o).drawRegion((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }
    
    /**
     * A failed gate returns 0, which a caller cannot tell apart from an image that is really zero
     * pixels wide.
     */
    public static int scaledWidth(final Object o) {
        if (ConfigValues.state() <= 0) {
            return ScaledGraphics.imageWidth((Image)o);
        }
        return 0;
    }
    
    public static Image getBackgroundImage() {
        if (LayerState.state() <= 0) {
            return TileMap.backgroundImage;
        }
        return null;
    }
    
    /**
     * Image.createImage with a width and height gives a mutable image, which imageFor can then
     * draw into; a width or height of zero or less makes it throw IllegalArgumentException.
     */
    public static Image createBuffer(final int n, final int n2) {
        if (DrawState.state() <= 0) {
            return Image.createImage(n, n2);
        }
        return null;
    }
    
    public static short[] getLookupShorts() {
        if (BufferState.state() > 0) {
            return TileMap.lookupShorts;
        }
        return null;
    }
    
    public static Image getFrameImage() {
        if (Timing.state() > 0) {
            return TileMap.frameImage;
        }
        return null;
    }
    
    public static String decodeTextG(final Object o, final int n, final int n2, final int n3) {
        if (TaskRunner.state() <= 0) {
            return CellTable.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * Returns null when the CellTable state is negative, and synchronizing on null throws
     * NullPointerException.
     */
    public static Object getLock() {
        if (CellTable.state() >= 0) {
            return TileMap.lock;
        }
        return null;
    }
    
    public static String decodeTextH(final Object o, final int n, final int n2, final int n3) {
        if (TaskRunner.state() < 0) {
            return BoardLayout.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeTextI(final Object o, final int n, final int n2, final int n3) {
        if (ConfigValues.state() <= 0) {
            return GuardedAccessors2.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static int getBufferG() {
        if (Strings.state() <= 0) {
            return TileMap.bufferG;
        }
        return 0;
    }
    
    /**
     * Same pattern as drawTileRegion: the draw is skipped without notice unless the GraphicsUtil
     * state is strictly negative.
     */
    public static void drawImageOn(final Object o, final Object o2, final int n, final int n2, final int n3) {
        if (GraphicsUtil.state() < 0) {
            ((ScaledGraphics)o).drawImage((Image)o2, n, n2, n3);
        }
    }
    
    /**
     * o is passed to GuardedAccessors.count uncast; 0 comes back when the Board state is 1 or
     * more.
     */
    public static int lookupCount(final Object o) {
        if (Board.state() <= 0) {
            return GuardedAccessors.count(o);
        }
        return 0;
    }
    
    public static short[][] adjacencyTable() {
        if (ComparisonUtil.state() < 0) {
            return TileMap.adjacency;
        }
        return null;
    }
    
    public static String decodeTextJ(final Object o, final int n, final int n2, final int n3) {
        if (CellTable.state() >= 0) {
            return ComparisonUtil.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static int getBufferF() {
        if (ResourceLookup.state() >= 0) {
            return TileMap.bufferF;
        }
        return 0;
    }
    
    public static int[] getDistances() {
        if (GuardedAccessors2.state() >= 0) {
            return TileMap.distances;
        }
        return null;
    }
    
    public static Image getIconImage() {
        if (LayerState.state() <= 0) {
            return TileMap.iconImage;
        }
        return null;
    }
    
    public static String decodeTextK(final Object o, final int n, final int n2, final int n3) {
        if (DrawState.state() <= 0) {
            return LayerState.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * Returns bufferE; pixelY reads bufferA under a different gate, so one can be 0 while the
     * other holds a value.
     */
    public static int pixelX() {
        if (GuardedAccessors.state() <= 0) {
            return TileMap.bufferE;
        }
        return 0;
    }
    
    public static short[] getShortBuffer() {
        if (BufferState.state() >= 0) {
            return TileMap.shortBuffer;
        }
        return null;
    }
    
    public static int getDrawX() {
        if (GuardedAccessors.state() < 0) {
            return TileMap.drawX;
        }
        return 0;
    }
    
    public static int[] getEdgeFlags() {
        if (BufferState.state() >= 0) {
            return TileMap.edgeFlags;
        }
        return null;
    }
    
    public static int getDrawY() {
        if (FieldAccessors.state() >= 0) {
            return TileMap.drawY;
        }
        return 0;
    }
    
    public static String decodeTextL(final Object o, final int n, final int n2, final int n3) {
        if (TextGuard.state() < 0) {
            return TextSource.decode((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * The parameter tileChar is reused to hold the result. With a LayerState state of 0,
     * tileCharAt(3, 5) returns getTileChar(3, 5); with a state of 1 it returns 0.
     */
    public static int tileCharAt(int tileChar, int n) {
        if (LayerState.state() <= 0) {
            tileChar = getTileChar(tileChar, n);
        }
        else {
            tileChar = 0;
        }
        return tileChar;
    }
    
    /**
     * The gate here needs the FieldAccessors state to be 0 or more, while scaledWidth needs the
     * ConfigValues state to be 0 or less, so one call can return a real size while the other
     * returns 0.
     */
    public static int scaledHeight(final Object o) {
        if (FieldAccessors.state() >= 0) {
            return ScaledGraphics.imageHeight((Image)o);
        }
        return 0;
    }
    
    /**
     * Returns 0 when the ChainHelper state is above zero, so a stored value of 0 looks the same as
     * a failed gate.
     */
    public static int getBufferB() {
        if (ChainHelper.state() <= 0) {
            return TileMap.bufferB;
        }
        return 0;
    }
}
