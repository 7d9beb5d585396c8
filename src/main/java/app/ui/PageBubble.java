/*
 * Shows a word-wrapped text bubble that rides above a board cell and can step through several
 * pages of text. create sizes and wraps the text, binds the bubble to its cell and registers it on
 * a queue. start splits the text into pages, shows the first, and keeps the page list and an
 * event-8000 timer on the cursor bubble from CursorState. onEvent then opens each later page in
 * turn. update follows the cell and counts delay and frames down, and render draws the box from
 * those fields. The static current points at the page now shown.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import game.main.Splitter;
import game.main.CellRegistry;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.FlagSource;

import main.TimeSource;
import main.CursorState;

import unnamed.FieldAccessors;
import unnamed.DepthGuard;
import unnamed.ScreenHelper;
import unnamed.GameStateHelper;

public final class PageBubble extends Trigger implements Selectable {
    /**
     * Holds the page now shown in a multi-page run; onEvent and clears set it back to null.
     */
    public static PageBubble current;
    private static final short[] codes;
    public Sprite timer;
    private int width = 100;
    private int delay;
    private int frames;
    private String[] lines;
    private int offsetY;
    private int anchorX;
    private int anchorY;
    private Cell2 target;
    private String[] pages;
    private int index;

    /**
     * Width starts at 100, falls to 64 for text under 10 characters, and is forced to 128 when the
     * display mode is 128; the mode test runs last, so it wins.
     */
    public static PageBubble create(String s, int i, Cell2 cell) {
        PageBubble pageBubble = new PageBubble();
        if (FieldAccessors.lengthOf(s) < 10) {
            pageBubble.width = 64;
        }
        if (ScreenHelper.getDisplayMode() == 128) {
            pageBubble.width = 128;
        }
        // Wraps to width minus 10, giving 90 pixels per line at the default width or 54 for short
        // text.
        pageBubble.lines = TextWrapper.wrapText(ChainHelper.getTextFont(), s, getWidth(pageBubble) - 10);
        pageBubble.delay = i;
        pageBubble.target = cell;
        pageBubble.anchorX = ScreenHelper.getCellX(cell);
        pageBubble.anchorY = CellRegistry.getCellY(cell);
        // Makes the cell point back at this bubble, which ties the two together for as long as the
        // bubble is shown.
        cell.motion = pageBubble;
        // Starts the slide-in offset at 7; update lowers it by one per call until it reaches 1.
        pageBubble.frames = 7;
        CellRegistry.register(AlertHelper.getQueueB(), pageBubble);
        return pageBubble;
    }

    public static void start(String s, Cell2 cell) {
        short[] codeTable = getCodes();
        int seedHash = getSlotCount(TimeSource.getSeed());
        // Mixes three slot counts into fixed constants to build the separator for splitString.
        String[] split = Splitter.splitString(s, decodeString(codeTable, 0x1ac608 ^ getSlotCount(GraphicsUtil.getKeyA()), 0x1ab9ed ^ getSlotCount(ConfigValues.getKeyB()), 0x1ab4e5 ^ seedHash), 0);
        // Text with a single part opens one page and gets no timer or page list.
        if (split.length == 1) {
            BoardLayout.openPage(split[0], 1000, cell);
            return;
        }
        PageBubble openPage = BoardLayout.openPage(split[0], 1000, cell);
        current = openPage;
        openPage.index = 0;
        // The page array and its timer live on the cursor bubble, not on the page just opened;
        // onEvent reads them back from there.
        CursorState.getCursor().pages = split;
        // The 8000 passed here is the event code that onEvent answers.
        CursorState.getCursor().timer = new Sprite(GameStateHelper.getViewPort(), CursorState.getCursor(), 8000, null);
    }

    @Override
    public final void update() {
        if (getTarget(this) != null) {
            this.anchorX = ScreenHelper.getCellX(getTarget(this));
            this.anchorY = CellRegistry.getCellY(getTarget(this));
            // Places the bubble 10 pixels above the top of the target's height.
            this.offsetY = Timing.getHeight(getTarget(this)) + 10;
        }
        if (getDelay(this) > 0) {
            this.delay = getDelay(this) - 1;
        }
        if (getFrames(this) > 1) {
            this.frames = getFrames(this) - 1;
        }
        // The bubble goes to TimeSource.schedule on both queues once its cell has no motion owner,
        // or has one other than this bubble, or its delay has reached 0.
        if ((getTarget(this) != null && AlertHelper.getOwner(getTarget(this)) != null && AlertHelper.getOwner(getTarget(this)) != this) || (getTarget(this) != null && AlertHelper.getOwner(getTarget(this)) == null) || getDelay(this) == 0) {
            TimeSource.schedule(GraphicsUtil.getQueueA(), this);
            TimeSource.schedule(AlertHelper.getQueueB(), this);
        }
    }

    @Override
    public final void onEvent(int i, Object obj) {
        // Each 8000 event moves to the next page. With 3 pages and index 2, nextIndex 3 is at
        // least 3, so the cell's motion and current are cleared.
        if (i == 8000) {
            int nextIndex = getIndex(CursorState.getCursor()) + 1;
            if (nextIndex >= getPages(CursorState.getCursor()).length) {
                getTarget(CursorState.getCursor()).motion = null;
                current = null;
                return;
            }
            // The next page keeps the cursor's delay and target and gets the same page array and a
            // new sprite.
            PageBubble openPage = BoardLayout.openPage(getPages(CursorState.getCursor())[nextIndex], getDelay(CursorState.getCursor()), getTarget(CursorState.getCursor()));
            openPage.index = nextIndex;
            openPage.pages = getPages(CursorState.getCursor());
            openPage.timer = BoardLayout.createSprite(CursorState.getCursor());
            current = openPage;
        }
    }

    @Override
    public final void render(Graphics3 graphics3) {
        int anchorX = getAnchorX(this);
        int anchorY = getAnchorY(this);
        AlertHelper.setColor(graphics3, 16777215);
        // The box rises by 12 pixels for each line. With 2 lines and base = anchorY - offsetY - 15
        // + frames, the top is base - 34 and the height is 37. The white fill is one pixel wider
        // and taller than the black outline drawn next.
        CellTable.fillRoundRect(graphics3, (anchorX - (getWidth(this) / 2)) - 1, ((((anchorY - getOffsetY(this)) - 15) + getFrames(this)) - (getLines(this).length * 12)) - 10, getWidth(this) + 2, (getLines(this).length * 12) + 13, 12, 12);
        AlertHelper.setColor(graphics3, 0);
        GameStateHelper.drawRoundRect(graphics3, (anchorX - (getWidth(this) / 2)) - 1, ((((anchorY - getOffsetY(this)) - 15) + getFrames(this)) - (getLines(this).length * 12)) - 10, getWidth(this) + 1, (getLines(this).length * 12) + 12, 12, 12);
        // Frame 941 is drawn just below the box, 2 pixels under base.
        AlertHelper.drawFrame(graphics3, 941, anchorX - 3, (((anchorY - getOffsetY(this)) - 15) + getFrames(this)) + 2, 0, 17);
        for (int i = 0; i < getLines(this).length; i++) {
            // Line i sits at base + 12i - 12n - 4, so with n = 2 the lines land at base - 28 and
            // base - 16.
            ResourceLookup.drawText(StringTable.getFont(), graphics3, getLines(this)[i], anchorX, (((((anchorY - getOffsetY(this)) - 15) + getFrames(this)) + (i * 12)) - (getLines(this).length * 12)) - 4, 2);
        }
    }

    public static void clears() {
        current = null;
    }

    public static void cinitclone() {
    }

    /**
     * The getters below each return a field only while an outside check holds, and otherwise 0 or
     * null.
     */
    public static int getWidth(Object obj) {
        if (TimeSource.getTicks() >= 0) {
            return ((PageBubble) obj).width;
        }
        return 0;
    }

    public static int getDelay(Object obj) {
        if (GameStateHelper.getState() >= 0) {
            return ((PageBubble) obj).delay;
        }
        return 0;
    }

    public static int getFrames(Object obj) {
        if (DepthGuard.getDepth() > 0) {
            return ((PageBubble) obj).frames;
        }
        return 0;
    }

    /**
     * Returns null while FlagSource.getFlag() is 0 or more; getPages uses the same test.
     */
    public static String[] getLines(Object obj) {
        if (FlagSource.getFlag() >= 0) {
            return null;
        }
        return ((PageBubble) obj).lines;
    }

    static {
        // Runs once when the class loads: it fills the one-entry code table and sets up
        // CursorState and CellCounter.
        codes = new short[]{710};
        CursorState.setup(41);
        CellCounter.setup();
    }

    public static int getOffsetY(Object obj) {
        if (ResourceLookup.getCount() >= 0) {
            return ((PageBubble) obj).offsetY;
        }
        return 0;
    }

    public static int getAnchorX(Object obj) {
        if (StringTable.getLimit() <= 0) {
            return ((PageBubble) obj).anchorX;
        }
        return 0;
    }

    public static int getAnchorY(Object obj) {
        if (Timing.getTimeout() > 0) {
            return ((PageBubble) obj).anchorY;
        }
        return 0;
    }

    public static Cell2 getTarget(Object obj) {
        if (CursorState.getGuardState() <= 0) {
            return ((PageBubble) obj).target;
        }
        return null;
    }

    /**
     * Yields 0 whenever ScreenHelper.getMode() is 0 or more, so the key terms in start then add
     * nothing.
     */
    public static int getSlotCount(Object obj) {
        if (ScreenHelper.getMode() >= 0) {
            return 0;
        }
        return CellCounter.countCells(obj);
    }

    public static String[] getPages(Object obj) {
        if (FlagSource.getFlag() >= 0) {
            return null;
        }
        return ((PageBubble) obj).pages;
    }

    public static int getIndex(Object obj) {
        if (AlertHelper.getPriority() >= 0) {
            return ((PageBubble) obj).index;
        }
        return 0;
    }

    public static short[] getCodes() {
        if (TextWrapper.getStatus() >= 0) {
            return codes;
        }
        return null;
    }

    /**
     * Passes the table and three keys to ScreenHelper.decode only while CellTable.getStatus() is 0
     * or more.
     */
    public static String decodeString(Object obj, int i, int i2, int i3) {
        if (CellTable.getStatus() >= 0) {
            return ScreenHelper.decode((short[]) obj, i, i2, i3);
        }
        return null;
    }

    public PageBubble() {
    }
}
