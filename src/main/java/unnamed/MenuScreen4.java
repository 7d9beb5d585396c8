/*
 * Shows a horizontal bar of 60-pixel cells, one per Board item, that the user steps through with
 * keys or drags and flings with the pointer, and runs the chosen item's action after a short
 * countdown. setItems fills and lays out the bar. update reads keys and pointer each frame and
 * sets the selection, scroll and countdown. advance animates the scroll and the row slide and
 * fires the action, and paint draws the cells shifted by the displayed scroll. The scroll fields
 * are static, so every instance shares one scroll position; onEvent rebuilds the items from the
 * session's channel list for event code 1000.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.Layout;
import CyroRia.Timing;

import game.CellTable;
import game.ChannelStore;
import game.main.Clock;
import game.main.Controller;
import game.main.Screen;

import app.ui.ComparisonUtil;
import app.HitTest;
import app.Texts;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.Accessors;
import lib.Device;
import lib.ItemUtil;
import lib.StringTable;
import lib.Strings;

import main.Host;

public final class MenuScreen4 implements Listener2 {
    /**
     * Real scroll position in pixels; each write clamps it to 0..scrollMax, and the keys, drag and
     * fling all move it.
     */
    private static int scrollOffset;
    /**
     * Displayed scroll that paint translates by; advance eases it toward scrollOffset, and while
     * dragging it may leave 0..scrollMax so the bar overshoots its ends.
     */
    private static int scrollTarget;
    /**
     * Content width minus screen width, floored at 0: 6 items of 60 on a 240-wide screen give 120.
     */
    private static int scrollMax;
    /**
     * Set to 50 by setItems, then halved by each advance until it reaches 0.
     */
    private static int scrollSpeed;
    private static Image cursorImage;
    private static Image selectImage;
    private static final short[] dataTable = new short[]{(short) 2121, (short) 2062, (short) 2050, (short) 2121, (short) 2052, (short) 2066, (short) 2056, (short) 2058, (short) 2084, (short) 2063, (short) 2049, (short) 2134, (short) 2120, (short) 2070, (short) 2056, (short) 2049, (short) 3119, (short) 3176, (short) 3172, (short) 3119, (short) 3170, (short) 3188, (short) 3182, (short) 3180, (short) 3138, (short) 3177, (short) 3175, (short) 3121, (short) 3118, (short) 3184, (short) 3182, (short) 3175};
    /**
     * Gap between the real and displayed scroll times 4, recomputed in each easing step.
     */
    private int frameIndex;
    /**
     * Carries the low four bits of the easing sum between frames, so fractional movement is not
     * lost.
     */
    private int scrollRemainder;
    public boolean visible;
    /**
     * -1 means nothing is selected; compact devices start this way, and any drag movement sets it.
     */
    public int selectedIndex;
    /**
     * While true, a tap outside the bar, key 13 and the close item no longer hide the bar.
     */
    boolean dirty;
    private Board items;
    private int leftMargin;
    private int topMargin;
    private int cellWidth;
    private int cellHeight;
    private int rowY;
    private Widget header = new Widget(ComparisonUtil.getEmptyText(), 0);
    private Widget cursorItem;
    /**
     * Rebuilt on every update; when non-null, key 5 dispatches its command instead of starting the
     * countdown.
     */
    private Widget pendingEvent;
    /**
     * Width of the pointer hit area: the item strip minus one pixel, capped at screen width minus
     * 2.
     */
    private int scrollLimit;
    /**
     * Frames the pointer has been held during the current drag; more than 5 counts as a long
     * press.
     */
    private int pauseTimer;
    /**
     * Pointer X at the start of the drag; set to -1000 once a press has selected a cell, so the
     * tap test on release cannot pass again.
     */
    private int result;
    /**
     * Last three pointer X samples, newest first, used for drag deltas and the fling speed.
     */
    private int[] history;
    /**
     * True from a press inside the bar until its release; it blocks the drift and easing steps in
     * advance.
     */
    private boolean active;
    /**
     * Records that the press landed while a fling was still running, so that press only stops the
     * bar and never selects.
     */
    private boolean reversed;
    /**
     * Countdown in advance frames; when it drops to 0 the bar hides and the selected item runs.
     * update sets it to 1, 2 or 10.
     */
    private int state;
    /**
     * Fling speed in hundredths of a pixel per frame; update sets it to -1000, 0 or 1000, and
     * advance decays it.
     */
    private int drift;

    static {
        Device.setup(5);
        Accessors.init();
    }

    // Loads the cell images from the encoded resource names.
    public static void cinitclone() {
        short[] d = getDataTable();
        int off1 = decodeKey(StringTable.getToken());
        // decodeText and loadImage return null when their guard checks fail, in which case the
        // image stays null.
        cursorImage = loadImage(decodeText(d, 0x1aaac6 ^ decodeKey(ChannelStore.getToken()),
                0x1abe95 ^ decodeKey(CellTable.getToken()), 0x1ab2e6 ^ off1));
        short[] d2 = getDataTable();
        int off2 = decodeKey(Layout.getToken());
        selectImage = loadImage(decodeTextB(d2, 0x1ac22e ^ decodeKey(CellTable.getSeed()),
                0x1ab2ed ^ decodeKey(Accessors.getToken()), 0x1ac9ca ^ off2));
    }

    /**
     * Resets the shared static scroll state and drops both images, which affects every instance at
     * once.
     */
    public static void clears() {
        scrollOffset = 0;
        scrollTarget = 0;
        scrollMax = 0;
        scrollSpeed = 0;
        cursorImage = null;
        selectImage = null;
    }

    public MenuScreen4() {
        Widget closeItem;
        // On compact devices there is no close item, so only key 13 can close the bar from update.
        if (Device.isCompact()) {
            closeItem = null;
        } else {
            // Close item placed 71 pixels in from the right screen edge.
            closeItem = new Widget(Device.getTitle(), Screen.getScreenWidth() - 71,
                    CellTable.getHeight() - Layout.getBarHeight() + 1);
        }
        this.cursorItem = closeItem;
        this.pendingEvent = null;
        // Three slots, matching the three-sample fling estimate in update.
        this.history = new int[3];
    }

    public final void setItems(Board gameItems) {
        this.dirty = false;
        PageWidget.current = null;
        Actions.clearInput();
        // For an empty board, the previous items, layout and visibility stay as they were; only
        // dirty, the page widget and input are reset.
        if (ItemUtil.size(gameItems) != 0) {
            this.items = gameItems;
            this.cellWidth = 60;
            this.cellHeight = 60;
            int i = 0;
            while (i < ItemUtil.size(gameItems)) {
                Widget item = (Widget) Screen.elementAt(gameItems, i);
                // Labels wider than the cell minus 8 pixels of padding get wrapped lines, which
                // paint draws instead of the plain text.
                if (Host.stringWidth(ViewHelper.getFont(), Ui.getText(item)) > getCellWidth(this) - 8) {
                    item.lines = ItemUtil.wrapText(ViewHelper.getFont(), Ui.getText(item), getCellWidth(this) - 8);
                }
                i++;
            }
            // Centres the strip: 3 items on a 240-wide screen give (240-180)/2 = 30. A strip wider
            // than the screen gives a negative value, which is replaced by 1.
            this.leftMargin = (Screen.getScreenWidth() - ItemUtil.size(gameItems) * getCellWidth(this)) / 2;
            if (getLeftMargin(this) <= 0) {
                this.leftMargin = 1;
            }
            // Places the row at the bottom, above one table row height plus a pixel; compact
            // devices move it 3 pixels higher.
            this.topMargin = CellTable.getHeight() - getCellHeight(this) - (CellTable.getRowHeight() + 1);
            if (Device.isCompact()) {
                this.topMargin = getTopMargin(this) - 3;
            }
            // rowY starts at topMargin, so advance's slide step only moves it once rowY is greater
            // than topMargin.
            this.rowY = getTopMargin(this);
            this.visible = true;
            this.selectedIndex = 0;
            int max = ItemUtil.size(getItems(this)) * getCellWidth(this) - Screen.getScreenWidth();
            scrollMax = max;
            if (max < 0) {
                scrollMax = 0;
            }
            scrollOffset = 0;
            scrollTarget = 0;
            scrollSpeed = 50;
            // Example: 3 items give 179 pixels, and 6 items on a 240-wide screen are capped to
            // 238.
            this.scrollLimit = ItemUtil.size(gameItems) * getCellWidth(this) - 1;
            if (getScrollLimit(this) > Screen.getScreenWidth() - 2) {
                this.scrollLimit = Screen.getScreenWidth() - 2;
            }
            if (Device.isCompact()) {
                this.selectedIndex = -1;
            }
        }
    }

    public final void paint(GraphicsHelper g) {
        try {
            // Cancels any translation already in effect, so cell positions are measured from the
            // screen origin.
            ComparisonUtil.translate(g, -Actions.getTranslateX(g), -ViewHelper.getTranslateY(g));
            // Shifts by the displayed scroll, so cells are drawn at their positions in the strip
            // and slide left as the scroll grows.
            ComparisonUtil.translate(g, -getScrollTarget(), 0);
            if (Device.isCompact()) {
                int i = 0;
                while (i < ItemUtil.size(getItems(this))) {
                    // The selected cell gets selectImage, every other cell gets cursorImage, each
                    // inset by one pixel.
                    if (i == Accessors.getSelectedIndex(this)) {
                        drawImageAt(g, getSelectImage(), getLeftMargin(this) + getCellWidth(this) * i + 1,
                                getRowY(this) + 1, 0);
                    } else {
                        drawImageAt(g, getCursorImage(), getLeftMargin(this) + getCellWidth(this) * i + 1,
                                getRowY(this) + 1, 0);
                    }
                    String[] lines = ChainHelper.getLines((Widget) Screen.elementAt(getItems(this), i));
                    if (lines == null) {
                        lines = new String[]{Ui.getText((Widget) Screen.elementAt(getItems(this), i))};
                    }
                    // Centres the text block in the cell at 14 pixels per line: two lines in a
                    // 60-pixel cell start (60-28)/2+1 = 17 pixels down.
                    int startY = getRowY(this) + (getCellHeight(this) - lines.length * 14) / 2 + 1;
                    int j = 0;
                    while (j < lines.length) {
                        // The blink only applies while online, to lines that Timing.matchesKey
                        // accepts for the current session; all other lines use the normal font.
                        if (Screen.isOnline()) {
                            if (Timing.matchesKey(Accessors.getSession(), lines[j])) {
                                // highlighted entries blink between the two fonts
                                if (Ui.getTick() % 10 > 5) {
                                    Texts.drawString(Strings.getHighlightFont(), g, lines[j],
                                            getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2,
                                            startY + j * 14, 2);
                                } else {
                                    Texts.drawString(ViewHelper.getFont(), g, lines[j],
                                            getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2,
                                            startY + j * 14, 2);
                                }
                            } else {
                                Texts.drawString(ViewHelper.getFont(), g, lines[j],
                                        getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2,
                                        startY + j * 14, 2);
                            }
                        } else {
                            Texts.drawString(ViewHelper.getFont(), g, lines[j],
                                    getLeftMargin(this) + getCellWidth(this) * i + getCellWidth(this) / 2 - 2,
                                    startY + j * 14, 2);
                        }
                        j++;
                    }
                    i++;
                }
            } else {
                // Same drawing as the compact branch, but 23 pixels higher for the images and for
                // the text.
                int i2 = 0;
                while (i2 < ItemUtil.size(getItems(this))) {
                    if (i2 == Accessors.getSelectedIndex(this)) {
                        drawImageAt(g, getSelectImage(), getLeftMargin(this) + getCellWidth(this) * i2 + 1,
                                getRowY(this) + 1 - 23, 0);
                    } else {
                        drawImageAt(g, getCursorImage(), getLeftMargin(this) + getCellWidth(this) * i2 + 1,
                                getRowY(this) + 1 - 23, 0);
                    }
                    String[] lines = ChainHelper.getLines((Widget) Screen.elementAt(getItems(this), i2));
                    if (lines == null) {
                        lines = new String[]{Ui.getText((Widget) Screen.elementAt(getItems(this), i2))};
                    }
                    int startY5 = getRowY(this) + (getCellHeight(this) - lines.length * 14) / 2 + 1 - 23;
                    int j2 = 0;
                    while (j2 < lines.length) {
                        if (Screen.isOnline()) {
                            if (Timing.matchesKey(Accessors.getSession(), lines[j2])) {
                                if (Ui.getTick() % 10 > 5) {
                                    Texts.drawString(Strings.getHighlightFont(), g, lines[j2],
                                            getLeftMargin(this) + getCellWidth(this) * i2 + getCellWidth(this) / 2 - 2,
                                            startY5 + j2 * 14, 2);
                                } else {
                                    Texts.drawString(ViewHelper.getFont(), g, lines[j2],
                                            getLeftMargin(this) + getCellWidth(this) * i2 + getCellWidth(this) / 2 - 2,
                                            startY5 + j2 * 14, 2);
                                }
                            } else {
                                Texts.drawString(ViewHelper.getFont(), g, lines[j2],
                                        getLeftMargin(this) + getCellWidth(this) * i2 + getCellWidth(this) / 2 - 2,
                                        startY5 + j2 * 14, 2);
                            }
                        } else {
                            Texts.drawString(ViewHelper.getFont(), g, lines[j2],
                                    getLeftMargin(this) + getCellWidth(this) * i2 + getCellWidth(this) / 2 - 2,
                                    startY5 + j2 * 14, 2);
                        }
                        j2++;
                    }
                    i2++;
                }
            }
            // Returns to the screen origin, so drawing done after this method is not shifted by
            // the scroll.
            ComparisonUtil.translate(g, -Actions.getTranslateX(g), -ViewHelper.getTranslateY(g));
        } catch (Exception e) {
            // A failure is logged and the frame's remaining cells are skipped; the next frame
            // draws again.
            StringTable.logError(e);
        }
    }

    public final void advance() {
        if (getDrift(this) != 0 && !isActive(this)) {
            // Drift is applied only when no drag is active: a drift of -1000 moves the offset 10
            // pixels left per frame.
            int next = getScrollOffset() + getDrift(this) / 100;
            scrollOffset = next;
            // When a clamp hits, scrollTarget is not snapped; the easing step below brings it to
            // the clamped offset.
            if (next < 0) {
                scrollOffset = 0;
            } else if (getScrollOffset() > getScrollMax()) {
                scrollOffset = getScrollMax();
            } else {
                scrollTarget = getScrollOffset();
            }
            // Decays by a tenth each frame (-1000, -900, -810, ...) and stops once its magnitude
            // is under 100.
            this.drift = getDrift(this) * 9 / 10;
            if (getDrift(this) < 100 && getDrift(this) > -100) {
                this.drift = 0;
            }
        }
        if (getScrollTarget() != getScrollOffset() && !isActive(this)) {
            // eases the displayed offset towards the real one in 1/16 steps
            this.frameIndex = getScrollOffset() - getScrollTarget() << 2;
            this.scrollRemainder = getScrollRemainder(this) + getFrameIndex(this);
            // Moves the displayed scroll a quarter of the gap per frame: a gap of 10 gives 40, so
            // it moves 2 with 8 carried. The arithmetic shift and the mask keep the carry in 0..15
            // for negative gaps too.
            scrollTarget = getScrollTarget() + (getScrollRemainder(this) >> 4);
            this.scrollRemainder = getScrollRemainder(this) & 0xf;
        }
        if (getRowY(this) > getTopMargin(this)) {
            // Halves rowY's distance to topMargin each frame and moves at least one pixel, so the
            // slide always ends.
            int dy = getRowY(this) - getTopMargin(this) >> 1;
            int step = dy;
            if (dy <= 0) {
                step = 1;
            }
            this.rowY = getRowY(this) - step;
        }
        if (getScrollSpeed() != 0) {
            int half = getScrollSpeed() >> 1;
            scrollSpeed = half;
            if (half < 0) {
                scrollSpeed = 0;
            }
        }
        if (getState(this) > 0) {
            // Each countdown frame clears MenuScreen.compactMode. Starting at 2, the item runs on
            // the second advance after the key press.
            this.state = getState(this) - 1;
            MenuScreen.compactMode = false;
            if (getState(this) == 0) {
                this.visible = false;
                // A -1 selection or a null element just hides the bar without running anything.
                if (Accessors.getSelectedIndex(this) >= 0) {
                    Widget selItem = (Widget) Screen.elementAt(getItems(this), Accessors.getSelectedIndex(this));
                    if (selItem != null) {
                        Actions.perform(selItem);
                    }
                }
            }
        }
    }

    /**
     * This accessor and the others below return their field only when a check on another class's
     * level or phase passes, and 0, false or null otherwise. This class reads its state only
     * through them.
     */
    public static Widget getPending(Object obj) {
        return Timing.phase() > 0 ? ((MenuScreen4) obj).pendingEvent : null;
    }

    public static int getCellWidth(Object obj) {
        return ChainHelper.level() <= 0 ? ((MenuScreen4) obj).cellWidth : 0;
    }

    public static int getLeftMargin(Object obj) {
        return Screen.level() <= 0 ? ((MenuScreen4) obj).leftMargin : 0;
    }

    public static int getPauseTimer(Object obj) {
        return Captions.level() > 0 ? ((MenuScreen4) obj).pauseTimer : 0;
    }

    public static boolean isActive(Object obj) {
        return Texts.level() < 0 ? ((MenuScreen4) obj).active : false;
    }

    public static int getFrameIndex(Object obj) {
        return Captions.level() > 0 ? ((MenuScreen4) obj).frameIndex : 0;
    }

    public static int[] getHistory(Object obj) {
        return Timing.phase() >= 0 ? ((MenuScreen4) obj).history : null;
    }

    public static int getScrollRemainder(Object obj) {
        return Screen.level() <= 0 ? ((MenuScreen4) obj).scrollRemainder : 0;
    }

    public static Widget getHeader(Object obj) {
        return HitTest.level() >= 0 ? ((MenuScreen4) obj).header : null;
    }

    /**
     * Draws only when ConfigValues.guardLe() is at most 0; otherwise the call does nothing.
     */
    public static void drawImageAt(Object obj, Object img, int x, int y, int anchor) {
        if (ConfigValues.guardLe() <= 0) {
            ((GraphicsHelper) obj).drawImage((Image) img, x, y, anchor);
        }
    }

    public static int getCellHeight(Object obj) {
        return ChannelStore.level() >= 0 ? ((MenuScreen4) obj).cellHeight : 0;
    }

    public static int getScrollSpeed() {
        return ItemUtil.level() <= 0 ? scrollSpeed : 0;
    }

    public static Image getSelectImage() {
        return AlertHelper.level() > 0 ? selectImage : null;
    }

    public static int decodeKey(Object keyVal) {
        return Screen.level() < 0 ? Texts.keyOf(keyVal) : 0;
    }

    public static Board getItems(Object obj) {
        return ViewHelper.level() > 0 ? ((MenuScreen4) obj).items : null;
    }

    public static Image loadImage(Object path) {
        return ComparisonUtil.level() < 0 ? main.GameCanvas.loadImage((String) path) : null;
    }

    public static Image getCursorImage() {
        return Actions.level() < 0 ? cursorImage : null;
    }

    public static short[] getDataTable() {
        return Layout.level() < 0 ? dataTable : null;
    }

    public static String decodeText(Object data, int off, int length, int seed) {
        return Texts.level() <= 0 ? StringTable.decodeString((short[]) data, off, length, seed) : null;
    }

    public static int getResult(Object obj) {
        return Controller.level() > 0 ? ((MenuScreen4) obj).result : 0;
    }

    public static boolean getDirty(Object obj) {
        return Strings.level() < 0 ? ((MenuScreen4) obj).dirty : false;
    }

    public static int getScrollLimit(Object obj) {
        return Timing.phase() >= 0 ? ((MenuScreen4) obj).scrollLimit : 0;
    }

    public static int getTopMargin(Object obj) {
        return Ui.level() >= 0 ? ((MenuScreen4) obj).topMargin : 0;
    }

    public static boolean getReversed(Object obj) {
        return Layout.level() < 0 ? ((MenuScreen4) obj).reversed : false;
    }

    public static int getDrift(Object obj) {
        return CellTable.level() >= 0 ? ((MenuScreen4) obj).drift : 0;
    }

    public static int getRowY(Object obj) {
        return Texts.level() < 0 ? ((MenuScreen4) obj).rowY : 0;
    }

    public static int getState(Object obj) {
        return HitTest.level() > 0 ? ((MenuScreen4) obj).state : 0;
    }

    public static int getScrollTarget() {
        return HitTest.level() > 0 ? scrollTarget : 0;
    }

    public static int getScrollOffset() {
        return Actions.level() < 0 ? scrollOffset : 0;
    }

    public static int getScrollMax() {
        return Clock.level() > 0 ? scrollMax : 0;
    }

    public static Widget getCursorItem(Object obj) {
        return Texts.level() <= 0 ? ((MenuScreen4) obj).cursorItem : null;
    }

    public static String decodeTextB(Object data, int off, int length, int seed) {
        return ViewHelper.level() > 0 ? Strings.decode((short[]) data, off, length, seed) : null;
    }

    public final void update() {
        // Does nothing while the screen is not visible.
        if (Screen.isVisible(this)) {
            boolean selectionMoved;
            // Keys 2 or 4 step the selection back, wrapping from the first item to the last; keys
            // 8 or 6 step it forward, wrapping to the first. Only the first matching key group is
            // handled in a frame.
            if (!Device.getKeys()[2] && !Device.getKeys()[4]) {
                if (!Device.getKeys()[8] && !Device.getKeys()[6]) {
                    // With no pending event, key 5 starts the two-frame countdown that runs the
                    // selected item. With a pending event that has a positive command, the command
                    // goes to the Host instance when that is its listener, or else through this
                    // screen.
                    if (Device.getKeys()[5]) {
                        if (getPending(this) == null) {
                            this.state = 2;
                            selectionMoved = false;
                        } else if (Strings.getCommand(getPending(this)) > 0) {
                            if (ViewHelper.getListener(getPending(this)) == Host.getInstance()) {
                                Controller.dispatch(Host.getInstance(), Strings.getCommand(getPending(this)),
                                        ItemUtil.getData(getPending(this)));
                                selectionMoved = false;
                            } else {
                                ComparisonUtil.dispatch(this, Strings.getCommand(getPending(this)),
                                        ItemUtil.getData(getPending(this)));
                                selectionMoved = false;
                            }
                        } else {
                            selectionMoved = false;
                        }
                    } else if (Device.getKeys()[12]) {
                        if (Strings.getCommand(getHeader(this)) > 0) {
                            ComparisonUtil.dispatch(this, Strings.getCommand(getHeader(this)),
                                    ItemUtil.getData(getHeader(this)));
                            selectionMoved = false;
                        } else {
                            this.state = 2;
                            selectionMoved = false;
                        }
                    } else if (!getDirty(this) && (Device.getKeys()[13] || Ui.isPressed(getCursorItem(this)))) {
                        this.visible = false;
                        Actions.clearInput();
                        selectionMoved = false;
                    } else {
                        selectionMoved = false;
                    }
                } else {
                    this.selectedIndex = Accessors.getSelectedIndex(this) + 1;
                    if (Accessors.getSelectedIndex(this) > ItemUtil.size(getItems(this)) - 1) {
                        this.selectedIndex = 0;
                    }
                    selectionMoved = true;
                }
            } else {
                this.selectedIndex = Accessors.getSelectedIndex(this) - 1;
                if (Accessors.getSelectedIndex(this) < 0) {
                    this.selectedIndex = ItemUtil.size(getItems(this)) - 1;
                }
                selectionMoved = true;
            }
            this.pendingEvent = null;
            // Recomputed each frame: while online on a non-compact device, selecting an item whose
            // text names a type-2 channel makes key 5 carry event code 1000 for that channel, the
            // code onEvent handles.
            if (Screen.isOnline() && !Device.isCompact() && Accessors.getSelectedIndex(this) != -1) {
                Widget item = (Widget) Screen.elementAt(getItems(this), Accessors.getSelectedIndex(this));
                ChatChannel ch = Ui.findChannel(Accessors.getSession(), Ui.getText(item));
                if (ch != null && Host.getType(ch) == 2) {
                    this.pendingEvent = new Widget(Captions.getCaption(), this, 1000, ch);
                }
            }
            if (selectionMoved) {
                // Keeps the selected cell near screen centre: index 3 with 60-pixel cells on a 240
                // screen gives 180+60-120 = 120, then clamped to 0..scrollMax.
                int offset = Accessors.getSelectedIndex(this) * getCellWidth(this) + getCellWidth(this)
                        - Screen.getScreenWidth() / 2;
                scrollOffset = offset;
                if (offset > getScrollMax()) {
                    scrollOffset = getScrollMax();
                }
                if (getScrollOffset() < 0) {
                    scrollOffset = 0;
                }
                // The displayed scroll snaps only at the first and last items; between them
                // advance eases it over.
                if (Accessors.getSelectedIndex(this) == ItemUtil.size(getItems(this)) - 1
                        || Accessors.getSelectedIndex(this) == 0) {
                    scrollTarget = getScrollOffset();
                }
            }
            // Hit area is leftMargin, topMargin, scrollLimit wide and cellHeight tall; a release
            // outside it, with no drag in progress, hides the bar and clears the drag state.
            if (!getDirty(this) && CellTable.isPointerReleased()
                    && !HitTest.isPointerIn(getLeftMargin(this), getTopMargin(this), getScrollLimit(this), getCellHeight(this))
                    && !isActive(this)) {
                // a tap outside the bar closes the menu
                this.result = 0;
                this.pauseTimer = 0;
                this.active = false;
                this.visible = false;
                main.GameCanvas.pointerLocked = false;
            } else {
                if (Host.isPointerPressed()) {
                    if (!isActive(this) && HitTest.isPointerIn(getLeftMargin(this), getTopMargin(this),
                            getScrollLimit(this), getCellHeight(this))) {
                        // Filling every slot with the press X makes the first drag delta 0.
                        for (int i = 0; i < getHistory(this).length; i++) {
                            getHistory(this)[i] = Controller.getPointerX();
                        }
                        this.result = Controller.getPointerX();
                        this.active = true;
                        this.reversed = getDrift(this) != 0;
                        this.drift = 0;
                    } else if (isActive(this)) {
                        this.pauseTimer = getPauseTimer(this) + 1;
                        // A hold of more than 5 frames without moving from the press X selects the
                        // cell under the pointer: scroll 60, pointer 100 and margin 1 give
                        // (60+100-1)/60 = 2.
                        if (getPauseTimer(this) > 5 && getResult(this) == Controller.getPointerX()
                                && !getReversed(this)) {
                            this.result = -1000;
                            this.selectedIndex = (getScrollOffset() + Controller.getPointerX() - getLeftMargin(this))
                                    / getCellWidth(this);
                        }
                        // Movement since the last frame; any movement drops the selection, which
                        // makes this a drag.
                        int drift2 = Controller.getPointerX() - getHistory(this)[0];
                        if (drift2 != 0 && Accessors.getSelectedIndex(this) != -1) {
                            this.selectedIndex = -1;
                        }
                        for (int i2 = getHistory(this).length - 1; i2 > 0; i2--) {
                            getHistory(this)[i2] = getHistory(this)[i2 - 1];
                        }
                        getHistory(this)[0] = Controller.getPointerX();
                        // The real offset moves against the pointer and is clamped, while
                        // scrollTarget follows freely, so the drawn bar can overshoot.
                        int next = getScrollOffset() - drift2;
                        scrollOffset = next;
                        if (next < 0) {
                            scrollOffset = 0;
                        }
                        if (getScrollOffset() > getScrollMax()) {
                            scrollOffset = getScrollMax();
                        }
                        // dragging past either end moves at half speed
                        int step;
                        if (getScrollTarget() >= 0) {
                            step = drift2;
                            if (getScrollTarget() > getScrollMax()) {
                                step = drift2 / 2;
                            }
                        } else {
                            step = drift2 / 2;
                        }
                        scrollTarget = getScrollTarget() - step;
                    }
                }
                if (CellTable.isPointerReleased() && isActive(this)) {
                    int pointerX = Controller.getPointerX();
                    int lastX = getHistory(this)[0];
                    main.GameCanvas.pointerLocked = false;
                    // Tap test: pointer within 20 pixels of both the last sample and the press
                    // point. A tap snaps the offset to what is drawn, selects the cell under the
                    // pointer, and runs it after ten advance frames.
                    if (Screen.abs(pointerX - lastX) < 20
                            && Screen.abs(Controller.getPointerX() - getResult(this)) < 20
                            && !getReversed(this)) {
                        this.drift = 0;
                        scrollOffset = getScrollTarget();
                        this.result = -1000;
                        this.selectedIndex = (getScrollOffset() + Controller.getPointerX() - getLeftMargin(this))
                                / getCellWidth(this);
                        this.pauseTimer = 0;
                        this.state = 10;
                    } else if (Accessors.getSelectedIndex(this) != -1 && getPauseTimer(this) > 5) {
                        this.pauseTimer = 0;
                        this.state = 1;
                    } else if (Accessors.getSelectedIndex(this) == -1 && !getReversed(this)) {
                        // A plain drag that overshot snaps the real offset back to the nearest
                        // end, and advance eases the drawn bar after it.
                        if (getScrollTarget() < 0) {
                            scrollOffset = 0;
                        } else if (getScrollTarget() > getScrollMax()) {
                            scrollOffset = getScrollMax();
                        } else {
                            // Sum of the last three deltas, equal to pointer X minus history[2].
                            // Above 10 in either direction it becomes a fling of 1000 hundredths
                            // against the drag; 10 or less gives no fling.
                            int velocity = Controller.getPointerX() - getHistory(this)[0]
                                    + (getHistory(this)[0] - getHistory(this)[1])
                                    + (getHistory(this)[1] - getHistory(this)[2]);
                            int fling;
                            if (velocity > 10) {
                                fling = 10;
                            } else if (velocity < -10) {
                                fling = -10;
                            } else {
                                fling = 0;
                            }
                            this.drift = -fling * 100;
                        }
                    }
                    this.active = false;
                    this.pauseTimer = 0;
                    main.GameCanvas.pointerLocked = false;
                }
                // Runs for every frame that does not close the bar, pressed or not.
                Ui.releasePointer();
                Actions.endFrame();
            }
        }
    }

    @Override
    public final void onEvent(int compact, Object arg) {
        // Other event codes are ignored. For 1000, the items are replaced with one entry per
        // session channel (code 12001 carrying its index) plus two fixed entries with codes 12006
        // and 12008, after the target is recorded as the session's active channel.
        if (compact == 1000) {
            ChatChannel target = (ChatChannel) arg;
            Timing.clear(getItems(this));
            StringTable.putName(Accessors.getSession(), Ui.getName(target));
            Texts.setActive(ChannelStore.getChannels(Accessors.getSession()), target);
            int i = 0;
            while (i < ItemUtil.size(ChannelStore.getChannels(Accessors.getSession()))) {
                ChatChannel ch2 = (ChatChannel) Screen.elementAt(ChannelStore.getChannels(Accessors.getSession()), i);
                Layout.addElement(getItems(this), new Widget(Ui.getName(ch2), null, 12001, new Integer(i)));
                i++;
            }
            Layout.addElement(getItems(this), new Widget(Layout.getCaption(), null, 12006, null));
            Layout.addElement(getItems(this), new Widget(Strings.getCaption(), null, 12008, null));
            int i2 = 0;
            while (i2 < ItemUtil.size(getItems(this))) {
                Widget item = (Widget) Screen.elementAt(getItems(this), i2);
                // Same wrapping rule as setItems, so the new labels fit 8 pixels inside a cell.
                if (Host.stringWidth(ViewHelper.getFont(), Ui.getText(item)) > getCellWidth(this) - 8) {
                    item.lines = ItemUtil.wrapText(ViewHelper.getFont(), Ui.getText(item), getCellWidth(this) - 8);
                }
                i2++;
            }
            // scrollMax follows the new item count, but leftMargin and scrollLimit keep the values
            // setItems computed.
            scrollMax = ItemUtil.size(getItems(this)) * getCellWidth(this) - Screen.getScreenWidth();
            if (scrollMax < 0) {
                scrollMax = 0;
            }
            // Recentres on the current selection exactly as update does after a key step, snapping
            // the displayed scroll only at the first or last item.
            int offset = Accessors.getSelectedIndex(this) * getCellWidth(this) + getCellWidth(this)
                    - Screen.getScreenWidth() / 2;
            scrollOffset = offset;
            if (offset > getScrollMax()) {
                scrollOffset = getScrollMax();
            }
            if (getScrollOffset() < 0) {
                scrollOffset = 0;
            }
            if (Accessors.getSelectedIndex(this) == ItemUtil.size(getItems(this)) - 1
                    || Accessors.getSelectedIndex(this) == 0) {
                scrollTarget = getScrollOffset();
            }
        }
    }
}
