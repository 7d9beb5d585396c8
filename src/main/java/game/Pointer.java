/*
 * Marker on a 24-pixel grid that draws the image UiHelper's map holds for its index at a point
 * derived from its cell. Its accessors check a guard first and return null or 0 when the guard
 * trips.
 */
package game;

import CyroRia.Timing;

import app.main.ConfigLookup;

import javax.microedition.lcdui.Image;

import lib.Strings;

import ui.UiHelper;

import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;
import unnamed.SizeAccessors;

public final class Pointer {
    public int index;
    private int centerX;
    private int centerY;

    public Pointer(int col, int row) {
        // Cells are 24 pixels: col 2, row 1 gives the point (60, 51), where y includes a 24-pixel
        // top offset plus 3.
        this.centerX = col * 24 + 12;
        this.centerY = row * 24 + 24 + 3;
    }

    private Object lookupTarget() {
        // Returns null when the map has no image for this pointer's index.
        Object tool = GuardedAccessors2.lookup(UiHelper.getMap(), ConfigLookup.toKey(Timing.getIndex(this)));
        if (tool == null) {
            tool = null;
        }

        return tool;
    }

    public static Object targetOf(Object pointer) {
        if (Strings.guard() > 0) {
            return null;
        }

        return ((Pointer)pointer).lookupTarget();
    }

    public static void drawImageGuarded(Object sprite, Object image, int xPosition, int yPosition, int anchor) {
        // Unlike Entity2's helper, this draws only when the guard is positive.
        if (GameStateHelper.guardL() > 0) {
            ((GraphicsWrapper)sprite).drawImage2((Image)image, xPosition, yPosition, anchor);
        }
    }

    public static int getCenterY(Object pointer) {
        if (SizeAccessors.guardO() >= 0) {
            return ((Pointer)pointer).centerY;
        }

        return 0;
    }

    public static int getCenterX(Object pointer) {
        if (SizeAccessors.guardO() >= 0) {
            return ((Pointer)pointer).centerX;
        }

        return 0;
    }

    public final void paint(GraphicsWrapper g) {
        // Skips drawing while the board is hidden or no image is mapped; targetOf then runs the
        // map lookup again for the draw itself.
        if (!BoardLayout.isHidden() && targetOf(this) != null) {
            drawImageGuarded(g, (Image)targetOf(this), getCenterX(this), getCenterY(this), 33);
        }

    }
}
