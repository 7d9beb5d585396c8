/*
 * Menu or board entry with text, a kind, an optional icon and a position, which paints itself,
 * tracks pointer hover and reports presses. hitTest resets and then sets the hovered flag, and
 * paint reads that flag to pick the background, so paint shows the state from the most recent
 * hitTest. release clears the pointer state. The static helpers wrap drawing and image-size reads
 * behind guard checks that skip the draw or return zero.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.main.GameCanvas;
import game.main.ItemAccessors;
import app.main.ResourceLookup;
import app.ui.ComparisonUtil;
import ui.UiHelper;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.StateFlags;
import lib.Strings;
import main.MainAccessors;
import main.TimeSource;

import unnamed.GameStateHelper;
import unnamed.GuardedAccessors2;
import unnamed.SizeAccessors;

public final class Entity2 {
    public String text;
    public String[] lines;
    public Drawable style;
    public int kind;
    public Image icon;
    public int posX;
    public int posY;
    public int seedA;
    public int seedB;
    public Object tag;
    private boolean hovered;
    // read by the accessor hubs
    public int valueC;

    /**
     * Each constructor zeroes the position, draws seedA and seedB from ComparisonUtil and Timing,
     * and clears hovered before it applies its own arguments.
     */
    public Entity2(String text, int kind) {
        this.posX = 0;
        this.posY = 0;
        this.seedA = ComparisonUtil.seedA();
        this.seedB = Timing.seedB();
        this.hovered = false;
        this.text = text;
        this.kind = kind;
    }

    // The tag argument is stored as given.
    public Entity2(String text, Drawable style, int kind, Object tag, int posX, int posY) {
        this.posX = 0;
        this.posY = 0;
        this.seedA = ComparisonUtil.seedA();
        this.seedB = Timing.seedB();
        this.hovered = false;
        this.text = text;
        this.kind = kind;
        this.style = style;
        this.tag = tag;
        this.posX = posX;
        this.posY = posY;
        // seedA and seedB are drawn a second time here, which replaces the values set at the start
        // of this constructor.
        this.seedA = ComparisonUtil.seedA();
        this.seedB = Timing.seedB();
    }

    public Entity2(String text, int kind, Object tag) {
        this.posX = 0;
        this.posY = 0;
        this.seedA = ComparisonUtil.seedA();
        this.seedB = Timing.seedB();
        this.hovered = false;
        this.text = text;
        this.kind = kind;
        this.tag = tag;
    }

    public Entity2(String text, Drawable style, int type, Object tag) {
        this.posX = 0;
        this.posY = 0;
        this.seedA = ComparisonUtil.seedA();
        this.seedB = Timing.seedB();
        this.hovered = false;
        this.text = text;
        this.kind = type;
        this.style = style;
        this.tag = tag;
    }

    /**
     * In this form posX and posY are the position and kind is fixed at 0.
     */
    public Entity2(String text, int posX, int posY) {
        this.posX = 0;
        this.posY = 0;
        this.seedA = ComparisonUtil.seedA();
        this.seedB = Timing.seedB();
        this.hovered = false;
        this.text = text;
        this.kind = 0;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Draws unless Strings.guard() is positive; a zero or negative guard lets the draw through.
     */
    public static void drawImageGuarded(Object graphics, Object image, int x, int y, int anchor) {
        if (Strings.guard() > 0) {
            return;
        }

        ((GraphicsWrapper)graphics).drawImage2((Image)image, x, y, anchor);
    }

    /**
     * Returns false while the guard is positive, whatever the flag holds.
     */
    public static boolean isHovered(Object entity) {
        if (GuardedAccessors.guardB() > 0) {
            return false;
        }

        return ((Entity2)entity).hovered;
    }

    /**
     * Returns the scaled width only while the guard is negative, so a zero guard gives 0 here even
     * though drawImageGuarded still draws in that case.
     */
    public static int imageWidth(Object image) {
        if (Strings.guard() < 0) {
            return GraphicsWrapper.scaledWidth((Image)image);
        }

        return 0;
    }

    public static int imageHeight(Object image) {
        if (StateFlags.guardP() < 0) {
            return GraphicsWrapper.scaledHeight((Image)image);
        }

        return 0;
    }

    /**
     * Does nothing unless the kind is positive. With a target cell it redraws that cell using the
     * kind and state; otherwise it passes the kind and state to the chain's root node.
     */
    public final void activate() {
        if (ItemAccessors.getKind(this) > 0) {
            if (BoardLayout.getTarget(this) != null) {
                CellTable.drawCell(BoardLayout.getTarget(this), ItemAccessors.getKind(this), AlertHelper.getState(this));
            } else {
                ComparisonUtil.invoke(ChainHelper.rootNode(), ItemAccessors.getKind(this), AlertHelper.getState(this));
            }
        }
    }

    public final void paint(GraphicsWrapper graphics) {
        // An icon's draw point is the entry's corner plus half the icon's size, with anchor 3: a
        // 16×10 icon at (20, 30) is drawn at (28, 35).
        if (GuardedAccessors.getIcon(this) != null) {
            drawImageGuarded(graphics, GuardedAccessors.getIcon(this), GraphicsUtil.getPosX(this) + imageWidth(GuardedAccessors.getIcon(this)) / 2, MainAccessors.getPosY(this) + imageHeight(GuardedAccessors.getIcon(this)) / 2, 3);
        } else {
            // The background is drawn only when the owner reference differs from Board.empty();
            // the hover variant follows the flag from the last hitTest.
            if (GameStateHelper.getOwner(this) != Board.empty()) {
                if (!isHovered(this)) {
                    drawImageGuarded(graphics, ChainHelper.normalIcon(), GraphicsUtil.getPosX(this), MainAccessors.getPosY(this), 0);
                } else {
                    drawImageGuarded(graphics, BoardLayout.hoverIcon(), GraphicsUtil.getPosX(this), MainAccessors.getPosY(this), 0);
                }
            }

            // Without an icon, the owner text is always drawn 36 pixels right of and 6 pixels
            // below the entry's corner.
            UiHelper.drawIcon(BoardLayout.defaultIcon(), graphics, GameStateHelper.getOwner(this), GraphicsUtil.getPosX(this) + 36, MainAccessors.getPosY(this) + 6, 2);
        }

    }

    /**
     * Returns true only for a press that is enabled and inside the entry's box grown by 3 pixels
     * on every side. An entry at x 10 with width 40 tests a box that starts at x 7 and is 46 wide.
     * Hover needs only ResourceLookup.isLoaded() inside that box; outside it, hover and the result
     * are both false.
     */
    public final boolean hitTest() {
        this.hovered = false;
        boolean inner = false;
        if (GuardedAccessors2.contains(GraphicsUtil.getPosX(this) - 3, MainAccessors.getPosY(this) - 3, TimeSource.getWidth(this) + 6, SizeAccessors.getHeight(this) + 6)) {
            if (ResourceLookup.isLoaded()) {
                this.hovered = true;
            }

            if (ResourceLookup.isPressed() && ConfigValues.isEnabled()) {
                inner = true;
            }
        }

        return inner;
    }

    public final void release() {
        // Acts only when both coordinates are positive and Strings.isValid accepts the entry, so
        // an entry still at (0, 0) is never released. It then clears the pointer, the canvas's
        // pending-repaint flag and hover.
        if (GraphicsUtil.getPosX(this) > 0 && MainAccessors.getPosY(this) > 0 && Strings.isValid(this)) {
            GuardedAccessors.clearPointer(this);
            GameCanvas.repaintPending = false;
            this.hovered = false;
        }
    }

    /**
     * Places the entry in the box (x, y, width, height); kind takes the given value when it is
     * positive. The renderer draws it on the next paint.
     */
    public final void draw(int x, int y, int width, int height, int kind, MenuRenderer renderer) {
        this.posX = x;
        this.posY = y;
        // Width and height are stored in seedA and seedB, replacing the values drawn at
        // construction.
        this.seedA = width;
        this.seedB = height;
        if (kind > 0) {
            this.kind = kind;
        }
    }
}
