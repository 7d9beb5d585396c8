package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.ui.ComparisonUtil;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import main.TimeSource;

/**
 * Interactive widget that renders an icon or a background with a label and reports press events.
 */

public final class Widget {
    // Set while the pointer is pressed inside the widget bounds
    private boolean hovered = false;
    public Listener2 frame; // Owning frame
    public Image icon; // Optional icon, drawn instead of background and label
    public int kind; // Widget id
    public Object payload;
    public String label; // Primary text label
    public String[] lines; // Extra text lines
    public int x = 0; // Top-left X position
    public int y = 0; // Top-left Y position
    public int cellWidth = GameStateHelper.defaultCellWidth(); // Rendered width in pixels
    public int cellHeight = Board.defaultCellHeight(); // Rendered height in pixels


    /**
     * Returns 0 unless ComparisonUtil.getFlag() is negative; paint then adds no half-height, so
     * the icon sits at the top edge.
     */
    public static int getTilesHigh(Object o) {
        int r = 0;
        if (!(ComparisonUtil.getFlag() >= 0)) {
            r = GraphicsHelper.getImageTilesHigh((Image) o);
        }
        return r;
    }

    /**
     * Reports false unless StringTable.getMode() is negative, so paint then always picks the
     * default background.
     */
    public static boolean isHovered(Object o) {
        boolean r = false;
        if (!(StringTable.getMode() >= 0)) {
            r = ((Widget) o).hovered;
        }
        return r;
    }

    /**
     * Draws nothing unless TimeSource.getStateLevel() is positive, and no error is raised when the
     * draw is skipped.
     */
    public static void drawImage(Object o, Object o1, int i, int i1, int i2) {
        if (!(TimeSource.getStateLevel() <= 0)) {
            ((GraphicsHelper) o).drawImage4((Image) o1, i, i1, i2);
        }
    }

    /**
     * Returns 0 only when TimeSource.getStateLevel() is negative; otherwise it returns the icon's
     * tiles-wide value.
     */
    public static int getTilesWide(Object o) {
        int r = 0;
        if (!(TimeSource.getStateLevel() < 0)) {
            r = GraphicsHelper.getImageTilesWide((Image) o);
        }
        return r;
    }

    /**
     * Supply the textual label for the widget.
     * @param name label string
     * @param kind widget id
     */
    public Widget(String name, int kind) {
        this.label = name;
        this.kind = kind;
    }

    /**
     * Construct a widget anchored at a specific screen location.
     * @param name optional label
     * @param atX absolute X position
     * @param atY absolute Y position
     */
    public Widget(String name, int atX, int atY) {
        this.label = name;
        this.kind = 0;
        this.x = atX;
        this.y = atY;
    }

    public Widget(String s, int i, Object o) {
        label = s;
        kind = i;
        payload = o;
    }

    public Widget(String s, Listener2 listener, int k, Object o) {
        label = s;
        frame = listener;
        kind = k;
        payload = o;
    }

    public Widget(String s, Listener2 listener, int i, Object o, int j, int k) {
        label = s;
        frame = listener;
        kind = i;
        payload = o;
        x = j;
        y = k;
        cellWidth = GameStateHelper.defaultCellWidth();
        cellHeight = Board.defaultCellHeight();
    }

    /**
     * Render the widget onto the supplied renderer.
     * @param g graphics helper
     */
    public final void paint(GraphicsHelper g) {
        // An icon replaces background and label
        if (GuardedAccessors.getIcon(this) != null) {
            // The icon is offset by half its tile size: x 10 with a width of 40 draws at 30. The
            // label is not drawn in this branch.
            drawImage(g,
                    GuardedAccessors.getIcon(this),
                    AlertHelper.getX(this) + getTilesWide(GuardedAccessors.getIcon(this)) / 2,
                    lib.GuardedAccessors2.getY(this) + getTilesHigh(GuardedAccessors.getIcon(this)) / 2,
                    3);
        } else {
            // Background only when the text differs from the board default
            if (FieldAccessors.getKind(this) != Board.defaultValue()) {
                // Default background
                if (!isHovered(this)) {
                    drawImage(g,
                            BoardLayout.defaultImage(),
                            AlertHelper.getX(this),
                            lib.GuardedAccessors2.getY(this),
                            0);
                }
                // Pressed background
                else
                    drawImage(g,
                            ui.GuardedAccessors.fallbackImage(),
                            AlertHelper.getX(this),
                            lib.GuardedAccessors2.getY(this),
                            0);
            }
            // This runs after the background so the label lands on top, whether or not a
            // background was drawn. The offsets work out to x + 36 and y + 6, so a widget at (10,
            // 20) puts it at (46, 26).
            ui.GuardedAccessors.drawImageAt(
                    GraphicsUtil.getImageId(), g, FieldAccessors.getKind(this),
                    AlertHelper.getX(this) + 42 - 6,
                    lib.GuardedAccessors2.getY(this) + 12 - 6,
                    2);
        }
    }

    /**
     * Poll pointer input to update the pressed state.
     * @return true when a click is reported inside the widget
     */
    public final boolean checkHover() {
        // Cleared on every poll, so hovered stays true only while a press is seen inside the
        // bounds.
        hovered = false;
        // Test cursor against widget bounds
        boolean r = false;
        // The hit area is padded 3 px on every side: an 80x20 widget tests an 86x26 rect that
        // starts 3 px up and to the left.
        if (GraphicsUtil.isInRect(AlertHelper.getX(this) - 3,
                lib.GuardedAccessors2.getY(this) - 3,
                GraphicsUtil.getWidth(this) + 6,
                ResourceLookup.heightOf(this) + 6)) {
            // The pressed look is set apart from the click test below, so a widget can look
            // pressed without reporting a click.
            if (TimeSource.isPressed())
                hovered = true;

            // A click needs both input checks to pass
            if (CellTable.isTouchActive()) {
                if (StringTable.isPressRecent())
                    r = true;  // Pressed
            }
        }
        // False whenever the pointer is outside the padded bounds, even if a press is recent.
        return r;
    }

    /**
     * Handle a click on the widget.
     */
    public final void activate() {
        // Only for widgets at a positive position
        if (AlertHelper.getX(this) > 0 && lib.GuardedAccessors2.getY(this) > 0) {
            // Inactive widgets ignore the click and reset nothing. Resetting
            // main.GameCanvas.hasPointerDown is static, so it affects every widget until the next
            // press.
            if (main.GuardedAccessors.isActive(this)) {
                GuardedAccessors2.clearSelection(this);
                // Clear pointer state after click
                main.GameCanvas.hasPointerDown = false;
                hovered = false;
            }
        }
    }

    /**
     * Forward this widget to its owner, or to the default target when there is none.
     */
    public final void renderLabel() {
        // Nothing happens unless checkY reports a positive value. Without an image, the cell is
        // filled from TimeSource.emptyImage() instead.
        if (lib.GuardedAccessors2.checkY(this) > 0) {
            if (GameStateHelper.getImage(this) != null) {
                FieldAccessors.drawAt(GameStateHelper.getImage(this),
                        lib.GuardedAccessors2.checkY(this),
                        GraphicsUtil.getFrame(this));
            } else
                ConfigLookup.renderCell(TimeSource.emptyImage(),
                        lib.GuardedAccessors2.checkY(this),
                        GraphicsUtil.getFrame(this));
        }
    }
}
