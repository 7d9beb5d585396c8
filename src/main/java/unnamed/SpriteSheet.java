package unnamed;

import CyroRia.Timing;

import game.BoardLayout;

import lib.Strings;

import javax.microedition.lcdui.Image;

/**
 * Utility for rendering regions from a sprite sheet using individual frame slices.
 */

public final class SpriteSheet {
    private Image image; // Underlying sprite sheet image
    private int tileWidth; // Width of each tile in pixels
    private int tileHeight; // Height of each tile in pixels
    private int columns; // Number of frames available in the sheet
    private int height; // Total height of the sprite sheet
    private int[] offsets; // Cached source offsets for each frame

    /**
     * Construct a sprite sheet helper with the supplied tile dimensions.
     * @param image source sprite sheet image
     * @param tileWidth width of a single frame
     * @param tileHeight height of a single frame
     */
    public SpriteSheet(Image image, int tileWidth, int tileHeight) {
        this.image = image;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        // Height must be stored before the frame count, which reads it back through getHeight.
        height = getImageHeight(image);
        // Frames are stacked vertically; store each frame's Y offset
        columns = getHeight(this) / tileHeight;
        offsets = new int[getColumns(this)];
        for (int i = 0; i < getColumns(this); i++)
            getOffsets(this)[i] = i * tileHeight;
    }

    /**
     * Returns null unless Strings.stateCode() is negative.
     */
    public static int[] getOffsets(Object o) {
        int[] r = null;
        if (!(Strings.stateCode() >= 0)) {
            r = ((SpriteSheet) o).offsets;
        }
        return r;
    }

    /**
     * Returns 0 unless lib.GuardedAccessors2.tileHeightCode() is zero or below.
     */
    public static int getTileHeight(Object o) {
        int r = 0;
        if (!(lib.GuardedAccessors2.tileHeightCode() > 0)) {
            r = ((SpriteSheet) o).tileHeight;
        }
        return r;
    }

    public static int getColumns(Object o) {
        int r = 0;
        if (!(ui.GuardedAccessors.columnsCode() >= 0)) {
            r = ((SpriteSheet) o).columns;
        }
        return r;
    }

    /**
     * Draws nothing when main.GuardedAccessors.guardImage() is positive, the same guard that makes
     * getImage return null.
     */
    public static void drawRegion(Object o, Object o1, int i1, int i2, int i3, int i4,
                                   int i5, int i6, int i7, int i8) {
        if (!(main.GuardedAccessors.guardImage() > 0)) {
            ((GraphicsHelper) o).drawRegion4((Image) o1, i1, i2, i3, i4, i5, i6, i7, i8);
        }
    }

    public static int getTileWidth(Object o) {
        int r = 0;
        if (!(ui.GuardedAccessors2.guardDraw() < 0)) {
            r = ((SpriteSheet) o).tileWidth;
        }
        return r;
    }

    public static Image getImage(Object o) {
        Image r = null;
        if (!(main.GuardedAccessors.guardImage() > 0)) {
            r = ((SpriteSheet) o).image;
        }
        return r;
    }

    public static int getImageHeight(Object o) {
        int r = 0;
        if (!(Timing.guardHeight() < 0)) {
            r = ((Image) o).getHeight();
        }
        return r;
    }

    public static int getHeight(Object o) {
        int r = 0;
        if (!(BoardLayout.heightCode() < 0)) {
            r = ((SpriteSheet) o).height;
        }
        return r;
    }

    /**
     * Draw the specified frame using the supplied transform and anchor.
     * @param frame index of the desired animation frame
     * @param x draw X coordinate
     * @param y draw Y coordinate
     * @param transform sprite transform constant
     * @param anchor alignment anchor used for positioning
     * @param targetGraphics graphics helper
     */
    public final void drawFrame(int frame, int x, int y,
                                int transform, int anchor, GraphicsHelper targetGraphics) {
        // Render only when the frame index is valid
        if (frame >= 0 && frame < getColumns(this)) {
            // Source x is always 0, so frames form one column. Frames out of range are skipped
            // silently.
            drawRegion(targetGraphics, getImage(this),
                    0,
                    getOffsets(this)[frame],
                    getTileWidth(this),
                    getTileHeight(this),
                    transform,
                    x,
                    y,
                    anchor);
        }
    }
}
