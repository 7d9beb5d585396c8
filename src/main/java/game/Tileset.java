/*
 * Vertical strip of equal frames in one sheet image. The sheet's height divided by the frame size
 * gives the frame count, and each frame's offset is its index times that size. drawFrame copies
 * one frame's region through a guard-checked draw call. The static accessors read fields behind
 * guard checks that return 0 or null when tripped.
 */
package game;

import javax.microedition.lcdui.Image;

import main.MainAccessors;
import main.TimeSource;

import CyroRia.Timing;
import CyroRia.Board;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.GuardedAccessors;

public final class Tileset {
    private Image sheet;
    private int startX;
    private int frameWidth;
    private int sheetHeight;
    private int frameCount;
    private int[] frameOffsets;

    public Tileset(Image sheet, int startX, int frameWidth) {
        this.sheet = sheet;
        this.startX = startX;
        this.frameWidth = frameWidth;
        // Order matters: the height is set before frameCount divides it, and frameCount is set
        // before the offset array is sized.
        this.sheetHeight = heightOf(sheet);
        // Integer division drops a partial frame: a 100-pixel sheet with frameWidth 24 gives 4
        // frames and leaves the last 4 rows unused. A frameWidth of 0 throws ArithmeticException.
        this.frameCount = getSheetHeight(this) / frameWidth;
        this.frameOffsets = new int[getFrameCount(this)];

        for(int i = 0; i < getFrameCount(this); ++i) {
            // With frameWidth 24 the offsets are 0, 24, 48 and 72.
            getFrameOffsets(this)[i] = i * frameWidth;
        }

    }

    public static Image getSheet(Object tileset) {
        if (GuardedAccessors.guardB() > 0) {
            return null;
        }

        return ((Tileset)tileset).sheet;
    }

    public static int getFrameWidth(Object tileset) {
        if (GraphicsUtil.guardC() > 0) {
            return 0;
        }

        return ((Tileset)tileset).frameWidth;
    }

    public static int getFrameCount(Object tileset) {
        if (CellTable.guardM() >= 0) {
            return ((Tileset)tileset).frameCount;
        }

        return 0;
    }

    public static void drawRegionGuarded(Object sprite, Object image, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        if (Timing.guardE() >= 0) {
            ((GraphicsWrapper)sprite).drawRegion2((Image)image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
        }
    }

    public static int getStartX(Object tileset) {
        if (MainAccessors.guardI() > 0) {
            return 0;
        }

        return ((Tileset)tileset).startX;
    }

    public static int[] getFrameOffsets(Object tileset) {
        if (TimeSource.guardH() >= 0) {
            return ((Tileset)tileset).frameOffsets;
        }

        return null;
    }

    public static int heightOf(Object image) {
        if (Board.guardF() > 0) {
            return 0;
        }

        return ((Image)image).getHeight();
    }

    public static int getSheetHeight(Object tileset) {
        if (ConfigValues.guardG() > 0) {
            return 0;
        }

        return ((Tileset)tileset).sheetHeight;
    }

    public final void drawFrame(int frameIndex, int x, int y, int transform, int anchor, GraphicsWrapper graphics) {
        // Out-of-range indices draw nothing. The region starts at x 0, with y at the frame's
        // offset, width startX and height frameWidth: frame 2 with startX 32 and frameWidth 24
        // copies 32 by 24 pixels from (0, 48).
        if (frameIndex >= 0 && frameIndex < getFrameCount(this)) {
            drawRegionGuarded(graphics, getSheet(this), 0, getFrameOffsets(this)[frameIndex], getStartX(this), getFrameWidth(this), transform, x, y, anchor);
        }

    }
}
