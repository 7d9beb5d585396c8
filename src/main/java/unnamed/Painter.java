/*
 * Paints framed panels, the bottom soft-key bar, menu labels and sprite-sheet buttons through a
 * GraphicsHelper, using colors and geometry read from static helpers such as CellTable,
 * ConfigValues and GuardedAccessors. Whether corner images, button images and the title font are
 * used depends on Strings.isEnabled(), which each drawing method reads again on every call.
 * Sprites drawn directly here go through drawImage and drawRegion at the bottom, so their guards
 * decide whether any of them appear. The class keeps no drawing state of its own, and the six
 * public static fields are written only by cinitclone and clears.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import app.ui.ComparisonUtil;
import ui.FontUtil;

import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;
import lib.TileInfo;

import main.TimeSource;

/**
 * Painter - Graphics Utilities
 */
public final class Painter {

    /**
     * Five colors and a size, set together by cinitclone and reset to zero by clears; none of the
     * painting methods here reads them.
     */
    public static int colorA, colorB, colorC, colorD, colorE, size;

    static {
        // Runs once when the class is first loaded, so both helpers' init calls happen before any
        // painting method below can be called.
        Strings.init(37);
        AlertHelper.init();
    }
    /**
     * Fills the area with the background color, then draws three nested outlines: black at x-2
     * with width w+3, light gray at x-1 with width w+1, dark at x with width w-1. With x=10 and
     * w=100 the black outline starts at 8 with width 103 and the dark one at 10 with width 99. The
     * corner images all come from icon 0, with rotation codes 2, 1 and 3 for the other three
     * corners. drawPanel repeats these steps without the fill.
     */
    public static void drawFrame(int x, int y, int w, int h, GraphicsHelper g) {
        // Background fill
        GuardedAccessors.setColor(g, MediaBox.getBackgroundColor());
        // The fill comes before the outlines so the dark inner outline, which starts at the same x
        // and y, is painted over its edge rather than covered by it.
        ResourceLookup.fillRect(g, x, y, w, h);

        // Outer border (black)
        GuardedAccessors.setColor(g, 0x000000);
        ConfigValues.drawRect(g, x - 2, y - 2, w + 3, h + 3);

        // Middle border (light)
        GuardedAccessors.setColor(g, 0xD4D4D4);
        ConfigValues.drawRect(g, x - 1, y - 1, w + 1, h + 1);

        // Inner border (dark)
        GuardedAccessors.setColor(g, 0x574949);
        ConfigValues.drawRect(g, x, y, w - 1, h - 1);

        // Corner decorations
        if (Strings.isEnabled()) {
            // Top-left corner
            drawImage(g, ConfigValues.getIconImages()[0], x - 4, y - 3, 20);

            // Top-right corner
            drawRegion(g, ConfigValues.getIconImages()[0], 0, 0,
                    TileInfo.getTileWidth(), CellTable.getCellHeight(), 2,
                    x + w + 4, y - 3, ComparisonUtil.getAnchor());

            // Bottom-left corner
            drawRegion(g, ConfigValues.getIconImages()[0], 0, 0,
                    TileInfo.getTileWidth(), CellTable.getCellHeight(), 1,
                    x - 4, y + h + 3, TimeSource.getFrameIndex());

            // Bottom-right corner
            drawRegion(g, ConfigValues.getIconImages()[0], 0, 0,
                    TileInfo.getTileWidth(), CellTable.getCellHeight(), 3,
                    x + w + 4, y + h + 3, BoardLayout.getAnchorBottom());

            // Center decoration top
            drawImage(g, ConfigValues.getIconImages()[1], w / 2 + x, y - 4,
                    GraphicsUtil.getAnchorTop());
        }
    }
    /**
     * Draws nothing when decorations are enabled. Otherwise it paints a black bar of height
     * barHeight+1 starting barHeight above CellTable.getBottom(), then a 1-pixel gray line one row
     * below the bar's top. With bottom 320 and bar height 20, the black bar covers rows 300 to 320
     * and the gray line sits on row 301.
     */
    public static void drawBackground(GraphicsHelper g) {
        // Plain bottom bar when decorations are disabled
        if (!Strings.isEnabled()) {
            GuardedAccessors.setColor(g, 0x000000);  // Black
            ResourceLookup.fillRect(g, 0,
                    CellTable.getBottom() - CellTable.getBarHeight(),
                    GuardedAccessors.getWidth(), CellTable.getBarHeight() + 1);
            // Gray is set after the black fill, so the line lands on top of the bar instead of
            // under it.
            GuardedAccessors.setColor(g, 0x888888);  // Gray
            ResourceLookup.fillRect(g, 0,
                    CellTable.getBottom() - (CellTable.getBarHeight() - 1),
                    GuardedAccessors.getWidth(), 1);
        }
    }
    /**
     * Draws the panel with StringTable.drawPanel, then stacks the lines one font height apart,
     * each at x + w/2 with anchor 2. The first line's y is y + 20 minus one font height, so with
     * y=40 and a 12-pixel font the lines go at 48, 60 and 72. An empty array draws only the panel,
     * and a null array throws at lines.length.
     */
    public static void drawTextBox(GraphicsHelper g, int x, int y, int w, int h,
                                    String[] lines, Image icon) {
        StringTable.drawPanel(x, y, w, h, g);

        // Each line is drawn at the horizontal middle of the box
        int textY = y + 20 - FontUtil.getFontHeight(GraphicsUtil.getDefaultFont());

        for (int i = 0; i < lines.length; i++) {
            FontUtil.drawString(GraphicsUtil.getDefaultFont(), g, lines[i],
                    x + w / 2, textY, 2);
            textY += FontUtil.getFontHeight(GraphicsUtil.getDefaultFont());
        }

}
    /**
     * Draws up to three soft-key labels along the bottom bar, and a null item leaves its slot
     * empty. All text uses y = CellTable.getBottom() - Board.getOffset() + 4 + yOffset. With
     * bottom 320 and offset 20, labels land at 305 when decorations are off and at 307 when they
     * are on.
     */
    public static void drawMenuItems(GraphicsHelper g, Widget leftItem,
                                      Widget middleItem, Widget rightItem) {
        BitmapFont font = Strings.isEnabled() ?
                GraphicsUtil.getTitleFont() : GraphicsUtil.getDefaultFont();

        // Decorated labels sit two pixels lower than plain ones, six pixels below the button
        // images' y of bottom - offset + 1.
        int yOffset = Strings.isEnabled() ? 3 : 1;

        if (!Strings.isEnabled()) {
            // Plain text labels
            if (leftItem != null) {
                FontUtil.drawString(font, g, FieldAccessors.getLabel(leftItem),
                        5, CellTable.getBottom() - Board.getOffset() + 4 + yOffset,
                        0);
            }
            if (middleItem != null) {
                FontUtil.drawString(font, g, FieldAccessors.getLabel(middleItem),
                        GraphicsUtil.getRightX(),
                        CellTable.getBottom() - Board.getOffset() + 4 + yOffset,
                        2);
            }
            if (rightItem != null) {
                // The right slot shows the item's icon instead of its label when
                // FrameTimer.getWidgetIcon returns non-null. The icon goes at bottom - 11 rather
                // than at the shared text y.
                if (FrameTimer.getWidgetIcon(rightItem) != null) {
                    drawImage(g, FrameTimer.getWidgetIcon(rightItem),
                            GuardedAccessors.getWidth() - 5,
                            CellTable.getBottom() - 11, 10);
                } else {
                    FontUtil.drawString(font, g, FieldAccessors.getLabel(rightItem),
                            GuardedAccessors.getWidth() - 5,
                            CellTable.getBottom() - Board.getOffset() + 4 + yOffset,
                            1);
                }
            }
        } else {
            // Labels drawn over button images
            // Left menu item
            if (leftItem != null && TimeSource.measureWidget(font, FieldAccessors.getLabel(leftItem)) > 0) {
                // In decorated mode a slot is skipped when its label measures zero or less, which
                // plain mode does not check. An item with a positive id and a positive value is
                // painted entirely by ConfigLookup.paintWidget and gets no button image or label
                // from this method.
                if (AlertHelper.getWidgetId(leftItem) > 0 && GuardedAccessors2.getWidgetValue(leftItem) > 0) {
                    ConfigLookup.paintWidget(leftItem, g);
                } else {
                    // Button image depends on which item is active
                    if (ConfigValues.getActiveIndex() == 0) {
                        // The slot whose index equals ConfigValues.getActiveIndex() (0 left, 1
                        // middle, 2 right) gets FontUtil.getIcon(), and every other slot gets
                        // BoardLayout.getFallbackIcon(), so at most one slot shows the active
                        // image.
                        drawImage(g, FontUtil.getIcon(), 1,
                                CellTable.getBottom() - Board.getOffset() + 1,
                                0);
                    } else {
                        drawImage(g, BoardLayout.getFallbackIcon(), 1,
                                CellTable.getBottom() - Board.getOffset() + 1,
                                0);
                    }

                    // Each label sits about 35 pixels right of its button image's x: left goes
                    // from 1 to 35, middle from rightX-35 to rightX, and right from width-71 to
                    // width-35.
                    FontUtil.drawString(font, g, FieldAccessors.getLabel(leftItem),
                            35, CellTable.getBottom() - Board.getOffset() + 4 + yOffset,
                            2);
                }
            }

            // Middle menu item
            if (middleItem != null && TimeSource.measureWidget(font, FieldAccessors.getLabel(middleItem)) > 0) {
                if (AlertHelper.getWidgetId(middleItem) > 0 && GuardedAccessors2.getWidgetValue(middleItem) > 0) {
                    ConfigLookup.paintWidget(middleItem, g);
                } else {
                    if (ConfigValues.getActiveIndex() == 1) {
                        drawImage(g, FontUtil.getIcon(),
                                GraphicsUtil.getRightX() - 35,
                                CellTable.getBottom() - Board.getOffset() + 1,
                                0);
                    } else {
                        drawImage(g, BoardLayout.getFallbackIcon(),
                                GraphicsUtil.getRightX() - 35,
                                CellTable.getBottom() - Board.getOffset() + 1,
                                0);
                    }

                    FontUtil.drawString(font, g, FieldAccessors.getLabel(middleItem),
                            GraphicsUtil.getRightX(),
                            CellTable.getBottom() - Board.getOffset() + 4 + yOffset,
                            2);
                }
            }

            // Right menu item
            if (rightItem != null && TimeSource.measureWidget(font, FieldAccessors.getLabel(rightItem)) > 0) {
                if (AlertHelper.getWidgetId(rightItem) > 0 && GuardedAccessors2.getWidgetValue(rightItem) > 0) {
                    ConfigLookup.paintWidget(rightItem, g);
                } else {
                    // On a 240-pixel-wide screen the right button image starts at x=169 and its
                    // label is drawn at x=205.
                    if (ConfigValues.getActiveIndex() == 2) {
                        drawImage(g, FontUtil.getIcon(),
                                GuardedAccessors.getWidth() - 71,
                                CellTable.getBottom() - Board.getOffset() + 1,
                                0);
                    } else {
                        drawImage(g, BoardLayout.getFallbackIcon(),
                                GuardedAccessors.getWidth() - 71,
                                CellTable.getBottom() - Board.getOffset() + 1,
                                0);
                    }

                    FontUtil.drawString(font, g, FieldAccessors.getLabel(rightItem),
                            GuardedAccessors.getWidth() - 35,
                            CellTable.getBottom() - Board.getOffset() + 4 + yOffset,
                            2);
                }
            }
        }

}
    /**
     * Builds a button from 29x27 tiles in column 0 of the sprite sheet, using rows 81, 108 and 135
     * when rounded and rows 0, 27 and 54 otherwise. Pieces go at x, x+w-29 and x+w-58, then
     * (w-58)/29 middle tiles starting at x+29. With w=145 that gives 3 tiles at x+29, x+58 and
     * x+87, the last one at the same spot as the x+w-58 piece. Any w below 87 draws no middle
     * tiles.
     */
    public static void drawButton(GraphicsHelper g, boolean rounded, int x, int y,
                                   int w, int h, int anchorX, int anchorY, String label) {
        GuardedAccessors.setColor(g, 0x000000);

        if (rounded) {
            // Variant from the lower sprite rows
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 81, 29, 27, 0x00, x, y,
                    0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 135, 29, 27, 0x00,
                    x + w - 29, y, 0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 108, 29, 27, 0x00,
                    x + w - 58, y, 0);

            // Middle section
            for (int i = 0; i < (w - 58) / 29; i++) {
                // Middle tiles reuse the source row of the x+w-58 piece, 108 here and 27 in the
                // other variant.
                drawRegion(g, ConfigValues.getSpriteSheet(), 0, 108, 29, 27, 0x00,
                        (i * 29) + (x + 29), y, 0);
            }
        } else {
            // Variant from the upper sprite rows
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 0, 29, 27, 0x00,
                    x, y, 0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 54, 29, 27, 0x00,
                    x + w - 29, y, 0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 27, 29, 27, 0x00,
                    x + w - 58, y, 0);

            // Middle section
            for (int i = 0; i < (w - 58) / 29; i++) {
                drawRegion(g, ConfigValues.getSpriteSheet(), 0, 27, 29, 27, 0x00,
                        (i * 29) + (x + 29), y, 0);
            }
        }

        // Fill center
        Board.fillBox(g, x + 3, y + 1, w - 4, h - 4);

        // Draw label
        FontUtil.drawString(GraphicsUtil.getDefaultFont(), g, label, anchorX, anchorY,
                0);
    }
    /**
     * Uses the same tile layout and tile count as drawButton but takes no height and calls no
     * fill, so only the sprite tiles lie behind the label.
     */
    public static void drawLabelButton(GraphicsHelper g, boolean rounded, int x, int y,
                                        int w, int anchorX, int anchorY, String label) {
        GuardedAccessors.setColor(g, 0x000000);

        if (rounded) {
            // Variant from the lower sprite rows
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 81, 29, 27, 0x00, x, y,
                    0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 135, 29, 27, 0x00,
                    x + w - 29, y, 0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 108, 29, 27, 0x00,
                    x + w - 58, y, 0);

            // Middle section
            for (int i = 0; i < (w - 58) / 29; i++) {
                drawRegion(g, ConfigValues.getSpriteSheet(), 0, 108, 29, 27, 0x00,
                        (i * 29) + (x + 29), y, 0);
            }
        } else {
            // Variant from the upper sprite rows
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 0, 29, 27, 0x00,
                    x, y, 0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 54, 29, 27, 0x00,
                    x + w - 29, y, 0);
            drawRegion(g, ConfigValues.getSpriteSheet(), 0, 27, 29, 27, 0x00,
                    x + w - 58, y, 0);

            // Middle section
            for (int i = 0; i < (w - 58) / 29; i++) {
                drawRegion(g, ConfigValues.getSpriteSheet(), 0, 27, 29, 27, 0x00,
                        (i * 29) + (x + 29), y, 0);
            }
        }

        // Draw label (no fill for label-only version)
        FontUtil.drawString(GraphicsUtil.getDefaultFont(), g, label, anchorX, anchorY,
                0);

}
    /**
     * Draws the same three outlines and optional corner images as drawFrame but without the
     * background fill, so whatever was already painted inside stays visible.
     */
    public static void drawPanel(int x, int y, int w, int h, GraphicsHelper g) {
        // Outer border (black)
        GuardedAccessors.setColor(g, 0x000000);
        ConfigValues.drawRect(g, x - 2, y - 2, w + 3, h + 3);

        // Middle border (light)
        GuardedAccessors.setColor(g, 0xD4D4D4);
        ConfigValues.drawRect(g, x - 1, y - 1, w + 1, h + 1);

        // Inner border (dark)
        GuardedAccessors.setColor(g, 0x574949);
        ConfigValues.drawRect(g, x, y, w - 1, h - 1);

        // Corner decorations
        if (Strings.isEnabled()) {
            // Top-left corner
            drawImage(g, ConfigValues.getIconImages()[0], x - 4, y - 3, 20);

            // Top-right corner
            drawRegion(g, ConfigValues.getIconImages()[0], 0, 0,
                    TileInfo.getTileWidth(), CellTable.getCellHeight(), 2,
                    x + w + 4, y - 3, ComparisonUtil.getAnchor());

            // Bottom-left corner
            drawRegion(g, ConfigValues.getIconImages()[0], 0, 0,
                    TileInfo.getTileWidth(), CellTable.getCellHeight(), 1,
                    x - 4, y + h + 3, TimeSource.getFrameIndex());

            // Bottom-right corner
            drawRegion(g, ConfigValues.getIconImages()[0], 0, 0,
                    TileInfo.getTileWidth(), CellTable.getCellHeight(), 3,
                    x + w + 4, y + h + 3, BoardLayout.getAnchorBottom());

            // Top center decoration
            drawImage(g, ConfigValues.getIconImages()[1], w / 2 + x, y - 4,
                    GraphicsUtil.getAnchorTop());
        }
}
    /**
     * Fills with MediaBox.getBackgroundColor(), the same first step that drawFrame performs.
     * fillRectAlt differs only in taking its color from Strings.getFillColor().
     */
    public static void fillRect(GraphicsHelper g, int x, int y, int w, int h) {
        GuardedAccessors.setColor(g, MediaBox.getBackgroundColor());
        ResourceLookup.fillRect(g, x, y, w, h);
    }
/**
 * Sets all five static colors and the size in one call, and clears resets them. Calling either one
 * again simply overwrites the current values.
 */
public static void cinitclone() {
        colorA = 0x642200;
        colorB = 0x923200;
        colorC = 0x3C1400;
        colorD = 0xE84F00;
        colorE = 0xFFFFFF;
        size = 24;
    }

public static void clears() {
        colorA = colorB = colorC = colorD = colorE = 0x000000;
        size = 0;
    }

public static void fillRectAlt(GraphicsHelper g, int x, int y, int w, int h) {
        GuardedAccessors.setColor(g, Strings.getFillColor());
        ResourceLookup.fillRect(g, x, y, w, h);
}
    /**
     * Draws only while FrameTimer.getFrameCount() is positive. When that check passes, g is cast
     * to GraphicsHelper and img to Image, so arguments of other types throw ClassCastException.
     * The corner decorations and menu button images above depend on this check.
     */
    public static void drawImage(Object g, Object img, int x, int y, int anchor) {
        if (FrameTimer.getFrameCount() > 0) {
            ((GraphicsHelper)g).drawImage4((javax.microedition.lcdui.Image)img, x, y, anchor);
        }
    }
    /**
     * Draws only while Board.getAlpha() is negative, so every corner and button tile routed
     * through here depends on that value. The arguments pass to drawRegion4 in the same order:
     * source rectangle, rotation code, destination point and anchor.
     */
    public static void drawRegion(Object g, Object img, int sx, int sy, int sw, int sh,
                                   int rot, int dx, int dy, int anchor) {
        if (Board.getAlpha() < 0) {
            ((GraphicsHelper)g).drawRegion4((javax.microedition.lcdui.Image)img, sx, sy, sw, sh, rot, dx, dy, anchor);
        }
    }

}
