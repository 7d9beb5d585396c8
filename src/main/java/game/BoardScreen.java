/*
 * Shows a horizontally scrolling strip of 60×60 cells built from a list of Entity2 items, and
 * handles key presses, pointer drags, flings and delayed activation of the chosen cell. setItems
 * loads the list and computes the layout. update reads keys and pointer state once per input pass
 * and moves the cursor and the scroll goal. animate runs the fling, eases the drawn offset toward
 * the goal, and counts down a stage that finally closes the strip and activates the item under the
 * cursor. paint draws the cells shifted by the drawn offset. The scroll offsets, maxScroll, delay
 * and both cell images are static, so every instance shares them. Fields are read through static
 * guarded getters that return 0, false or null when their guard check fails.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.GameCanvas;
import app.main.ResourceLookup;

import javax.microedition.lcdui.Image;

import lib.StringTable;
import lib.Strings;
import lib.VectorUtil;
import main.TimeSource;
import app.ui.ComparisonUtil;
import ui.GuardedAccessors2Helper;
import app.main2.ConfigValues;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

/**
 * Implements Drawable; onEvent receives the popup's code 1000 to rebuild the item list from a
 * chosen entry.
 */
public final class BoardScreen implements Drawable {
    /**
     * Encoded character data read only through getEncodedChars; cinitclone passes it to decodeText
     * and decodeText2 to get the resource names of the two cell images.
     */
    private static final short[] encodedChars = {1895, 1824, 1836, 1895, 1834, 1852, 1830, 1828, 1802, 1825, 1839, 1912, 1894, 1848, 1830, 1839, 2544, 2487, 2491, 2544, 2493, 2475, 2481, 2483, 2461, 2486, 2488, 2542, 2545, 2479, 2481, 2488};
    /**
     * Scroll goal in pixels, kept within [0, maxScroll] by every writer here; animate eases
     * scrollTarget toward it.
     */
    private static int scrollPos;
    /**
     * Horizontal offset that paint actually applies; during a drag it follows the finger directly
     * and may leave [0, maxScroll] until release.
     */
    private static int scrollTarget;
    /**
     * Width of the content beyond the screen, items × cellWidth − screenWidth, floored at 0.
     */
    private static int maxScroll;
    /**
     * Set to 50 by setItems and halved on each animate call until it reaches 0.
     */
    private static int delay;
    public static boolean visible;
    /**
     * Drawn behind every cell except the one at the cursor; loaded by cinitclone and nulled by
     * clears.
     */
    private static Image idleCellImage;
    private static Image selectedCellImage;
    static {
        // Runs both initializers once when the class loads, before any static getter or instance
        // method can run.
        main.GuardedAccessors.initialize(5);
        game.main.GuardedAccessors.initialize();
    }
    /**
     * Per-call easing step in sixteenths of a pixel, four times the remaining distance.
     */
    private int slideSpeed;
    /**
     * Carries the sub-pixel remainder of the easing between animate calls, masked back into 0..15.
     */
    private int animFrame;
    /**
     * Set by setItems; cleared by a close key, a release outside the strip, or the stage countdown
     * reaching 0.
     */
    public boolean active;
    /**
     * Index of the selected item, or −1 for none (compact layout at start, or once a drag moves);
     * this class reads it through StringTable.getCursor.
     */
    public int cursor;
    /**
     * Reset to false by setItems; while false, key 13, the header sprite or a release outside the
     * strip closes the strip.
     */
    boolean loaded;
    private SyncVector items;
    /**
     * Left edge of the first cell before scrolling; at least 1.
     */
    private int originX;
    /**
     * Resting top of the strip, above the bottom bar.
     */
    private int originY;
    private int cellWidth;
    private int cellHeight;
    /**
     * Vertical top used by paint; animate slides it down toward originY whenever it lies below.
     */
    private int scrollX;
    /**
     * Key 12 dispatches this sprite's action when it has one.
     */
    private Entity2 cursorSprite = new Entity2(ConfigValues.getCursorLabel(), 0);
    /**
     * Null in compact layout; pressing it closes the strip when not loaded.
     */
    private Entity2 headerSprite;
    /**
     * Rebuilt on every update; non-null only when the cursor item names an entry of kind 2.
     */
    private Entity2 popupSprite;
    /**
     * Width of the touch rectangle, items × cellWidth − 1, capped at screenWidth − 2.
     */
    private int scrollLimit;
    /**
     * Counts update passes while a drag is held; more than 5 at the start x counts as a long
     * press.
     */
    private int idleCount;
    /**
     * Pointer x where the current press began; −1000 once that press has chosen a cell, so the tap
     * and long-press checks cannot match again.
     */
    private int swipeFlag;
    /**
     * Last three sampled pointer x values, newest at index 0.
     */
    private int[] positionHistory;
    private boolean dragging;
    /**
     * True when a press stopped a running fling; that press then cannot select a cell by tap or
     * long press.
     */
    private boolean pendingJump;
    /**
     * Countdown consumed by animate: 2 after a key, 10 after a tap, 1 after a long-press release;
     * reaching 0 activates the cursor item.
     */
    private int stage;
    /**
     * Fling speed in hundredths of a pixel per animate call; negative scrolls back toward 0.
     */
    private int velocity;

    /**
     * Places the header sprite 71 px from the right edge and one pixel below the top of the
     * footer, except in compact layout.
     */
    public BoardScreen() {
        Entity2 entity2;
        if (main.GuardedAccessors.isCompactLayout()) {
            entity2 = null;
        } else {
            entity2 = new Entity2(FieldAccessors.getHeaderLabel(), BoardLayout.getScreenWidth() - 71, unnamed.GuardedAccessors.getScreenHeight() - Timing.getFooterHeight() + 1);
        }
        this.headerSprite = entity2;
        this.popupSprite = null;
        // Three slots, matching the three deltas summed for the fling on release.
        this.positionHistory = new int[3];
    }

    /**
     * Does nothing unless ConfigValues.isActive(this). Keys are tested in a fixed priority: 2 or 4
     * move the cursor back one, 8 or 6 forward one, then 5, 12 and 13. Only the two move branches
     * set n to 1, which recenters the scroll. After the keys, the popup is rebuilt and pointer
     * input is handled, unless a release outside the strip closes it first.
     */
    public final void update() {
        if (ConfigValues.isActive(this)) {
            int n;
            if (!GameStateHelper.getKeyStates()[2] && !GameStateHelper.getKeyStates()[4]) {
                if (!GameStateHelper.getKeyStates()[8] && !GameStateHelper.getKeyStates()[6]) {
                    if (GameStateHelper.getKeyStates()[5]) {
                        // With no popup, key 5 starts a two-call countdown, after which animate
                        // closes the strip and activates the cursor item.
                        if (BoardScreen.getPopupSprite(this) == null) {
                            this.stage = 2;
                            n = 0;
                        } else if (game.main.GuardedAccessors.getAction(BoardScreen.getPopupSprite(this)) > 0) {
                            if (BoardLayout.getListener(BoardScreen.getPopupSprite(this)) == ChainHelper.getMainListener()) {
                                ComparisonUtil.dispatchAction(ChainHelper.getMainListener(), game.main.GuardedAccessors.getAction(BoardScreen.getPopupSprite(this)), AlertHelper.getData(BoardScreen.getPopupSprite(this)));
                                n = 0;
                            } else {
                                ui.GuardedAccessors.dispatchAction(this, game.main.GuardedAccessors.getAction(BoardScreen.getPopupSprite(this)), AlertHelper.getData(BoardScreen.getPopupSprite(this)));
                                n = 0;
                            }
                        } else {
                            n = 0;
                        }
                    } else if (GameStateHelper.getKeyStates()[12]) {
                        // Key 12 falls back to the same two-call selection countdown as key 5 when
                        // the cursor sprite has no positive action.
                        if (game.main.GuardedAccessors.getAction(BoardScreen.getCursorSprite(this)) > 0) {
                            ui.GuardedAccessors.dispatchAction(this, game.main.GuardedAccessors.getAction(BoardScreen.getCursorSprite(this)), AlertHelper.getData(BoardScreen.getCursorSprite(this)));
                            n = 0;
                        } else {
                            this.stage = 2;
                            n = 0;
                        }
                    } else if (!BoardScreen.isLoaded(this) && (GameStateHelper.getKeyStates()[13] || unnamed.GuardedAccessors2.isPressed(BoardScreen.getHeaderSprite(this)))) {
                        this.active = false;
                        ResourceLookup.resetPointer();
                        n = 0;
                    } else {
                        n = 0;
                    }
                } else {
                    // Wraps forward: with 5 items, cursor 4 becomes 5, which exceeds 4, so it
                    // returns to 0.
                    this.cursor = StringTable.getCursor(this) + 1;
                    if (StringTable.getCursor(this) > VectorUtil.size(BoardScreen.getItems(this)) - 1) {
                        this.cursor = 0;
                    }
                    n = 1;
                }
            } else {
                // Wraps back: cursor 0 becomes −1, which is below 0, so it moves to the last
                // index.
                this.cursor = StringTable.getCursor(this) - 1;
                if (StringTable.getCursor(this) < 0) {
                    this.cursor = VectorUtil.size(BoardScreen.getItems(this)) - 1;
                }
                n = 1;
            }
            // Cleared first so a stale popup never outlives the item that produced it.
            this.popupSprite = null;
            // The cursor != −1 test keeps elementAt from receiving −1 while nothing is selected.
            if (ConfigValues.isHighlightEnabled() && !main.GuardedAccessors.isCompactLayout() && StringTable.getCursor(this) != -1) {
                Entity2 entity2 = (Entity2)lib.GuardedAccessors.elementAt(BoardScreen.getItems(this), StringTable.getCursor(this));
                PageBuffer pageBuffer = Timing.findEntry(ComparisonUtil.getCurrent(), GameStateHelper.getText(entity2));
                // The popup carries event code 1000 and this PageBuffer, which onEvent receives
                // when its action is dispatched.
                if (pageBuffer != null && CellTable.getKind(pageBuffer) == 2) {
                    this.popupSprite = new Entity2(StringTable.getSelectLabel(), this, 1000, pageBuffer);
                }
            }
            if (n != 0) {
                // Center the selected cell on screen, within the scroll range.
                scrollPos = StringTable.getCursor(this) * BoardScreen.getCellWidth(this) + BoardScreen.getCellWidth(this) - BoardLayout.getScreenWidth() / 2;
                // With cellWidth 60, screen width 240 and cursor 3, the goal is 180 + 60 − 120 =
                // 120; with 6 items maxScroll is 120, so it stays 120.
                if (scrollPos > BoardScreen.getMaxScroll()) {
                    scrollPos = BoardScreen.getMaxScroll();
                }
                if (BoardScreen.getScrollPos() < 0) {
                    scrollPos = 0;
                }
                // At the first or last item the drawn offset jumps to the goal instead of easing.
                if (StringTable.getCursor(this) == VectorUtil.size(BoardScreen.getItems(this)) - 1 || StringTable.getCursor(this) == 0) {
                    scrollTarget = BoardScreen.getScrollPos();
                }
            }
            // A release outside the strip rectangle, with no drag running, closes the strip and
            // clears all drag state.
            if (!BoardScreen.isLoaded(this) && ResourceLookup.isPointerReleased() && !Timing.isPointerInRect(BoardScreen.getOriginX(this), BoardScreen.getOriginY(this), BoardScreen.getScrollLimit(this), BoardScreen.getCellHeight(this)) && !BoardScreen.isDragging(this)) {
                this.swipeFlag = 0;
                this.idleCount = 0;
                this.dragging = false;
                this.active = false;
                GameCanvas.idleFlag = false;
            } else {
                // The labelled block lets a press that starts a drag skip the drag step for that
                // same pass.
                pointerInput: {
                    int n2;
                    if (ResourceLookup.isPointerDown()) {
                        // A new press inside the strip fills the history with the current x, so
                        // the first delta is 0. It records the start x, stops any fling, and notes
                        // whether one was running.
                        if (!BoardScreen.isDragging(this) && Timing.isPointerInRect(BoardScreen.getOriginX(this), BoardScreen.getOriginY(this), BoardScreen.getScrollLimit(this), BoardScreen.getCellHeight(this))) {
                            n2 = 0;
                            while (n2 < BoardScreen.getPositionHistory(this).length) {
                                BoardScreen.getPositionHistory(this)[n2] = ChainHelper.getPointerX();
                                ++n2;
                            }
                            this.swipeFlag = ChainHelper.getPointerX();
                            this.dragging = true;
                            this.pendingJump = BoardScreen.getVelocity(this) != 0;
                            this.velocity = 0;
                            break pointerInput;
                        }
                        if (BoardScreen.isDragging(this)) {
                            n2 = BoardScreen.getIdleCount(this) + 1;
                            this.idleCount = n2;
                            // Long press: more than 5 passes held exactly at the start x. The cell
                            // index is (goal + x − originX) / cellWidth; for goal 120, x 100 and
                            // originX 1 this is 219 / 60 = 3.
                            if (BoardScreen.getIdleCount(this) > 5 && BoardScreen.getSwipeFlag(this) == ChainHelper.getPointerX() && !BoardScreen.isPendingJump(this)) {
                                this.swipeFlag = -1000;
                                this.cursor = (BoardScreen.getScrollPos() + ChainHelper.getPointerX() - BoardScreen.getOriginX(this)) / BoardScreen.getCellWidth(this);
                            }
                            // Movement since the previous sample; any nonzero movement drops the
                            // selection.
                            int n3 = ChainHelper.getPointerX() - BoardScreen.getPositionHistory(this)[0];
                            if (n3 != 0 && StringTable.getCursor(this) != -1) {
                                this.cursor = -1;
                            }
                            // Shifts the history one slot older before storing the newest x at
                            // index 0.
                            n2 = BoardScreen.getPositionHistory(this).length - 1;
                            while (n2 > 0) {
                                BoardScreen.getPositionHistory(this)[n2] = BoardScreen.getPositionHistory(this)[n2 - 1];
                                --n2;
                            }
                            BoardScreen.getPositionHistory(this)[0] = ChainHelper.getPointerX();
                            // The content moves against the finger: dragging 8 px to the right
                            // lowers the goal by 8, clamped to [0, maxScroll].
                            scrollPos = BoardScreen.getScrollPos() - n3;
                            if (BoardScreen.getScrollPos() < 0) {
                                scrollPos = 0;
                            }
                            if (BoardScreen.getScrollPos() > BoardScreen.getMaxScroll()) {
                                scrollPos = BoardScreen.getMaxScroll();
                            }
                            // The visible position follows at half speed when out of range.
                            scrollTarget = BoardScreen.getScrollTarget() < 0 || BoardScreen.getScrollTarget() > BoardScreen.getMaxScroll() ? BoardScreen.getScrollTarget() - n3 / 2 : BoardScreen.getScrollTarget() - n3;
                        }
                    }
                }
                // On release after a drag, one of three outcomes applies: tap selection,
                // activation of a long-press selection, or settling and flinging when nothing is
                // selected.
                if (ResourceLookup.isPointerReleased() && BoardScreen.isDragging(this)) {
                    int n4 = ChainHelper.getPointerX();
                    int n5 = BoardScreen.getPositionHistory(this)[0];
                    GameCanvas.idleFlag = false;
                    // Tap: under 20 px from both the last sample and the start. Setting the goal
                    // to the drawn offset freezes the view, so the computed index matches the cell
                    // under the finger. Stage 10 then activates it ten animate calls later.
                    if (GuardedAccessors2Helper.abs(n4 - n5) < 20 && GuardedAccessors2Helper.abs(ChainHelper.getPointerX() - BoardScreen.getSwipeFlag(this)) < 20 && !BoardScreen.isPendingJump(this)) {
                        this.velocity = 0;
                        scrollPos = BoardScreen.getScrollTarget();
                        this.swipeFlag = -1000;
                        this.cursor = (BoardScreen.getScrollPos() + ChainHelper.getPointerX() - BoardScreen.getOriginX(this)) / BoardScreen.getCellWidth(this);
                        this.idleCount = 0;
                        this.stage = 10;
                    } else if (StringTable.getCursor(this) != -1 && BoardScreen.getIdleCount(this) > 5) {
                        this.idleCount = 0;
                        this.stage = 1;
                    } else if (StringTable.getCursor(this) == -1 && !BoardScreen.isPendingJump(this)) {
                        if (BoardScreen.getScrollTarget() < 0) {
                            scrollPos = 0;
                        } else if (BoardScreen.getScrollTarget() > BoardScreen.getMaxScroll()) {
                            scrollPos = BoardScreen.getMaxScroll();
                        } else {
                            // Fling velocity from the last three pointer movements.
                            int n6 = (ChainHelper.getPointerX() - BoardScreen.getPositionHistory(this)[0]) * 1 + (BoardScreen.getPositionHistory(this)[0] - BoardScreen.getPositionHistory(this)[1]) * 1 + (BoardScreen.getPositionHistory(this)[1] - BoardScreen.getPositionHistory(this)[2]) * 1;
                            // For release x 130 and history 115, 100, 90 the sum is 15 + 15 + 10 =
                            // 40, which gives step 10 and velocity −1000. Any sum within −10..10
                            // gives no fling.
                            int step = n6 > 10 ? 10 : (n6 < -10 ? -10 : 0);
                            this.velocity = -step * 100;
                        }
                    }
                    // Drag state is cleared on every release, whichever outcome applied.
                    this.dragging = false;
                    this.idleCount = 0;
                    GameCanvas.idleFlag = false;
                }
                // Runs after every pointer pass except the one that closed the strip.
                game.main.GuardedAccessors.refresh();
                VectorUtil.afterInput();
            }
        }
    }

    @Override
    public final void onEvent(int n, Object object) {
        // Code 1000 comes from the popup built in update. It selects the entry named by the
        // PageBuffer, stores it, and rebuilds the items. The new list holds one item per entry
        // (code 12001, with its index), then two fixed items with codes 12006 and 12008. Text is
        // then rewrapped and the scroll is recentered.
        if (n == 1000) {
            PageBuffer pageBuffer = (PageBuffer)object;
            // Clears the old items first so the rebuilt list does not keep them.
            main.GuardedAccessors.removeAll(BoardScreen.getItems(this));
            unnamed.GuardedAccessors.selectEntry(ComparisonUtil.getCurrent(), lib.GuardedAccessors.getName(pageBuffer));
            ConfigLookup.putEntry(GameStateHelper.getEntries(ComparisonUtil.getCurrent()), pageBuffer);
            int n2 = 0;
            while (n2 < VectorUtil.size(GameStateHelper.getEntries(ComparisonUtil.getCurrent()))) {
                PageBuffer entry = (PageBuffer)lib.GuardedAccessors.elementAt(GameStateHelper.getEntries(ComparisonUtil.getCurrent()), n2);
                Board.addElement(BoardScreen.getItems(this), new Entity2(lib.GuardedAccessors.getName(entry), null, 12001, new Integer(n2)));
                ++n2;
            }
            Board.addElement(BoardScreen.getItems(this), new Entity2(Board.getExtraLabel(), null, 12006, null));
            Board.addElement(BoardScreen.getItems(this), new Entity2(unnamed.GuardedAccessors.getCloseLabel(), null, 12008, null));
            n2 = 0;
            while (n2 < VectorUtil.size(BoardScreen.getItems(this))) {
                Entity2 entity2 = (Entity2)lib.GuardedAccessors.elementAt(BoardScreen.getItems(this), n2);
                // Text wider than cellWidth − 8, that is 52 px for 60-px cells, is split into
                // lines for paint.
                if (CellTable.stringWidth(game.main.GuardedAccessors.getDefaultFont(), GameStateHelper.getText(entity2)) > BoardScreen.getCellWidth(this) - 8) {
                    entity2.lines = unnamed.GuardedAccessors2.wrapText(game.main.GuardedAccessors.getDefaultFont(), GameStateHelper.getText(entity2), BoardScreen.getCellWidth(this) - 8);
                }
                ++n2;
            }
            // For example, 8 items × 60 − 240 gives a maxScroll of 240; a list narrower than the
            // screen gives 0.
            maxScroll = VectorUtil.size(BoardScreen.getItems(this)) * BoardScreen.getCellWidth(this) - BoardLayout.getScreenWidth();
            if (BoardScreen.getMaxScroll() < 0) {
                maxScroll = 0;
            }
            scrollPos = StringTable.getCursor(this) * BoardScreen.getCellWidth(this) + BoardScreen.getCellWidth(this) - BoardLayout.getScreenWidth() / 2;
            if (scrollPos > BoardScreen.getMaxScroll()) {
                scrollPos = BoardScreen.getMaxScroll();
            }
            if (BoardScreen.getScrollPos() < 0) {
                scrollPos = 0;
            }
            // Same rule as in update: the drawn offset snaps only when the cursor is at either
            // end.
            if (StringTable.getCursor(this) != VectorUtil.size(BoardScreen.getItems(this)) - 1 && StringTable.getCursor(this) != 0) {
                return;
            }
            scrollTarget = BoardScreen.getScrollPos();
        }
    }

    /**
     * An empty vector leaves the previous items and layout in place, but still clears loaded and
     * ServerPanel.current and resets the pointer.
     */
    public final void setItems(SyncVector vector) {
        this.loaded = false;
        ServerPanel.current = null;
        ResourceLookup.resetPointer();
        if (VectorUtil.size(vector) != 0) {
            this.items = vector;
            this.cellWidth = 60;
            this.cellHeight = 60;
            int n = 0;
            while (n < VectorUtil.size(vector)) {
                Entity2 entity2 = (Entity2)lib.GuardedAccessors.elementAt(vector, n);
                if (CellTable.stringWidth(game.main.GuardedAccessors.getDefaultFont(), GameStateHelper.getText(entity2)) > BoardScreen.getCellWidth(this) - 8) {
                    entity2.lines = unnamed.GuardedAccessors2.wrapText(game.main.GuardedAccessors.getDefaultFont(), GameStateHelper.getText(entity2), BoardScreen.getCellWidth(this) - 8);
                }
                ++n;
            }
            // Centers a strip that fits: 3 items on a 240-px screen give (240 − 180) / 2 = 30.
            // With 5 items the result is −30, so originX is set to 1.
            this.originX = (BoardLayout.getScreenWidth() - VectorUtil.size(vector) * BoardScreen.getCellWidth(this)) / 2;
            if (BoardScreen.getOriginX(this) <= 0) {
                this.originX = 1;
            }
            // Sits the cells one pixel above the bottom bar, and 3 px higher in compact layout.
            this.originY = unnamed.GuardedAccessors.getScreenHeight() - BoardScreen.getCellHeight(this) - (Strings.getBottomBarHeight() + 1);
            if (main.GuardedAccessors.isCompactLayout()) {
                this.originY = BoardScreen.getOriginY(this) - 3;
            }
            // Starting scrollX at originY means animate has no slide-in to perform.
            this.scrollX = BoardScreen.getOriginY(this);
            this.active = true;
            this.cursor = 0;
            maxScroll = VectorUtil.size(BoardScreen.getItems(this)) * BoardScreen.getCellWidth(this) - BoardLayout.getScreenWidth();
            if (BoardScreen.getMaxScroll() < 0) {
                maxScroll = 0;
            }
            scrollPos = 0;
            scrollTarget = 0;
            delay = 50;
            // With 3 items the touch width is 179; with 10 items it is 599, capped to screenWidth
            // − 2.
            this.scrollLimit = VectorUtil.size(vector) * BoardScreen.getCellWidth(this) - 1;
            if (BoardScreen.getScrollLimit(this) > BoardLayout.getScreenWidth() - 2) {
                this.scrollLimit = BoardLayout.getScreenWidth() - 2;
            }
            // Compact layout starts with no selected cell.
            if (main.GuardedAccessors.isCompactLayout()) {
                this.cursor = -1;
            }
        }
    }

    /**
     * Resets the translation to the origin, then shifts left by the drawn offset so fixed cell
     * positions scroll. The two layouts differ only in a 23-px upward shift of cells and text in
     * the non-compact one. Any exception is logged and ends the frame.
     */
    public final void paint(GraphicsWrapper graphicsWrapper) {
        try {
            ResourceLookup.translate(graphicsWrapper, -Timing.getTranslateX(graphicsWrapper), -lib.GuardedAccessors.getTranslateY(graphicsWrapper));
            ResourceLookup.translate(graphicsWrapper, -BoardScreen.getScrollTarget(), 0);
            int n;
            if (main.GuardedAccessors.isCompactLayout()) {
                n = 0;
                while (n < VectorUtil.size(BoardScreen.getItems(this))) {
                    if (n == StringTable.getCursor(this)) {
                        BoardScreen.drawSprite(graphicsWrapper, BoardScreen.getSelectedCellImage(), BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + 1, BoardScreen.getScrollX(this) + 1, 0);
                    } else {
                        BoardScreen.drawSprite(graphicsWrapper, BoardScreen.getIdleCellImage(), BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + 1, BoardScreen.getScrollX(this) + 1, 0);
                    }
                    // Uses the wrapped lines set by setItems or onEvent, or else one line holding
                    // the full text.
                    String[] stringArray = unnamed.GuardedAccessors.getLines((Entity2)lib.GuardedAccessors.elementAt(BoardScreen.getItems(this), n));
                    if (stringArray == null) {
                        stringArray = new String[]{GameStateHelper.getText((Entity2)lib.GuardedAccessors.elementAt(BoardScreen.getItems(this), n))};
                    }
                    // Centers the lines vertically at 14 px each: two lines start (60 − 28) / 2 +
                    // 1 = 17 px below scrollX.
                    int n2 = BoardScreen.getScrollX(this) + (BoardScreen.getCellHeight(this) - stringArray.length * 14) / 2 + 1;
                    int n3 = 0;
                    while (n3 < stringArray.length) {
                        if (ConfigValues.isHighlightEnabled()) {
                            if (FieldAccessors.isMarked(ComparisonUtil.getCurrent(), stringArray[n3])) {
                                // Marked entries blink between the two fonts.
                                if (StringTable.getTick() % 10 > 5) {
                                    // Text is centered on the cell, 2 px left of its midpoint;
                                    // with tick % 10 between 6 and 9 the highlight font is used,
                                    // otherwise the default font.
                                    GuardedAccessors2Helper.drawString(main.GuardedAccessors.getHighlightFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                                } else {
                                    GuardedAccessors2Helper.drawString(game.main.GuardedAccessors.getDefaultFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                                }
                            } else {
                                GuardedAccessors2Helper.drawString(game.main.GuardedAccessors.getDefaultFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                            }
                        } else {
                            GuardedAccessors2Helper.drawString(game.main.GuardedAccessors.getDefaultFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                        }
                        ++n3;
                    }
                    ++n;
                }
            } else {
                n = 0;
                while (n < VectorUtil.size(BoardScreen.getItems(this))) {
                    if (n == StringTable.getCursor(this)) {
                        // The non-compact layout draws cells 23 px higher than the compact one.
                        BoardScreen.drawSprite(graphicsWrapper, BoardScreen.getSelectedCellImage(), BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + 1, BoardScreen.getScrollX(this) + 1 - 23, 0);
                    } else {
                        BoardScreen.drawSprite(graphicsWrapper, BoardScreen.getIdleCellImage(), BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + 1, BoardScreen.getScrollX(this) + 1 - 23, 0);
                    }
                    String[] stringArray = unnamed.GuardedAccessors.getLines((Entity2)lib.GuardedAccessors.elementAt(BoardScreen.getItems(this), n));
                    if (stringArray == null) {
                        stringArray = new String[]{GameStateHelper.getText((Entity2)lib.GuardedAccessors.elementAt(BoardScreen.getItems(this), n))};
                    }
                    int n2 = BoardScreen.getScrollX(this) + (BoardScreen.getCellHeight(this) - stringArray.length * 14) / 2 + 1 - 23;
                    int n3 = 0;
                    while (n3 < stringArray.length) {
                        if (ConfigValues.isHighlightEnabled()) {
                            if (FieldAccessors.isMarked(ComparisonUtil.getCurrent(), stringArray[n3])) {
                                if (StringTable.getTick() % 10 > 5) {
                                    GuardedAccessors2Helper.drawString(main.GuardedAccessors.getHighlightFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                                } else {
                                    GuardedAccessors2Helper.drawString(game.main.GuardedAccessors.getDefaultFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                                }
                            } else {
                                GuardedAccessors2Helper.drawString(game.main.GuardedAccessors.getDefaultFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                            }
                        } else {
                            GuardedAccessors2Helper.drawString(game.main.GuardedAccessors.getDefaultFont(), graphicsWrapper, stringArray[n3], BoardScreen.getOriginX(this) + BoardScreen.getCellWidth(this) * n + BoardScreen.getCellWidth(this) / 2 - 2, n2 + n3 * 14, 2);
                        }
                        ++n3;
                    }
                    ++n;
                }
            }
            // Restores the translation to the origin for whatever draws next.
            ResourceLookup.translate(graphicsWrapper, -Timing.getTranslateX(graphicsWrapper), -lib.GuardedAccessors.getTranslateY(graphicsWrapper));
        }
        catch (Exception exception) {
            StringTable.logError(exception);
        }
    }

    /**
     * Called each frame. It advances the fling, eases the drawn offset, slides the strip
     * vertically, halves delay, and counts down the stage.
     */
    public final void animate() {
        if (BoardScreen.getVelocity(this) != 0 && !BoardScreen.isDragging(this)) {
            // Moves the goal by velocity / 100 pixels. In range, the drawn offset follows
            // directly; at a bound it is clamped and left to the easing.
            scrollPos = BoardScreen.getScrollPos() + BoardScreen.getVelocity(this) / 100;
            if (BoardScreen.getScrollPos() < 0) {
                scrollPos = 0;
            } else if (BoardScreen.getScrollPos() > BoardScreen.getMaxScroll()) {
                scrollPos = BoardScreen.getMaxScroll();
            } else {
                scrollTarget = BoardScreen.getScrollPos();
            }
            // Decays 10% per call: 1000, 900, 810, 729 and so on, until the magnitude drops below
            // 100 and the fling stops.
            this.velocity = BoardScreen.getVelocity(this) * 9 / 10;
            if (BoardScreen.getVelocity(this) < 100 && BoardScreen.getVelocity(this) > -100) {
                this.velocity = 0;
            }
        }
        if (BoardScreen.getScrollTarget() != BoardScreen.getScrollPos() && !BoardScreen.isDragging(this)) {
            // Ease the drawn position toward scrollPos in fixed-point steps of 1/16.
            this.slideSpeed = BoardScreen.getScrollPos() - BoardScreen.getScrollTarget() << 2;
            // Moves a quarter of the remaining distance per call: a gap of 40 gives 160/16 = 10
            // px. A gap of 1 moves 1 px only after four calls, while a gap of −1 moves at once
            // because >> 4 floors.
            this.animFrame = BoardScreen.getAnimFrame(this) + BoardScreen.getSlideSpeed(this);
            scrollTarget = BoardScreen.getScrollTarget() + (BoardScreen.getAnimFrame(this) >> 4);
            this.animFrame = BoardScreen.getAnimFrame(this) & 15;
        }
        // Closes half the vertical gap per call, at least 1 px: a gap of 9 moves 4, and a gap of 1
        // moves 1.
        if (BoardScreen.getScrollX(this) > BoardScreen.getOriginY(this)) {
            int n = BoardScreen.getScrollX(this) - BoardScreen.getOriginY(this) >> 1;
            if (n <= 0) {
                n = 1;
            }
            this.scrollX = BoardScreen.getScrollX(this) - n;
        }
        // From 50 the values run 25, 12, 6, 3, 1, 0.
        if (BoardScreen.getDelay() != 0) {
            delay = BoardScreen.getDelay() >> 1;
            if (BoardScreen.getDelay() < 0) {
                delay = 0;
            }
        }
        // Clears BoardScreen2Helper.busy on each counting call. When the count reaches 0, the
        // strip closes and the cursor item, if any, is activated.
        if (BoardScreen.getStage(this) > 0) {
            this.stage = BoardScreen.getStage(this) - 1;
            BoardScreen2Helper.busy = false;
            if (BoardScreen.getStage(this) == 0) {
                this.active = false;
                if (StringTable.getCursor(this) >= 0) {
                    Entity2 entity2 = (Entity2)lib.GuardedAccessors.elementAt(BoardScreen.getItems(this), StringTable.getCursor(this));
                    if (entity2 != null) {
                        lib.GuardedAccessors.activate(entity2);
                    }
                }
            }
        }
    }

    /**
     * Decodes the two cell-image names from encodedChars, using keys built by XOR from toInt of
     * several keySource values, and loads them. Paint draws no cell images until this has run.
     */
    public static void cinitclone() {
        short[] sArray = BoardScreen.getEncodedChars();
        int n = BoardScreen.toInt(GuardedAccessors2Helper.keySource());
        idleCellImage = BoardScreen.loadImage(BoardScreen.decodeText(sArray, 0xdca2 ^ BoardScreen.toInt(AlertHelper.keySource()), 0x1ab30d ^ BoardScreen.toInt(game.main.GuardedAccessors.keySource()), 0xdbb6 ^ n));
        short[] sArray2 = BoardScreen.getEncodedChars();
        int n2 = BoardScreen.toInt(ResourceLookup.keySource());
        selectedCellImage = BoardScreen.loadImage(BoardScreen.decodeText2(sArray2, 0x1ac556 ^ BoardScreen.toInt(unnamed.GuardedAccessors.keySource()), 0x1aab11 ^ BoardScreen.toInt(CellTable.keySource()), 0x1abffa ^ n2));
    }

    /**
     * Resets only the shared static state; instance fields keep their values.
     */
    public static void clears() {
        scrollPos = 0;
        scrollTarget = 0;
        maxScroll = 0;
        delay = 0;
        idleCellImage = null;
        selectedCellImage = null;
    }

    /**
     * Returns scrollPos when Timing.guardValue() > 0, else 0. Each getter below has this shape
     * with its own guard class and comparison.
     */
    public static int getScrollPos() {
        return Timing.guardValue() > 0 ? scrollPos : 0;
    }

    public static int getScrollTarget() {
        return StringTable.guardValue() < 0 ? scrollTarget : 0;
    }

    public static Image getIdleCellImage() {
        return Timing.guardValue() >= 0 ? idleCellImage : null;
    }

    public static Image getSelectedCellImage() {
        return Timing.guardValue() > 0 ? selectedCellImage : null;
    }

    public static int getMaxScroll() {
        return Timing.guardValue() >= 0 ? maxScroll : 0;
    }

    public static int getDelay() {
        return ui.GuardedAccessors.guardValue() < 0 ? delay : 0;
    }

    public static short[] getEncodedChars() {
        return Timing.guardValue() > 0 ? encodedChars : null;
    }

    /**
     * Each instance getter casts its argument to BoardScreen once its guard passes, so callers
     * pass this screen.
     */
    public static boolean isLoaded(Object object) {
        return VectorUtil.guardValue() < 0 ? ((BoardScreen)object).loaded : false;
    }

    public static SyncVector getItems(Object object) {
        return Timing.guardValue() >= 0 ? ((BoardScreen)object).items : null;
    }

    public static int getOriginX(Object object) {
        return ConfigValues.guardValue() <= 0 ? ((BoardScreen)object).originX : 0;
    }

    public static int getOriginY(Object object) {
        return ConfigLookup.guardValue() > 0 ? ((BoardScreen)object).originY : 0;
    }

    public static int getCellWidth(Object object) {
        return lib.GuardedAccessors.guardValue() < 0 ? ((BoardScreen)object).cellWidth : 0;
    }

    public static int getCellHeight(Object object) {
        return CellTable.guardValue() > 0 ? ((BoardScreen)object).cellHeight : 0;
    }

    public static int getScrollX(Object object) {
        return GameStateHelper.guardValue() > 0 ? ((BoardScreen)object).scrollX : 0;
    }

    public static Entity2 getCursorSprite(Object object) {
        return unnamed.GuardedAccessors.guardValue() >= 0 ? ((BoardScreen)object).cursorSprite : null;
    }

    public static Entity2 getHeaderSprite(Object object) {
        return ResourceLookup.guardValue() >= 0 ? ((BoardScreen)object).headerSprite : null;
    }

    public static Entity2 getPopupSprite(Object object) {
        return AlertHelper.guardValue() > 0 ? ((BoardScreen)object).popupSprite : null;
    }

    public static int getStage(Object object) {
        return ConfigValues.guardValue() <= 0 ? ((BoardScreen)object).stage : 0;
    }

    public static int getIdleCount(Object object) {
        return AlertHelper.guardValue() > 0 ? ((BoardScreen)object).idleCount : 0;
    }

    public static int getSwipeFlag(Object object) {
        return StringTable.guardValue() <= 0 ? ((BoardScreen)object).swipeFlag : 0;
    }

    /**
     * Returns the array itself, so update writes the samples straight into this screen's history.
     */
    public static int[] getPositionHistory(Object object) {
        return Board.guardValue() < 0 ? ((BoardScreen)object).positionHistory : null;
    }

    public static boolean isDragging(Object object) {
        return TimeSource.guardValue() >= 0 ? ((BoardScreen)object).dragging : false;
    }

    public static boolean isPendingJump(Object object) {
        return ChainHelper.guardValue() < 0 ? ((BoardScreen)object).pendingJump : false;
    }

    public static int getVelocity(Object object) {
        return BoardLayout.guardValue() >= 0 ? ((BoardScreen)object).velocity : 0;
    }

    public static int getAnimFrame(Object object) {
        return ConfigLookup.guardValue() > 0 ? ((BoardScreen)object).animFrame : 0;
    }

    public static int getScrollLimit(Object object) {
        return ResourceLookup.guardValue() >= 0 ? ((BoardScreen)object).scrollLimit : 0;
    }

    public static int getSlideSpeed(Object object) {
        return ui.GuardedAccessors.guardValue() < 0 ? ((BoardScreen)object).slideSpeed : 0;
    }

    /**
     * Delegates decoding to lib.GuardedAccessors2.decode with the three keys; a failed guard
     * yields null, which then goes to loadImage.
     */
    public static String decodeText(Object object, int n, int n2, int n3) {
        return VectorUtil.guardValue() < 0 ? lib.GuardedAccessors2.decode((short[])object, n, n2, n3) : null;
    }

    /**
     * Draws the image with anchor n3 through GraphicsWrapper.drawImage2; a failed guard draws
     * nothing.
     */
    public static void drawSprite(Object object, Object object2, int n, int n2, int n3) {
        if (FieldAccessors.guardValue() >= 0) {
            ((GraphicsWrapper)object).drawImage2((Image)object2, n, n2, n3);
        }
    }

    /**
     * Turns a keySource value into an int key through ui.GuardedAccessors.toKey.
     */
    public static int toInt(Object object) {
        return ui.GuardedAccessors.guardValue() < 0 ? ui.GuardedAccessors.toKey(object) : 0;
    }

    /**
     * Same as decodeText but through unnamed.GuardedAccessors.decode, guarded by TimeSource.
     */
    public static String decodeText2(Object object, int n, int n2, int n3) {
        return TimeSource.guardValue() >= 0 ? unnamed.GuardedAccessors.decode((short[])object, n, n2, n3) : null;
    }

    /**
     * Loads the named image through GameCanvas.loadImage when the CellTable guard passes.
     */
    public static Image loadImage(Object object) {
        return CellTable.guardValue() >= 0 ? GameCanvas.loadImage((String)object) : null;
    }
}
