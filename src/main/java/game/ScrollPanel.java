/*
 * Turns pointer input into scrolling along one axis of a list of fixed-size items, with tap and
 * long-press hits and flings. setLayout sets item size, margins, axis and scroll bounds.
 * computeFrame runs once per input frame: it follows a held pointer, finds the item hit on tap or
 * long press, starts a fling on release and returns a MenuCard. update then advances the fling and
 * eases the public offsets toward the scroll positions. In vertical mode the state lives in the
 * X-suffixed fields and follows the pointer X reader; in horizontal mode it uses the Y-suffixed
 * fields and ChainHelper.getPointerY.
 */
package game;

import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.main.GameCanvas;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import app.ui.GameEngine;

import lib.GraphicsUtil;

public final class ScrollPanel {
    /**
     * Shared panel reference; the only assignment shown is in clears, which sets it to null.
     */
    public static ScrollPanel instance;

    /**
     * Offsets for display: update eases them toward scrollPosY and scrollPosX, and computeFrame
     * shifts them directly while the pointer is held.
     */
    public int offsetY;
    public int offsetX;

    /**
     * Scroll targets, kept within 0 and the matching maxScroll; the Y pair serves the horizontal
     * axis and the X pair the vertical axis.
     */
    private int scrollPosY;
    private int scrollPosX;
    /**
     * Last easing input, four times the remaining distance; update divides the running total by
     * 16.
     */
    private int velocityY;
    private int velocityX;
    /**
     * Remainders of the easing, masked to 0..15 in update so that distances below one unit still
     * add up across frames.
     */
    private int fractionY;
    private int fractionX;
    /**
     * Upper scroll bounds, set by setLayout and never negative there; both are 0 until then, so
     * every clamp before setLayout yields 0.
     */
    private int maxScrollY;
    private int maxScrollX;
    private boolean vertical = true;
    public int itemCount;
    public int viewSize;
    public int marginStart;
    public int marginEnd;
    public int itemSize;
    /**
     * Fling speed in hundredths of a unit per frame; computeFrame sets it to -1000, 0 or 1000 and
     * update decays it.
     */
    private int flingVelocity;
    /**
     * Set by setLayout; above 1 the vertical hit test uses it as the row stride, so the list is
     * read as a grid.
     */
    private int selectedIndex;
    /**
     * Pointer coordinate at press; set to -1000 once a hit is taken so that the same hold cannot
     * match it again.
     */
    private int snapTarget;
    /**
     * Frames counted while the pointer is held; a count above 5 marks a long press.
     */
    private int idleFrames;
    /**
     * Pointer history, newest at index 0, used for the per-frame drag delta and for the swipe
     * estimate on release.
     */
    private int[] recentPositions = new int[3];
    /**
     * True from press until release; while it is set, update neither flings nor eases.
     */
    private boolean snapping;
    /**
     * True when the press landed during a running fling, so that press only stops the motion and
     * never selects an item.
     */
    private boolean dragging;
    /**
     * Index of the hit item, or -1 when there is none; any pointer movement while held clears it.
     */
    private int hoverIndex;

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }

    /**
     * Each static accessor casts its argument, so null throws NullPointerException and any other
     * type throws ClassCastException.
     */
    public static boolean isDragging(Object o) {
        return ((ScrollPanel) o).dragging;
    }

    public static boolean isVertical(Object o) {
        return ((ScrollPanel) o).vertical;
    }

    public static int getSelectedIndex(Object o) {
        return ((ScrollPanel) o).selectedIndex;
    }

    public static int getFractionX(Object o) {
        return ((ScrollPanel) o).fractionX;
    }

    public static int getScrollPosX(Object o) {
        return ((ScrollPanel) o).scrollPosX;
    }

    public static int getVelocityX(Object o) {
        return ((ScrollPanel) o).velocityX;
    }

    public static boolean isSnapping(Object o) {
        return ((ScrollPanel) o).snapping;
    }

    public static int getScrollPosY(Object o) {
        return ((ScrollPanel) o).scrollPosY;
    }

    /**
     * Returns the live array, so writes through it change the history computeFrame reads.
     */
    public static int[] getRecentPositions(Object o) {
        return ((ScrollPanel) o).recentPositions;
    }

    public static int getMaxScrollX(Object o) {
        return ((ScrollPanel) o).maxScrollX;
    }

    public static int getHoverIndex(Object o) {
        return ((ScrollPanel) o).hoverIndex;
    }

    public static int getFlingVelocity(Object o) {
        return ((ScrollPanel) o).flingVelocity;
    }

    public static int getVelocityY(Object o) {
        return ((ScrollPanel) o).velocityY;
    }

    public static int getFractionY(Object o) {
        return ((ScrollPanel) o).fractionY;
    }

    public static int getMaxScrollY(Object o) {
        return ((ScrollPanel) o).maxScrollY;
    }

    public static int getSnapTarget(Object o) {
        return ((ScrollPanel) o).snapTarget;
    }

    public static int getIdleFrames(Object o) {
        return ((ScrollPanel) o).idleFrames;
    }

    /**
     * Zeroes positions, offsets, easing state, bounds and margins, but leaves flingVelocity, the
     * hold flags, hoverIndex, the history and the layout sizes as they were; both bounds are 0
     * afterwards, so call setLayout before scrolling again.
     */
    public final void reset() {
        scrollPosY = offsetY = 0;
        scrollPosX = offsetX = 0;
        velocityY = 0;
        velocityX = 0;
        fractionY = 0;
        fractionX = 0;
        maxScrollY = 0;
        maxScrollX = 0;
        marginStart = 0;
        marginEnd = 0;
    }

    /**
     * Centres the given position in the panel and clamps it to the bounds. With 400, a panel of
     * 200 and items of 40: 400 - 80 = 320. Only scrollPos moves; update() eases the offset there.
     */
    // scrolls so that (x, y) is centred: x on the horizontal axis, y on the vertical one
    public final void scrollTo(int x, int y) {
        // centerAt picks its field by the axis flag, so the flag is toggled for each call and then
        // restored to the panel's own axis.
        boolean wasVertical = vertical;
        vertical = false;
        centerAt(x);
        vertical = true;
        centerAt(y);
        vertical = wasVertical;
    }

    /**
     * Vertical mode writes scrollPosX using the panel height; horizontal mode writes scrollPosY
     * using the width. The argument is taken directly as a coordinate, and only the current axis's
     * field changes.
     */
    public final void centerAt(int itemIndex) {
        if (vertical) {
            scrollPosX = itemIndex - (CellTable.getPanelHeight(this) - ChainHelper.getItemSize(this)) / 2;
            if (scrollPosX < 0) {
                scrollPosX = 0;
            }
            // Checked after the lower clamp, so with a bound of 0 every result ends at 0.
            if (scrollPosX > maxScrollX) {
                scrollPosX = maxScrollX;
            }
        } else {
            scrollPosY = itemIndex - (Board.getPanelWidth(this) - ChainHelper.getItemSize(this)) / 2;
            if (scrollPosY < 0) {
                scrollPosY = 0;
            }
            if (scrollPosY > maxScrollY) {
                scrollPosY = maxScrollY;
            }
        }
    }

    /**
     * Stores the parameters as given, including selectedItem into itemCount and scrollableExtent
     * into viewSize, then computes the scroll bound for the chosen axis only.
     */
    public final void setLayout(int numRows, int itemSize, int selectedItem, int scrollableExtent, int marginStart, int marginEnd, boolean vertical, int selectedIndex) {
        this.itemCount = selectedItem;
        this.viewSize = scrollableExtent;
        this.itemSize = itemSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.vertical = vertical;
        this.selectedIndex = selectedIndex;
        if (vertical) {
            // Example: 10 rows of 40 with marginEnd 200 give 400 - 200 = 200; if the margin
            // exceeds the content, the negative result is clamped to 0 below.
            maxScrollX = (numRows * itemSize) - marginEnd;
        } else {
            maxScrollY = (numRows * itemSize) - marginStart;
        }
        // Both bounds are clamped, including the one this call left over from an earlier layout.
        if (maxScrollX < 0) {
            maxScrollX = 0;
        }
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
    }

    public final void draw(GraphicsWrapper gr) {
        // The clip uses the panel rectangle with its height reduced by one; the first translate
        // applies the negated values read from gr, and the second shifts by this panel's negated
        // scroll values.
        gr.setClip(GraphicsUtil.getPanelX(this), ComparisonUtil.getPanelY(this), Board.getPanelWidth(this), CellTable.getPanelHeight(this) - 1);
        ResourceLookup.translate(gr, -Timing.getTranslateX(gr), -lib.GuardedAccessors.getTranslateY(gr));
        ResourceLookup.translate(gr, -BoardLayout.getTargetY(this), -ComparisonUtil.getTargetX(this));
    }

    public final void drawInRect(GraphicsWrapper gr, int x, int y, int w, int h) {
        // Same two translations as draw, but the clip comes from the caller's rectangle instead of
        // the panel bounds.
        gr.setClip(x, y, w, h - 1);
        ResourceLookup.translate(gr, -Timing.getTranslateX(gr), -lib.GuardedAccessors.getTranslateY(gr));
        ResourceLookup.translate(gr, -BoardLayout.getTargetY(this), -ComparisonUtil.getTargetX(this));
    }

    /**
     * Runs one frame of input for the current axis and returns a new MenuCard with the hover
     * index, whether a selection was made this frame, and whether the pointer is still held.
     */
    public final MenuCard computeFrame() {
        int panelX = GraphicsUtil.getPanelX(this);
        int panelY = ComparisonUtil.getPanelY(this);
        int panelW = Board.getPanelWidth(this);
        int panelH = CellTable.getPanelHeight(this);
        boolean changed = false;
        if (vertical) {
            // ===== VERTICAL SCROLL =====
            if (ResourceLookup.isReady()) {
                // A press starts a hold only when no hold is active and Timing.isInside accepts
                // the panel rectangle.
                if (!snapping && Timing.isInside(panelX, panelY, panelW, panelH)) {
                    // Filling the whole history with the press coordinate makes the first delta 0
                    // and stops the release estimate from using positions left over from an
                    // earlier drag.
                    for (int i = 0; i < recentPositions.length; i++) {
                        recentPositions[i] = unnamed.GuardedAccessors.getPointerX();
                    }
                    snapTarget = unnamed.GuardedAccessors.getPointerX();
                    snapping = true;
                    hoverIndex = -1;
                    // A press that interrupts a fling is marked so that its release neither
                    // selects an item nor starts a new fling.
                    dragging = flingVelocity != 0;
                    flingVelocity = 0;
                } else if (snapping) {
                    idleFrames++;
                    // A long press is the pointer held for more than 5 frames and back at, or
                    // still at, its press coordinate.
                    if (idleFrames > 5 && snapTarget == unnamed.GuardedAccessors.getPointerX()) {
                        if (!isDragging(this)) {
                            snapTarget = -1000;
                            if (selectedIndex > 1) {
                                // Grid hit test: with scrollPosX 80, pointer 250, panelY 50 and
                                // item size 40 the row is 280 / 40 = 7; with stride 4 and column 2
                                // the index is 7 * 4 + 2 = 30.
                                int maxIdx = (scrollPosX + unnamed.GuardedAccessors.getPointerX() - panelY) / ChainHelper.getItemSize(this);
                                int minIdx = (scrollPosY + ChainHelper.getPointerY() - panelX) / ChainHelper.getItemSize(this);
                                hoverIndex = maxIdx * selectedIndex + minIdx;
                            } else {
                                // Single-column case: the same example gives index 7.
                                hoverIndex = (scrollPosX + unnamed.GuardedAccessors.getPointerX() - panelY) / ChainHelper.getItemSize(this);
                            }
                        }
                    }
                    // Movement since the last frame; any non-zero value cancels a pending
                    // long-press hit.
                    int dragDelta = unnamed.GuardedAccessors.getPointerX() - recentPositions[0];
                    if (dragDelta != 0 && hoverIndex != -1) {
                        hoverIndex = -1;
                    }
                    // The history is shifted before the newest value is stored, so entries 1 and 2
                    // hold the two previous frames.
                    for (int i = recentPositions.length - 1; i > 0; i--) {
                        recentPositions[i] = recentPositions[i - 1];
                    }
                    recentPositions[0] = unnamed.GuardedAccessors.getPointerX();
                    // Subtracting the delta makes the content follow the pointer: a move of +15
                    // lowers the scroll position by 15 before clamping.
                    scrollPosX -= dragDelta;
                    if (scrollPosX < 0) {
                        scrollPosX = 0;
                        // overscroll at top
                    }
                    if (scrollPosX > maxScrollX) {
                        scrollPosX = maxScrollX;
                        // overscroll at bottom
                    }
                    // beyond the edges the view follows the pointer at half speed
                    offsetX = ComparisonUtil.getTargetX(this) - (ComparisonUtil.getTargetX(this) >= 0 && ComparisonUtil.getTargetX(this) <= maxScrollX ? dragDelta : dragDelta / 2);
                }
            }
            // Release handling: each branch below chooses between a tap, a confirmed long press,
            // an edge spring-back and a fling.
            if (ResourceLookup.isIdle() && snapping) {
                int springForce = unnamed.GuardedAccessors.getPointerX();
                int gravityForce = recentPositions[0];
                GameCanvas.idleFlag = false;
                // A tap needs less than 20 units of movement from both the last frame and the
                // press point; once a long press has set snapTarget to -1000, this test passes
                // only for a pointer within 20 of -1000.
                if (GameEngine.absValue(springForce - gravityForce) < 20 && GameEngine.absValue(unnamed.GuardedAccessors.getPointerX() - snapTarget) < 20 && !isDragging(this)) {
                    flingVelocity = 0;
                    // The scroll position is taken from the shown position read through
                    // getTargetX, so the list stops where it is drawn instead of easing further.
                    scrollPosX = ComparisonUtil.getTargetX(this);
                    snapTarget = -1000;
                    if (selectedIndex > 1) {
                        int colCount = (scrollPosX + unnamed.GuardedAccessors.getPointerX() - panelY) / ChainHelper.getItemSize(this);
                        int rowCount = (scrollPosY + ChainHelper.getPointerY() - panelX) / ChainHelper.getItemSize(this);
                        hoverIndex = colCount * selectedIndex + rowCount;
                    } else {
                        hoverIndex = (scrollPosX + unnamed.GuardedAccessors.getPointerX() - panelY) / ChainHelper.getItemSize(this);
                    }
                    // Back in range after the hit test, so easing pulls an overscrolled list back.
                    if (scrollPosX < 0) {
                        scrollPosX = 0;
                    }
                    if (scrollPosX > maxScrollX) {
                        scrollPosX = maxScrollX;
                    }
                    idleFrames = 0;
                    changed = true;
                } else if (hoverIndex != -1 && idleFrames > 5) {
                    idleFrames = 0;
                    changed = true;
                } else if (hoverIndex == -1 && !isDragging(this)) {
                    // Overscrolled release: setting the edge as the target lets update ease the
                    // view back.
                    if (ComparisonUtil.getTargetX(this) < 0) {
                        scrollPosX = 0;
                    } else if (ComparisonUtil.getTargetX(this) > maxScrollX) {
                        scrollPosX = maxScrollX;
                    } else {
                        // The three differences add up to pointer minus recentPositions[2]; a move
                        // from 300 to 260 gives -40, which is clamped to -10, so flingVelocity
                        // becomes 1000.
                        int velocitySign = unnamed.GuardedAccessors.getPointerX() - recentPositions[0] + (recentPositions[0] - recentPositions[1]) + (recentPositions[1] - recentPositions[2]);
                        int dampingRatio = velocitySign > 10 ? 10 : velocitySign < -10 ? -10 : 0;
                        flingVelocity = -dampingRatio * 100;
                    }
                }
                // The hold ends on every release path, which lets update resume flinging and
                // easing.
                snapping = false;
                idleFrames = 0;
                GameCanvas.idleFlag = false;
            }
            MenuCard card = new MenuCard();
            card.hoverIndex = getHoverIndex(this);
            card.changed = changed;
            card.snapping = isSnapping(this);
            return card;
        } else {
            // ===== HORIZONTAL SCROLL =====
            if (ResourceLookup.isReady()) {
                // Mirrors the vertical branch using ChainHelper.getPointerY and the Y fields; here
                // the hit test is always one-dimensional.
                if (!snapping && Timing.isInside(panelX, panelY, panelW, panelH)) {
                    for (int i = 0; i < recentPositions.length; i++) {
                        recentPositions[i] = ChainHelper.getPointerY();
                    }
                    snapTarget = ChainHelper.getPointerY();
                    snapping = true;
                    hoverIndex = -1;
                    dragging = flingVelocity != 0;
                    flingVelocity = 0;
                } else if (snapping) {
                    idleFrames++;
                    if (idleFrames > 5 && snapTarget == ChainHelper.getPointerY()) {
                        if (!isDragging(this)) {
                            snapTarget = -1000;
                            // Example: scrollPosY 120, pointer 90, panelX 10 and item size 40 give
                            // 200 / 40 = 5.
                            hoverIndex = (scrollPosY + ChainHelper.getPointerY() - panelX) / ChainHelper.getItemSize(this);
                        }
                    }
                    int dragDelta = ChainHelper.getPointerY() - recentPositions[0];
                    if (dragDelta != 0 && hoverIndex != -1) {
                        hoverIndex = -1;
                    }
                    for (int i = recentPositions.length - 1; i > 0; i--) {
                        recentPositions[i] = recentPositions[i - 1];
                    }
                    recentPositions[0] = ChainHelper.getPointerY();
                    scrollPosY -= dragDelta;
                    if (scrollPosY < 0) {
                        scrollPosY = 0;
                        // overscroll at left
                    }
                    if (scrollPosY > maxScrollY) {
                        scrollPosY = maxScrollY;
                        // overscroll at right
                    }
                    // beyond the edges the view follows the pointer at half speed
                    offsetY = BoardLayout.getTargetY(this) - (BoardLayout.getTargetY(this) >= 0 && BoardLayout.getTargetY(this) <= maxScrollY ? dragDelta : dragDelta / 2);
                }
            }
            // Release follows the same rules as the vertical branch, including the 20-unit tap
            // window and the fling of plus or minus 1000.
            if (ResourceLookup.isIdle() && snapping) {
                int springForce = ChainHelper.getPointerY();
                int gravityForce = recentPositions[0];
                GameCanvas.idleFlag = false;
                if (GameEngine.absValue(springForce - gravityForce) < 20 && GameEngine.absValue(ChainHelper.getPointerY() - snapTarget) < 20 && !isDragging(this)) {
                    flingVelocity = 0;
                    scrollPosY = BoardLayout.getTargetY(this);
                    snapTarget = -1000;
                    hoverIndex = (scrollPosY + ChainHelper.getPointerY() - panelX) / ChainHelper.getItemSize(this);
                    if (scrollPosY < 0) {
                        scrollPosY = 0;
                    }
                    if (scrollPosY > maxScrollY) {
                        scrollPosY = maxScrollY;
                    }
                    idleFrames = 0;
                    changed = true;
                } else if (hoverIndex != -1 && idleFrames > 5) {
                    idleFrames = 0;
                    changed = true;
                } else if (hoverIndex == -1 && !isDragging(this)) {
                    if (BoardLayout.getTargetY(this) < 0) {
                        scrollPosY = 0;
                    } else if (BoardLayout.getTargetY(this) > maxScrollY) {
                        scrollPosY = maxScrollY;
                    } else {
                        // Also adds up to pointer minus recentPositions[2]; swipes of 10 units or
                        // less start no fling.
                        int velocitySign = ChainHelper.getPointerY() - recentPositions[0] + (recentPositions[0] - recentPositions[1]) + (recentPositions[1] - recentPositions[2]);
                        int dampingRatio = velocitySign > 10 ? 10 : velocitySign < -10 ? -10 : 0;
                        flingVelocity = -dampingRatio * 100;
                    }
                }
                snapping = false;
                idleFrames = 0;
                GameCanvas.idleFlag = false;
            }
            MenuCard card = new MenuCard();
            card.hoverIndex = getHoverIndex(this);
            card.changed = changed;
            card.snapping = isSnapping(this);
            return card;
        }
    }

    /**
     * Call once per frame after computeFrame; it does nothing to position while a hold is active.
     */
    public final void update() {
        if (flingVelocity != 0 && !snapping) {
            if (vertical) {
                // A fling of 1000 moves 10 units in the first frame.
                scrollPosX += flingVelocity / 100;
                if (scrollPosX < 0) {
                    scrollPosX = 0;
                } else if (scrollPosX > maxScrollX) {
                    scrollPosX = maxScrollX;
                } else {
                    offsetX = scrollPosX;
                }
            } else {
                scrollPosY += flingVelocity / 100;
                if (scrollPosY < 0) {
                    scrollPosY = 0;
                } else if (scrollPosY > maxScrollY) {
                    scrollPosY = maxScrollY;
                } else {
                    offsetY = scrollPosY;
                }
            }
            // Decay by 9/10 with integer division: 1000, 900, 810, 729 and so on; steps shrink
            // from 10 per frame to 1.
            flingVelocity = flingVelocity * 9 / 10;
            // Below 100 the per-frame step would be 0, so the fling stops here.
            if (flingVelocity < 100 && flingVelocity > -100) {
                flingVelocity = 0;
            }
        }
        // ease the offsets toward the scroll positions in 1/16 steps
        if (BoardLayout.getTargetY(this) != scrollPosY && !snapping) {
            // Quarter-distance easing: a gap of 100 gives 400, moving 25 units with remainder 0; a
            // gap of 1 gives 4, moving one unit only after four frames have added up to 16.
            velocityY = (scrollPosY - BoardLayout.getTargetY(this)) << 2;
            fractionY += velocityY;
            offsetY = BoardLayout.getTargetY(this) + (fractionY >> 4);
            // Arithmetic shift rounds down and the mask keeps a remainder from 0 to 15, so a
            // negative gap of 1 moves one unit at once and carries 12.
            fractionY &= 15;
        }
        // Same easing on the X pair, run independently of the Y pair.
        if (ComparisonUtil.getTargetX(this) != scrollPosX && !snapping) {
            velocityX = (scrollPosX - ComparisonUtil.getTargetX(this)) << 2;
            fractionX += velocityX;
            offsetX = ComparisonUtil.getTargetX(this) + (fractionX >> 4);
            fractionX &= 15;
        }
    }
}
