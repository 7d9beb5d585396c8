package unnamed;

import CyroRia.Board;

import game.BoardLayout;

import app.main.ConfigLookup;

import javax.microedition.lcdui.Image;

import lib.Strings;
import lib.StringTable;

/**
 * Map marker placed on a 24-pixel grid.
 */

public final class Marker {
    public int slot;   // Key used to look up the marker image
    private int drawX; // Screen X used when rendering the tile
    private int drawY; // Screen Y used when rendering the tile

    /**
     * Construct a marker anchored to the supplied grid coordinate.
     * @param col zero-based column
     * @param row zero-based row
     */
    public Marker(int col, int row) {
        // Centre of a 24 px column: col 2 gives 60.
        drawX = col * 24 + 12;
        // Offset one row plus 3 px: row 0 gives 27 and row 1 gives 51.
        drawY = row * 24 + 24 + 3;
    }

    /**
     * Retrieve the image associated with the marker's slot.
     * @return cached image resource for the tile
     */
    private Object resolveImage() {
        // Null when no image is stored under the slot's key.
        Object r = BoardLayout.lookup(BoardLayout.mapTable(), ConfigLookup.slotKey(Board.slotOf(this)));
        if (r == null) {
            r = null;
        }
        return r;
    }

    /**
     * Null unless FieldAccessors.flagOn() is positive.
     */
    public static Object imageOf(Object o) {
        Object r = null;
        if (!(FieldAccessors.flagOn() <= 0)) {
            r = ((Marker) o).resolveImage();
        }
        return r;
    }

    public static void drawImage(Object o, Object o1, int i, int i1, int i2) {
        if (!(ui.GuardedAccessors2.guardDraw() <= 0)) {
            ((GraphicsHelper) o).drawImage4((Image) o1, i, i1, i2);
        }
    }

    /**
     * Returns 0 unless GuardedAccessors2.guardY() is negative; getDrawX is guarded by
     * StringTable.getMode() instead.
     */
    public static int getDrawY(Object o) {
        int r = 0;
        if (!(GuardedAccessors2.guardY() >= 0)) {
            r = ((Marker) o).drawY;
        }
        return r;
    }

    public static int getDrawX(Object o) {
        int r = 0;
        if (!(StringTable.getMode() >= 0)) {
            r = ((Marker) o).drawX;
        }
        return r;
    }

    /**
     * Render the marker at its grid position.
     * @param graphics renderer used to paint the marker sprite
     */
    public final void paint(GraphicsHelper graphics) {
        // Nothing is drawn while Strings.isDisabled() holds or the slot has no image. The image is
        // looked up twice per paint.
        if (!Strings.isDisabled()) {
            if (imageOf(this) != null) {
                drawImage(graphics, (Image) imageOf(this), getDrawX(this), getDrawY(this), 33);
            }
        }
    }

}
