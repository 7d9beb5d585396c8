/*
 * Wraps a Graphics so that callers draw in logical units: each coordinate and size is multiplied
 * by DisplayScale.scaleUnit() before it reaches the device, and values read back (translation,
 * image size) are divided by the same unit. Instance methods fetch the target through
 * GuardedAccessors.graphicsOf and forward to static Raw helpers. Each helper casts and makes one
 * Graphics or Image call only when its gate comparison passes, otherwise doing nothing or
 * returning 0. The static flag scaleEnabled is set to 1 by cinitclone and to 0 by clears.
 */
package ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;
import game.BoardLayout;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import app.main2.ConfigValues;
import unnamed.DisplayScale;
import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;

public final class Graphics3 {

    /**
     * Wrapped device context; the no-argument constructor leaves it null until it is assigned.
     */
    public Graphics graphics;
    public static int scaleEnabled;

    static {
        // Runs once when the class is loaded, before any scaled drawing call.
        main.GuardedAccessors.setupCode(61);
        FieldAccessors.initFields();
    }

    public Graphics3(Graphics graphics) {
        this.graphics = graphics;
    }

    public Graphics3() {
    }

    public static void cinitclone() {
        scaleEnabled = 1;
    }

    /**
     * Integer division truncates: a 101-pixel image with unit 2 reports 50. If the width gate
     * fails, imageWidth returns 0 and so does this.
     */
    public static int scaledImageWidth(Image image) {
        return Graphics3.imageWidth(image) / DisplayScale.scaleUnit();
    }

    public static int scaledImageHeight(Image image) {
        return Graphics3.imageHeight(image) / DisplayScale.scaleUnit();
    }

    public static void clears() {
        scaleEnabled = 0;
    }

    public static int imageHeight(Object image) {
        if (GuardedAccessors.imageGate() < 0) {
            return ((Image)image).getHeight();
        }
        return 0;
    }

    public static int imageWidth(Object image) {
        if (ConfigValues.configGate() <= 0) {
            return ((Image)image).getWidth();
        }
        return 0;
    }

    public int getTranslateX2() {
        // Inverse of translate3: with unit 2, a device translation of 30 reads back as 15, and an
        // odd 31 also gives 15 because the remainder is dropped.
        return Graphics3.translateXOf(GuardedAccessors.graphicsOf(this)) / DisplayScale.scaleUnit();
    }

    /**
     * The anchor n3 is passed through unchanged; only the callers scale x and y.
     */
    public static void drawImageRaw(Object graphics, Object image, int n, int n2, int n3) {
        if (ComparisonUtil.drawGate() <= 0) {
            ((Graphics)graphics).drawImage((Image)image, n, n2, n3);
        }
    }

    public static int translateXOf(Object graphics) {
        if (GuardedAccessors2.valueGate() < 0) {
            return ((Graphics)graphics).getTranslateX();
        }
        return 0;
    }

    public static int graphicsTranslateY(Object graphics) {
        if (TranslateGuard.translateYGate() >= 0) {
            return ((Graphics)graphics).getTranslateY();
        }
        return 0;
    }

    public static void drawRoundRectRaw(Object graphics, int n, int n2, int n3, int n4, int n5, int n6) {
        if (AlertHelper.roundRectGate() > 0) {
            ((Graphics)graphics).drawRoundRect(n, n2, n3, n4, n5, n6);
        }
    }

    /**
     * Arguments follow Graphics.drawRegion: source x, y, width, height, transform, destination x,
     * y, anchor.
     */
    public static void drawRegionRaw(Object graphics, Object image, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        if (BoardLayout.regionGate() > 0) {
            ((Graphics)graphics).drawRegion((Image)image, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }

    public static void setColorRaw(Object graphics, int n) {
        if (DisplayScale.colorGate() >= 0) {
            ((Graphics)graphics).setColor(n);
        }
    }

    public static void setClipRaw(Object graphics, int n, int n2, int n3, int n4) {
        if (main.GuardedAccessors.clipGate() <= 0) {
            ((Graphics)graphics).setClip(n, n2, n3, n4);
        }
    }

    public static void drawLineRaw(Object graphics, int n, int n2, int n3, int n4) {
        if (ConfigValues.configGate() <= 0) {
            ((Graphics)graphics).drawLine(n, n2, n3, n4);
        }
    }

    public static void fillRoundRectRaw(Object graphics, int n, int n2, int n3, int n4, int n5, int n6) {
        if (AlertHelper.roundRectGate() >= 0) {
            ((Graphics)graphics).fillRoundRect(n, n2, n3, n4, n5, n6);
        }
    }

    public static void translateRaw(Object graphics, int n, int n2) {
        if (BoardLayout.regionGate() > 0) {
            ((Graphics)graphics).translate(n, n2);
        }
    }

    public static void drawArcRaw(Object graphics, int n, int n2, int n3, int n4, int n5, int n6) {
        if (GuardedAccessors.imageGate() <= 0) {
            ((Graphics)graphics).drawArc(n, n2, n3, n4, n5, n6);
        }
    }

    public static void fillRectRaw(Object graphics, int n, int n2, int n3, int n4) {
        if (Board.fillGate() < 0) {
            ((Graphics)graphics).fillRect(n, n2, n3, n4);
        }
    }

    public static void drawRectRaw(Object graphics, int n, int n2, int n3, int n4) {
        if (Timing.timingGate() > 0) {
            ((Graphics)graphics).drawRect(n, n2, n3, n4);
        }
    }

    public int getTranslateY2() {
        return Graphics3.graphicsTranslateY(GuardedAccessors.graphicsOf(this)) / DisplayScale.scaleUnit();
    }

    public void setClip3(int n, int n2, int n3, int n4) {
        // All four clip values are scaled, so a logical clip of (0, 0, 40, 30) with unit 3 becomes
        // (0, 0, 120, 90) on the device.
        Graphics3.setClipRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4);
    }

    // The angles (n5, n6) are degrees and are not scaled.
    public void drawArc2(int n, int n2, int n3, int n4, int n5, int n6) {
        Graphics3.drawArcRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4, n5, n6);
    }

    public void drawRoundRect3(int n, int n2, int n3, int n4, int n5, int n6) {
        // The corner arc width and height (n5, n6) are scaled along with the rectangle, so corners
        // keep their proportion at any unit.
        Graphics3.drawRoundRectRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4, DisplayScale.scaleUnit() * n5, DisplayScale.scaleUnit() * n6);
    }

    public void drawImage3(Image image, int n, int n2, int n3) {
        // Position is scaled but the image itself is not resized, so images must already be at
        // device resolution.
        Graphics3.drawImageRaw(GuardedAccessors.graphicsOf(this), image, DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, n3);
    }

    public void drawRegion3(Image image, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        // The source rectangle is scaled too, so the region is read from the image in device
        // pixels; the transform n5 and anchor n8 are flags and stay unscaled.
        Graphics3.drawRegionRaw(GuardedAccessors.graphicsOf(this), image, DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4, n5, DisplayScale.scaleUnit() * n6, DisplayScale.scaleUnit() * n7, n8);
    }

    public void drawRect3(int n, int n2, int n3, int n4) {
        // With unit 2, drawRect3(10, 5, 20, 8) reaches the device as drawRect(20, 10, 40, 16).
        Graphics3.drawRectRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4);
    }

    public void drawLine3(int n, int n2, int n3, int n4) {
        Graphics3.drawLineRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4);
    }

    public void setColor3(int n) {
        // Colour is an RGB value, not a distance, so it is forwarded without scaling.
        Graphics3.setColorRaw(GuardedAccessors.graphicsOf(this), n);
    }

    public void fillRoundRect3(int n, int n2, int n3, int n4, int n5, int n6) {
        Graphics3.fillRoundRectRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4, DisplayScale.scaleUnit() * n5, DisplayScale.scaleUnit() * n6);
    }

    public void fillRect3(int n, int n2, int n3, int n4) {
        Graphics3.fillRectRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2, DisplayScale.scaleUnit() * n3, DisplayScale.scaleUnit() * n4);
    }

    public void translate3(int n, int n2) {
        // Translation accumulates on the device in scaled units; getTranslateX2 and getTranslateY2
        // divide it back to logical units.
        Graphics3.translateRaw(GuardedAccessors.graphicsOf(this), DisplayScale.scaleUnit() * n, DisplayScale.scaleUnit() * n2);
    }
}
