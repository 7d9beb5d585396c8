/*
 * A text bubble that sits above a cell and can step through several pages. create wraps the text
 * to the bubble's capacity, copies the owner cell's position, sets a lifetime and a pop-in offset,
 * links the cell back to the bubble, and registers the bubble with the board. open splits text
 * into pages. When there is more than one page, it stores the page list and a Widget that later
 * delivers message 8000, and onMessage builds the next page from them. Each update follows the
 * owner cell, counts down both timers and hands the bubble to attach once it should go. The static
 * current field is shared by all bubbles.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;

import app.main2.ConfigValues;

import app.ui.ComparisonUtil;
import ui.Fonts;

import lib.GraphicsUtil;
import lib.Strings;

import main.TimeSource;

/**
 * Text bubble drawn above a cell, optionally split over several pages.
 */
public final class PageWidget extends BaseAnimator implements unnamed.Listener2 {

    /** Currently-visible page. */
    public static PageWidget current;

    /**
     * create lowers this to 64 for measured text under 10, then sets 128 when the page size is
     * 128; that second check runs last, so it wins.
     */
    private int capacity    = 100; // bubble width
    private String[] lines;        // wrapped text lines
    /**
     * Decremented once per update and held at 0; reaching 0 is one of the conditions that triggers
     * attach in update.
     */
    private int selected;          // remaining lifetime
    /**
     * Starts at 7 and drops to 1 over six updates; draw adds it to every y, so the bubble rises
     * six pixels as it settles.
     */
    private int timer;             // pop-in offset
    private int x;
    private int y;
    /**
     * Owner width plus 10, refreshed in update; draw subtracts it to lift the bubble clear of the
     * cell.
     */
    private int width;
    private Cell owner;
    private int pageNumber;        // current page (0-based)
    private String[] pageNames;    // text of all pages
    public Widget loader;          // advances to the next page

    private static final short[] codeTable = {0x0861};

    static {
        Strings.setup(41);
        lib.GuardedAccessors2.initialize();
    }

    public static PageWidget create(String text, int subject, Cell startCell) {
        PageWidget pw = new PageWidget();
        int len = FieldAccessors.measure(text);
        if (len < 10)
            pw.capacity = 64;

        if (game.main.GuardedAccessors.pageSize() == 128)
            pw.capacity = 128;

        // Wrap width is capacity minus 10, e.g. 90 for the default 100.
        pw.lines = GraphicsUtil.wrapText(lib.GuardedAccessors2.getKey(), text, capacityOf(pw) - 10);
        pw.selected = subject;
        pw.owner = startCell;
        pw.x = ChainHelper.getX(startCell);
        pw.y = ui.GuardedAccessors.getY(startCell);
        // The back-link lets update compare ComparisonUtil.getOwner for this cell with the bubble.
        startCell.page = pw;
        pw.timer = 7;

        Board.register(ui.GuardedAccessors.getRegistry(), pw);

        return pw;
    }

    /**
     * Splits {@code text} into pages and shows the first one. With more than
     * one page, a widget is attached that moves on to the next page on
     * message 8000.
     */
    public static void open(String text, Cell owner) {
        short[] code = codeTable();
        int seedC = frameOf(TimeSource.getSeedC());
        // The second argument to decodeLines is decoded from the code table with three values
        // taken through frameOf; pages holds what decodeLines returns for text.
        String[] pages = TimeSource.decodeLines(text, decodeSlice(code, 0x1ac1e7 ^ frameOf(ComparisonUtil.getSeedA()),
                                            0x1aba7f ^ frameOf(game.main.GuardedAccessors.getSeedB()),
                                            0x1ac109 ^ seedC), 0);
        // One page needs no loader and leaves current unchanged.
        if (pages.length == 1) {
            BoardLayout.createPage(pages[0], /*duration*/ 1000, owner);
        } else {
            // 1000 becomes the lifetime, so this page lasts 1000 updates unless replaced.
            PageWidget active = BoardLayout.createPage(pages[0], /*duration*/ 1000, owner);
            current = active;
            active.pageNumber = 0;
            // The page list and loader go on whatever Strings.currentPage() returns; onMessage
            // reads from the same call.
            Strings.currentPage().pageNames = pages;
            Strings.currentPage().loader = new Widget(ui.GuardedAccessors.getRootTarget(), Strings.currentPage(), /*msg*/ 8000, null);
        }
    }

    public static void cinitclone() {}

    /**
     * Only forgets the reference; the bubble itself stays registered.
     */
    public static void clears() {
        current = null;
    }

    /**
     * Each accessor below returns the field only when its verify check passes, otherwise 0 or
     * null.
     */
    public static int xOf(Object o) {
        int r = 0;
        if (Timing.verify() >= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.x;
        }
        return r;
    }

    public static String[] pageNamesOf(Object o) {
        String[] r = null;
        if (Board.verify() <= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.pageNames;
        }
        return r;
    }

    public static int yOf(Object o) {
        int r = 0;
        if (ResourceLookup.verify() >= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.y;
        }
        return r;
    }

    public static int widthOf(Object o) {
        int r = 0;
        if (BoardLayout.verify() >= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.width;
        }
        return r;
    }

    public static int pageNumberOf(Object o) {
        int r = 0;
        if (Timing.verify() >= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.pageNumber;
        }
        return r;
    }

    public static int timerOf(Object o) {
        int r = 0;
        if (GuardedAccessors.verify() >= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.timer;
        }
        return r;
    }

    public static int selectedOf(Object o) {
        int r = 0;
        if (ChainHelper.verify() < 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.selected;
        }
        return r;
    }

    public static Cell ownerOf(Object o) {
        Cell r = null;
        if (ConfigValues.verify() <= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.owner;
        }
        return r;
    }

    /**
     * Returns ui.GuardedAccessors.getIndex of the object, which open folds into the decode
     * arguments.
     */
    public static int frameOf(Object o) {
        int r = 0;
        if (FieldAccessors.verify() >= 0) {
            r = ui.GuardedAccessors.getIndex(o);
        }
        return r;
    }

    public static int capacityOf(Object o) {
        int r = 0;
        if (BoardLayout.verify() > 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.capacity;
        }
        return r;
    }

    public static String[] linesOf(Object o) {
        String[] r = null;
        if (game.main.GuardedAccessors.verify() <= 0) {
            PageWidget pw = (PageWidget) o;
            r = pw.lines;
        }
        return r;
    }

    public static short[] codeTable() {
        short[] r = null;
        if (GuardedAccessors.verify() > 0) {
            r = codeTable;
        }
        return r;
    }

    public static String decodeSlice(Object fn, int address, int sceneKey, int flags) {
        String r = null;
        if (GuardedAccessors.verify() > 0) {
            // Returns null when the check fails, and open then passes that null to decodeLines.
            r = ComparisonUtil.decodeShorts((short[]) fn, address, sceneKey, flags);
        }
        return r;
    }

    @Override
    public final void update() {
        // Without an owner, position and width keep their last values.
        if (ownerOf(this) != null) {
            x = ChainHelper.getX(ownerOf(this));
            y = ui.GuardedAccessors.getY(ownerOf(this));
            width = lib.GuardedAccessors.getWidth(ownerOf(this)) + 10;
        }
        if (selectedOf(this) > 0) {
            selected = selectedOf(this) - 1;
        }
        if (timerOf(this) > 1) {
            timer = timerOf(this) - 1;
        }
        // Attach runs when the cell points to another bubble, when the cell has no bubble, or when
        // the lifetime has reached 0.
        if ((ownerOf(this) != null && ComparisonUtil.getOwner(ownerOf(this)) != null && ComparisonUtil.getOwner(ownerOf(this)) != this)
                || (ownerOf(this) != null && ComparisonUtil.getOwner(ownerOf(this)) == null)
                || selectedOf(this) == 0) {
            ui.GuardedAccessors.attach(GraphicsUtil.getHost(), /*node*/ this);
            ui.GuardedAccessors.attach(ui.GuardedAccessors.getRegistry(), /*node*/ this);
        }
    }

    @Override
    public final void onMessage(int message, Object param) {
        if (message == 8000) {
            int next = pageNumberOf(Strings.currentPage()) + 1;
            // Past the last page, the cell link and current are cleared and no new bubble is made.
            if (next >= pageNamesOf(Strings.currentPage()).length) {
                ownerOf(Strings.currentPage()).page = null;
                current = null;
            } else {
                // The next page inherits the remaining lifetime rather than a fresh 1000; with 400
                // left, the next page also gets 400.
                PageWidget pw = BoardLayout.createPage(pageNamesOf(Strings.currentPage())[next], /*duration*/ selectedOf(Strings.currentPage()), ownerOf(Strings.currentPage()));
                pw.pageNumber = next;
                pw.pageNames = pageNamesOf(Strings.currentPage());
                pw.loader = ui.GuardedAccessors.buildWidget(Strings.currentPage());
                current = pw;
            }
        }
    }

    @Override
    public final void draw(GraphicsHelper g) {
        int x = xOf(this);
        int y = yOf(this);
        game.main.GuardedAccessors.setColor(g, 16777215);
        // Top edge is y - width - 15 + timer - lines*12 - 10, height (lines+1)*12; with y 200,
        // width 30, timer 1 and two lines, that is 122 and 36.
        ResourceLookup.drawPanel(g, x - capacityOf(this) / 2 - 1, y - widthOf(this) - 15 + timerOf(this) - linesOf(this).length * 12 - 10, capacityOf(this) + 2, (linesOf(this).length + 1) * 12 + 1, 12, 12);
        game.main.GuardedAccessors.setColor(g, 0);
        // Drawn one pixel narrower and one shorter than the panel, in colour 0 over the 16777215
        // panel.
        CellTable.drawCell(g, x - capacityOf(this) / 2 - 1, y - widthOf(this) - 15 + timerOf(this) - linesOf(this).length * 12 - 10, capacityOf(this) + 1, (linesOf(this).length + 1) * 12, 12, 12);
        // Icon 941 sits three pixels left of centre, just below the box at y - width - 15 + timer
        // + 2.
        ConfigValues.drawIcon(g, 941, x - 3, y - widthOf(this) - 15 + timerOf(this) + 2, 0, 17);
        for (int i = 0; i < linesOf(this).length; i++) {
            ui.GuardedAccessors.drawLabel(Fonts.getFontTable(), g, linesOf(this)[i], x, y - widthOf(this) - 15 + timerOf(this) + i * 12 - linesOf(this).length * 12 - 4, 2);
        }
    }
}
