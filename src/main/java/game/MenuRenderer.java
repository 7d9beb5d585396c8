/*
 * Draws menu chrome onto a GraphicsWrapper: filled and outlined boxes, a bottom bar, panels of
 * text lines, soft-key labels and tiled bars. Most paths branch on
 * GuardedAccessors.useAltLayout(), which adds corner decorations, icon-backed button labels and a
 * different font and offset. Every image goes through two gated helpers at the end of the class,
 * and each helper draws only when its own helper value is negative. The static colour fields are
 * set by cinitclone and zeroed by clears; no method in this class reads them.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ResourceLookup;

import app.main2.ConfigValues;

import app.ui.ComparisonUtil;
import ui.GuardedAccessors2;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

/**
 * Menu and screen drawing methods.
 * Contains color constants and frame/panel drawing methods.
 */
public final class MenuRenderer {

    // Color constants
    public static int colorBorder;
    public static int colorFill;
    public static int colorShadow;
    public static int colorHighlight;
    public static int colorWhite;
    /**
     * Set to 24 by cinitclone and back to 0 by clears; no method in this class reads it.
     */
    public static int itemHeight;
    /**
     * Neither cinitclone nor clears touches flagL or valueD, so they start at false and 0 and
     * change only through outside assignment.
     */
    public static boolean flagL;
    public static int valueD;

    /**
     * Initialize color constants.
     */
    public static void cinitclone() {
        // Assigns fixed values on each call, so calling it after clears restores them; the fields
        // read 0 until it first runs.
        colorBorder = 6562304;
        colorFill = 9581056;
        colorShadow = 3937280;
        colorHighlight = 15224576;
        colorWhite = 16777215;
        itemHeight = 24;
    }

    /**
     * Clear color constants.
     */
    public static void clears() {
        // Zeroes exactly the six fields that cinitclone sets.
        colorBorder = 0;
        colorFill = 0;
        colorShadow = 0;
        colorHighlight = 0;
        colorWhite = 0;
        itemHeight = 0;
    }

    /**
     * Static setup run when the class loads.
     */
    static {
        // Runs once when the class is initialised, before any static method here executes, so
        // configure and Strings.init have finished before the first draw call.
        GuardedAccessors.configure(37);
        Strings.init();
    }

    /**
     * Draw a frame using board platform colors.
     */
    public static void drawFrame(int x, int y, int width, int boardHeight, GraphicsWrapper gw) {
        // The fill comes first so the three outlines below are drawn over it; from here on the
        // method matches drawBox step for step.
        GraphicsUtil.setColor(gw, ui.GuardedAccessors.getBorderColor());
        ConfigValues.drawFilledRect(gw, x, y, width, boardHeight);
        GraphicsUtil.setColor(gw, 0);
        // The outlines are nested one pixel apart: with x=10, y=10, width=100, height=50 they are
        // passed as (8,8,103,53), (9,9,101,51) and (10,10,99,49).
        BoardLayout.drawRect(gw, x - 2, y - 2, width + 3, boardHeight + 3);
        GraphicsUtil.setColor(gw, 13948116);
        BoardLayout.drawRect(gw, x - 1, y - 1, width + 1, boardHeight + 1);
        GraphicsUtil.setColor(gw, 5720393);
        BoardLayout.drawRect(gw, x, y, width - 1, boardHeight - 1);
        // Only the alternate layout gets the corner pieces, all from image 0, plus image 1 centred
        // on the top edge 4 pixels above y.
        if (GuardedAccessors.useAltLayout()) {
            drawGuardedImage(gw, TimeSource.getImages()[0], x - 4, y - 3, 20);  // TOP_LEFT
            // The other three corners reuse image 0 through region draws that differ in the fifth
            // int (2, 1, 3), in position and in an anchor flag taken from a separate helper each.
            drawGuardedRegion(gw, TimeSource.getImages()[0], 0, 0,
                ConfigValues.getRegionWidth(), StringTable.getRegionHeight(), 2, x + width + 4, y - 3, ChainHelper.getRegionFlag()); // TOP_RIGHT
            drawGuardedRegion(gw, TimeSource.getImages()[0], 0, 0,
                ConfigValues.getRegionWidth(), StringTable.getRegionHeight(), 1, x - 4, y + boardHeight + 3, lib.GuardedAccessors2.getAlignFlag()); // BOTTOM_LEFT
            drawGuardedRegion(gw, TimeSource.getImages()[0], 0, 0,
                ConfigValues.getRegionWidth(), StringTable.getRegionHeight(), 3, x + width + 4, y + boardHeight + 3, Board.getBoardFlag()); // BOTTOM_RIGHT
            drawGuardedImage(gw, TimeSource.getImages()[1], width / 2 + x, y - 4, unnamed.GuardedAccessors.getIconAnchor());
        }
    }

    /**
     * Draw the bottom panel/toolbar area.
     */
    public static void drawPanel(GraphicsWrapper gw) {
        // In the alternate layout the method draws nothing.
        if (!GuardedAccessors.useAltLayout()) {
            GraphicsUtil.setColor(gw, 0);
            // With screen height 320 and margin 20 this draws a full-width bar from y=300 that is
            // 21 high, then a one-pixel line at y=301, one row inside the bar's top edge.
            ConfigValues.drawFilledRect(gw, 0, unnamed.GuardedAccessors.getScreenHeight() - Strings.getMargin(),
                BoardLayout.getWidth(), Strings.getMargin() + 1);
            GraphicsUtil.setColor(gw, 8947848);
            ConfigValues.drawFilledRect(gw, 0, unnamed.GuardedAccessors.getScreenHeight() - (Strings.getMargin() - 1),
                BoardLayout.getWidth(), 1);
        }
    }

    /**
     * Draw a panel box with centered lines of text.
     */
    public static void drawTextLines(GraphicsWrapper gw, int x, int y, int panelWidth, int panelHeight,
                                      String[] lines, Image backgroundImage) {
        // Each line is centred on x + panelWidth/2 and spaced by the font's line height: with y=40
        // and line height 12, lines go at 48, 60 and 72. An empty array draws only the box, and a
        // null array throws when its length is read.
        ui.GuardedAccessors.drawPanelBox(x, y, panelWidth, panelHeight, gw);
        int lineY = (y + 20) - AlertHelper.getLineHeight(ui.GuardedAccessors.getFont());
        for (int i = 0; i < lines.length; i++) {
            GuardedAccessors2.drawString(ui.GuardedAccessors.getFont(), gw, lines[i], x + panelWidth / 2, lineY, 2);
            lineY += AlertHelper.getLineHeight(ui.GuardedAccessors.getFont());
        }
    }

    /**
     * Draw the left, middle and right command labels along the bottom of the screen.
     */
    public static void drawButtons(GraphicsWrapper gw, Entity2 leftButton, Entity2 middleButton, Entity2 rightButton) {
        BitmapFont font;
        // The alternate layout uses BoardLayout's font, and its labels sit at +7 instead of +5
        // below screenHeight minus Timing's base offset.
        if (GuardedAccessors.useAltLayout()) {
            font = BoardLayout.getFont();
        } else {
            font = ui.GuardedAccessors.getFont();
        }

        int yOffset;
        if (GuardedAccessors.useAltLayout()) {
            yOffset = 3;
        } else {
            yOffset = 1;
        }
        if (GuardedAccessors.useAltLayout()) {
            // A slot is skipped when its button is null or its label measures zero width. A button
            // with children and a positive state count draws itself through
            // FieldAccessors.drawItem; otherwise an icon and the label are drawn.
            if (leftButton != null && TextMeasure.measureWidth(font, GameStateHelper.getLabel(leftButton)) > 0) {
                if (GraphicsUtil.getChildCount(leftButton) > 0 && GuardedAccessors.getStateCount(leftButton) > 0) {
                    FieldAccessors.drawItem(leftButton, gw);
                } else {
                    // The slot whose index (0 left, 1 middle, 2 right) equals
                    // ResourceLookup.getSelected() gets BoardLayout's icon, and the others get
                    // ChainHelper's. Each label sits 34 to 36 pixels right of its icon: icon at 1
                    // with label at 35, icon at rightEdge-35 with label at rightEdge, icon at
                    // width-71 with label at width-35.
                    if (ResourceLookup.getSelected() == 0) {
                        // Icons sit 1 pixel below screenHeight minus the base offset; labels sit 3
                        // + yOffset pixels below the icons.
                        drawGuardedImage(gw, BoardLayout.getLeftIcon(), 1, unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 1, 0);
                    } else {
                        drawGuardedImage(gw, ChainHelper.getRightIcon(), 1, unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 1, 0);
                    }
                    GuardedAccessors2.drawString(font, gw, GameStateHelper.getLabel(leftButton), 35, unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 4 + yOffset, 2);
                }
            }
            if (middleButton != null && TextMeasure.measureWidth(font, GameStateHelper.getLabel(middleButton)) > 0) {
                if (GraphicsUtil.getChildCount(middleButton) > 0 && GuardedAccessors.getStateCount(middleButton) > 0) {
                    FieldAccessors.drawItem(middleButton, gw);
                } else {
                    if (ResourceLookup.getSelected() == 1) {
                        drawGuardedImage(gw, BoardLayout.getLeftIcon(), ResourceLookup.getRightEdge() - 35,
                            unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 1, 0);
                    } else {
                        drawGuardedImage(gw, ChainHelper.getRightIcon(), ResourceLookup.getRightEdge() - 35,
                            unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 1, 0);
                    }
                    GuardedAccessors2.drawString(font, gw, GameStateHelper.getLabel(middleButton), ResourceLookup.getRightEdge(),
                        unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 4 + yOffset, 2);
                }
            }
            if (rightButton != null && TextMeasure.measureWidth(font, GameStateHelper.getLabel(rightButton)) > 0) {
                if (GraphicsUtil.getChildCount(rightButton) > 0 && GuardedAccessors.getStateCount(rightButton) > 0) {
                    FieldAccessors.drawItem(rightButton, gw);
                } else {
                    if (ResourceLookup.getSelected() == 2) {
                        drawGuardedImage(gw, BoardLayout.getLeftIcon(), BoardLayout.getWidth() - 71,
                            unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 1, 0);
                    } else {
                        drawGuardedImage(gw, ChainHelper.getRightIcon(), BoardLayout.getWidth() - 71,
                            unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 1, 0);
                    }
                    GuardedAccessors2.drawString(font, gw, GameStateHelper.getLabel(rightButton), BoardLayout.getWidth() - 35,
                        unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 4 + yOffset, 2);
                }
            }
        } else {
            // In the normal layout the labels go at x=5, at the right-edge value and at width-5
            // with anchors 0, 2 and 1. There is no width check and no selection icon.
            if (leftButton != null) {
                GuardedAccessors2.drawString(font, gw, GameStateHelper.getLabel(leftButton), 5,
                    unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 4 + yOffset, 0);
            }
            if (middleButton != null) {
                GuardedAccessors2.drawString(font, gw, GameStateHelper.getLabel(middleButton), ResourceLookup.getRightEdge(),
                    unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 4 + yOffset, 2);
            }
            if (rightButton != null) {
                // A right button that has an icon shows that icon at width-5, 11 pixels above the
                // screen bottom, instead of its label.
                if (lib.GuardedAccessors.getIcon(rightButton) != null) {
                    drawGuardedImage(gw, lib.GuardedAccessors.getIcon(rightButton), BoardLayout.getWidth() - 5,
                        unnamed.GuardedAccessors.getScreenHeight() - 11, 10);
                } else {
                    GuardedAccessors2.drawString(font, gw, GameStateHelper.getLabel(rightButton), BoardLayout.getWidth() - 5,
                        unnamed.GuardedAccessors.getScreenHeight() - Timing.getBaseOffset() + 4 + yOffset, 1);
                }
            }
        }
    }

    /**
     * Draw a tiled bar, fill its inner area and draw a label.
     */
    public static void drawSliderLabeled(GraphicsWrapper gw, boolean pressed, int x, int y, int width, int boardHeight,
                                          int labelX, int labelY, String label) {
        // Pressed and normal bars share one layout but use different param2 values for the start,
        // end and fill tiles (81, 135, 108 versus 0, 54, 27), all 29 by 27.
        GraphicsUtil.setColor(gw, 0);
        if (pressed) {
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 108, 29, 27, 0, x + width - 58, y, 0);
            // With width 145 the loop draws (145-58)/29 = 3 tiles at x+29, x+58 and x+87, and the
            // fixed tiles go at x+87 and x+116. Any width below 87 gives no loop tiles.
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        } else {
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        }
        // The label is clipped to the bar inset 3 pixels on the left and 1 at the top, 4 narrower
        // and shorter than the bar.
        unnamed.GuardedAccessors2.fillBackground(gw, x + 3, y + 1, width - 4, boardHeight - 4);
        // The label is drawn last, so it lies over the filled inset; labelX and labelY are
        // absolute positions, not offsets from the bar.
        GuardedAccessors2.drawString(ui.GuardedAccessors.getFont(), gw, label, labelX, labelY, 0);
    }

    /**
     * Draw a tiled bar with a label.
     */
    public static void drawSlider(GraphicsWrapper gw, boolean pressed, int x, int y, int width,
                                   int labelX, int labelY, String label) {
        // Draws the same tiles as drawSliderLabeled but skips the inset fill, so the label goes
        // straight over the tiles.
        GraphicsUtil.setColor(gw, 0);
        if (pressed) {
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 81, 29, 27, 0, x, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 108, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        } else {
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 0, 29, 27, 0, x, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 27, 29, 27, 0, x + width - 58, y, 0);
            for (int i = 0; i < (width - 58) / 29; i++) {
                drawGuardedRegion(gw, ui.GuardedAccessors.getSpriteSheet(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
            }
        }
        GuardedAccessors2.drawString(ui.GuardedAccessors.getFont(), gw, label, labelX, labelY, 0);
    }

    /**
     * Draw a box/window frame with corner decorations.
     */
    public static void drawBox(int x, int y, int boxWidth, int boxHeight, GraphicsWrapper gw) {
        // Draws outlines only and leaves the interior untouched; drawFrame adds the fill
        // underneath.
        GraphicsUtil.setColor(gw, 0);
        BoardLayout.drawRect(gw, x - 2, y - 2, boxWidth + 3, boxHeight + 3);
        GraphicsUtil.setColor(gw, 13948116);
        BoardLayout.drawRect(gw, x - 1, y - 1, boxWidth + 1, boxHeight + 1);
        GraphicsUtil.setColor(gw, 5720393);
        BoardLayout.drawRect(gw, x, y, boxWidth - 1, boxHeight - 1);

        if (GuardedAccessors.useAltLayout()) {
            drawGuardedImage(gw, TimeSource.getImages()[0], x - 4, y - 3, 20);  // TOP_LEFT
            drawGuardedRegion(gw, TimeSource.getImages()[0], 0, 0,
                    ConfigValues.getRegionWidth(), StringTable.getRegionHeight(), 2, x + boxWidth + 4, y - 3, ChainHelper.getRegionFlag()); // TOP_RIGHT
            drawGuardedRegion(gw, TimeSource.getImages()[0], 0, 0,
                    ConfigValues.getRegionWidth(), StringTable.getRegionHeight(), 1, x - 4, y + boxHeight + 3, lib.GuardedAccessors2.getAlignFlag()); // BOTTOM_LEFT
            drawGuardedRegion(gw, TimeSource.getImages()[0], 0, 0,
                    ConfigValues.getRegionWidth(), StringTable.getRegionHeight(), 3, x + boxWidth + 4, y + boxHeight + 3, Board.getBoardFlag()); // BOTTOM_RIGHT
            drawGuardedImage(gw, TimeSource.getImages()[1], x + boxWidth / 2, y - 4, unnamed.GuardedAccessors.getIconAnchor());
        }
    }

    /**
     * Fill a rectangle with board platform color.
     */
    public static void fillRect(int x, int y, int width, int height, GraphicsWrapper gw) {
        // This is the same fill that drawFrame begins with, without the outlines.
        GraphicsUtil.setColor(gw, ui.GuardedAccessors.getBorderColor());
        ConfigValues.drawFilledRect(gw, x, y, width, height);
    }

    /**
     * Fill a rectangle with alternate color.
     */
    public static void fillRectAlt(int x, int y, int width, int height, GraphicsWrapper gw) {
        // Works like fillRect but takes its colour from getSecondaryColor.
        GraphicsUtil.setColor(gw, lib.GuardedAccessors.getSecondaryColor());
        ConfigValues.drawFilledRect(gw, x, y, width, height);
    }

    /**
     * Guarded image drawing helper - only draws if guard check passes.
     */
    public static void drawGuardedImage(Object obj1, Object obj2, int param1, int param2, int param3) {
        // Draws only when ChainHelper.getGuardState() is negative and otherwise does nothing. The
        // casts run only inside the check, so a first argument that is not a GraphicsWrapper or a
        // second that is not an Image throws ClassCastException only when the draw is attempted.
        if (ChainHelper.getGuardState() < 0) {
            ((GraphicsWrapper) obj1).drawImage2((Image) obj2, param1, param2, param3);
        }
    }

    /**
     * Guarded image region drawing helper - only draws if guard check passes.
     */
    public static void drawGuardedRegion(Object obj1, Object obj2, int param1, int param2, int param3, int param4, int param5, int param6, int param7, int param8) {
        // The gate is a different value from drawGuardedImage's, ComparisonUtil.getCompareValue(),
        // so region pieces and whole images can be drawn or skipped independently. All eight ints
        // pass unchanged to drawRegion2.
        if (ComparisonUtil.getCompareValue() < 0) {
            ((GraphicsWrapper) obj1).drawRegion2((Image) obj2, param1, param2, param3, param4, param5, param6, param7, param8);
        }
    }
}
