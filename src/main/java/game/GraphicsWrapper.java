/*
 * Wraps an MIDP Graphics so that callers draw in logical units. Each instance method multiplies
 * positions and sizes by GraphicsUtil.scaleFactor and hands them to a static helper, which makes
 * the real Graphics call only when its own check passes. The origin getters and image-size helpers
 * divide pixels back into units. The Graphics used is fetched through BoardLayout.graphicsOf(this)
 * on every call. A static renderFlag is shared by all instances, and loading the class runs
 * Strings.initCodes(61) and AlertHelper.initialize.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;

import game.BoardLayout;

import ui.GuardedAccessors2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class GraphicsWrapper {

    /**
     * Left null by the no-argument constructor.
     */
    public Graphics graphics;
    /**
     * Shared by every instance; clears sets it to 0 and cinitclone sets it to 1.
     */
    public static int renderFlag;

    public GraphicsWrapper() {
    }

    public GraphicsWrapper(Graphics graphics) {
        this.graphics = graphics;
    }

    public static void clears() {
        renderFlag = 0;
    }

    public static void cinitclone() {
        renderFlag = 1;
    }

    public static int scaledHeight(Image image) {
        // Integer division truncates: a 45-pixel image with factor 2 gives 22 units. A scale
        // factor of 0 would throw ArithmeticException. If imageHeight's check fails, the result is
        // 0.
        return imageHeight(image) / GraphicsUtil.scaleFactor();
    }

    public static int scaledWidth(Image image) {
        return imageWidth(image) / GraphicsUtil.scaleFactor();
    }

    public final int getOriginY() {
        // This inverts translate4: with factor 3, translating by 10 units moves the origin 30
        // pixels, which reads back here as 10.
        return translateYOf(BoardLayout.graphicsOf(this)) / GraphicsUtil.scaleFactor();
    }

    public final int getOriginX() {
        return translateXOf(BoardLayout.graphicsOf(this)) / GraphicsUtil.scaleFactor();
    }

    // Coordinates below are given in units and multiplied by the scale factor.
    // The angles are degrees and are not scaled.
    public final void drawArc3(int x, int y, int width, int height, int startAngle, int arcAngle) {
        // With factor 2, drawArc3(5, 5, 10, 10, 0, 90) draws at pixel (10, 10) with a 20 by 20 box
        // over the first 90 degrees.
        safeDrawArc(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y,
                GraphicsUtil.scaleFactor() * width, GraphicsUtil.scaleFactor() * height, startAngle, arcAngle);
    }

    public final void setColor4(int color) {
        // The color is an RGB value and is passed on unchanged.
        safeSetColor(BoardLayout.graphicsOf(this), color);
    }

    public final void drawLine4(int x1, int y1, int x2, int y2) {
        safeDrawLine(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x1, GraphicsUtil.scaleFactor() * y1,
                GraphicsUtil.scaleFactor() * x2, GraphicsUtil.scaleFactor() * y2);
    }

    public final void translate4(int x, int y) {
        // Graphics.translate adds to the current origin, so repeated calls accumulate. getOriginX
        // and getOriginY then report the total in units.
        safeTranslate(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y);
    }

    public final void setClip(int x, int y, int width, int height) {
        // Graphics.setClip replaces the existing clip rather than intersecting with it.
        safeSetClip(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y,
                GraphicsUtil.scaleFactor() * width, GraphicsUtil.scaleFactor() * height);
    }

    public final void drawImage2(Image image, int x, int y, int anchor) {
        // Only the destination point is scaled; the image itself is drawn at its own pixel size.
        safeDrawImage(BoardLayout.graphicsOf(this), image,
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y, anchor);
    }

    public final void drawRect4(int x, int y, int width, int height) {
        safeDrawRect(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y,
                GraphicsUtil.scaleFactor() * width, GraphicsUtil.scaleFactor() * height);
    }

    public final void fillRect4(int x, int y, int width, int height) {
        safeFillRect(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y,
                GraphicsUtil.scaleFactor() * width, GraphicsUtil.scaleFactor() * height);
    }

    // The transform and anchor are passed through unscaled.
    public final void drawRegion2(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        // The source rectangle is scaled too, so region coordinates are in units of the image:
        // with factor 2, srcX 8 starts at pixel column 16.
        safeDrawRegion(BoardLayout.graphicsOf(this), image,
                GraphicsUtil.scaleFactor() * srcX, GraphicsUtil.scaleFactor() * srcY,
                GraphicsUtil.scaleFactor() * width, GraphicsUtil.scaleFactor() * height,
                transform, GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y, anchor);
    }

    public final void drawRoundRect4(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        // Unlike the arc angles in drawArc3, the corner arc sizes are lengths, so they are scaled
        // along with the box.
        safeDrawRoundRect(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y,
                GraphicsUtil.scaleFactor() * width, GraphicsUtil.scaleFactor() * height,
                GraphicsUtil.scaleFactor() * arcWidth, GraphicsUtil.scaleFactor() * arcHeight);
    }

    public final void fillRoundRect4(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        safeFillRoundRect(BoardLayout.graphicsOf(this),
                GraphicsUtil.scaleFactor() * x, GraphicsUtil.scaleFactor() * y,
                GraphicsUtil.scaleFactor() * width, GraphicsUtil.scaleFactor() * height,
                GraphicsUtil.scaleFactor() * arcWidth, GraphicsUtil.scaleFactor() * arcHeight);
    }

    // The static helpers below perform their call only when the guard check passes.
    public static void safeDrawLine(Object g, int x1, int y1, int x2, int y2) {
        // safeDrawLine, safeSetClip and safeDrawRect all use this same stroke check, so they run
        // or are skipped together.
        if (TimeSource.guardStroke() > 0) {
            ((Graphics) g).drawLine(x1, y1, x2, y2);
        }
    }

    public static void safeDrawRegion(Object g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        // imageWidth uses this same region check, so when drawRegion is skipped, widths read as 0.
        if (ChainHelper.guardRegion() < 0) {
            ((Graphics) g).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }

    }

    public static int imageWidth(Object image) {
        return ChainHelper.guardRegion() < 0 ? ((Image) image).getWidth() : 0;
    }

    public static int translateXOf(Object g) {
        // translateXOf and safeTranslate share this check, while translateYOf uses a different
        // one. The X and Y origins can therefore disagree when only one check passes.
        return FieldAccessors.guardTranslate() > 0 ? ((Graphics) g).getTranslateX() : 0;
    }

    public static void safeSetColor(Object g, int color) {
        // safeSetColor needs guardBoard() below 0, but safeFillRoundRect accepts 0. At exactly 0,
        // rounded fills run with whatever color was set before.
        if (Board.guardBoard() < 0) {
            ((Graphics) g).setColor(color);
        }

    }

    public static void safeSetClip(Object g, int x, int y, int width, int height) {
        if (TimeSource.guardStroke() > 0) {
            ((Graphics) g).setClip(x, y, width, height);
        }

    }

    public static int translateYOf(Object g) {
        return BoardLayout.guardTranslateY() >= 0 ? ((Graphics) g).getTranslateY() : 0;
    }

    public static void safeTranslate(Object g, int x, int y) {
        if (FieldAccessors.guardTranslate() > 0) {
            ((Graphics) g).translate(x, y);
        }

    }

    public static void safeDrawImage(Object g, Object image, int x, int y, int anchor) {
        if (StringTable.guardImage() < 0) {
            ((Graphics) g).drawImage((Image) image, x, y, anchor);
        }

    }

    public static int imageHeight(Object image) {
        // This returns 0 when the check fails, and scaledHeight then also yields 0.
        return GuardedAccessors.guardValue() <= 0 ? ((Image) image).getHeight() : 0;
    }

    public static void safeDrawRect(Object g, int x, int y, int width, int height) {
        if (TimeSource.guardStroke() > 0) {
            ((Graphics) g).drawRect(x, y, width, height);
        }

    }

    public static void safeFillRect(Object g, int x, int y, int width, int height) {
        // Zero passes here, unlike the strictly positive stroke check used for outline drawing.
        if (GameStateHelper.guardFillRect() >= 0) {
            ((Graphics) g).fillRect(x, y, width, height);
        }

    }

    public static void safeDrawArc(Object g, int x, int y, int width, int height, int startAngle, int arcAngle) {
        if (AlertHelper.guardArc() > 0) {
            ((Graphics) g).drawArc(x, y, width, height, startAngle, arcAngle);
        }

    }

    public static void safeFillRoundRect(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (Board.guardBoard() <= 0) {
            ((Graphics) g).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
        }

    }

    public static void safeDrawRoundRect(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        if (GuardedAccessors2.guardRoundRect() > 0) {
            ((Graphics) g).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
        }

    }

    static {
        // Runs once when the class is loaded, before any static member is used.
        Strings.initCodes(61);
        AlertHelper.initialize();
    }
}
