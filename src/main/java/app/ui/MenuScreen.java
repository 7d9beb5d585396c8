/*
 * Runs a menu screen that combines a multi-tap text editor with two selector panels, a row list
 * and a column list, and a focus marker that moves between panels. All cursor and focus state
 * lives in static fields shared with the singleton, and every read goes through a guarded static
 * accessor that returns the field or a fallback of 0 or null. Key input reaches the code through
 * processPending, and button taps reach it through onEvent. Both update cursorRow, cursorCol and
 * focusedPanel, which paint then uses to pick three menu items and the labels to draw. The tables
 * that paint indexes are null until cinitclone runs, and clears returns all static state to that
 * empty condition.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.TextDecoder;
import game.CellTable;
import game.main.TextRenderer;
import app.main.ConfigLookup;
import game.main.MenuRenderer;

import app.ui.main.MenuData;

import java.io.PrintStream;

import lib.UiElements;
import lib.GraphicsUtil;
import lib.Input;
import lib.Painter;
import lib.Platform;

import main.ScreenMode;
import main.Bootstrap;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.DeviceInfo;
import unnamed.Frame;

public final class MenuScreen extends CanvasScreen implements MenuListener
{
    private static MenuScreen  instance;
    private static MultiTapEditor    screen;
    private static int         cursorRow;
    private static int         cursorCol;
    private static int         focusedPanel;
    private static int[][] cellTable;
    private static int[]   rowIndexes;
    private static int[]   columnIndexes;
    /**
     * Encoded error message, passed to TextDecoder together with three XOR-derived keys when paint
     * fails.
     */
    private static final short[] b64 = {1210, 1163, 1180, 1176, 1165, 1180, 1210, 1169, 1176, 1163, 1194, 1178,
            1163, 1239, 1161, 1176, 1168, 1175, 1165, 1233, 1232, 1219, 1241, 1225};
    private Sprite upButton;
    private Sprite downButton;
    /**
     * Set to 1 by the up button and 2 by the down button; onEvent compares it with focusedPanel
     * before moving a cursor.
     */
    private int selectionState = 0;

    static {
        Bootstrap.load(52);
        Bootstrap.run();
    }

    public MenuScreen() {
        // On a 128-pixel-wide device the dialog uses 128x120 at the left edge, so dialogX is
        // (128-128)/2 = 0. Other widths use 170x190, centred horizontally, with dialogY centred
        // against a 220-pixel height.
        if (DeviceInfo.screenWidth() == 128) {
            Platform.setSize(128, 120);
            Display.dialogX = (DeviceInfo.screenWidth() - 128) / 2;
            Display.dialogY = 0;
        }
        else {
            Platform.setSize(170, 190);
            Display.dialogX = (DeviceInfo.screenWidth() - 170) / 2;
            Display.dialogY = (Timing.screenHeight() - 220) / 2;
        }
        cursorRow = 1;
        MultiTapEditor editor = new MultiTapEditor();
        screen = editor;
        editor.initialText = UiElements.defaultText();
        // A lastKey of 100 becomes 60 on 128-wide screens further down.
        screen().lastKey = 100;
        screen().flags = BoardLayout.boardX() + 45;
        // This later assignment is the one that takes effect: the editor is centred horizontally
        // on the board, half the board width minus half the editor width.
        screen().flags = BoardLayout.boardX() + Panels.boardWidth() / 2 - ChainHelper.widthOf(screen()) / 2;
        screen().timerTicks = GraphicsUtil.boardY() + 62;
        if (DeviceInfo.screenWidth() == 128) {
            screen().lastKey = 60;
        }
        screen().depth = 26;
        screen().repaintNeeded = true;
        // The editor is registered as child 0, so it receives input and drawing as part of the UI
        // tree.
        UiElements.addChild(screen(), 0);
        cursorRow = 1;
        cursorCol = 0;
        // The ids 8000 to 8003 passed to each Sprite are the event codes that come back to onEvent
        // when that sprite is activated.
        secondItem = new Sprite(Input.menuImage(), this, 8000, null);
        firstItem = new Sprite(Frame.secondaryImage(), this, 8001, null);
        // Both buttons are centred on the board. The up button sits at boardY+100 and the down
        // button 40 pixels lower, at boardY+140.
        upButton = new Sprite(Board.buttonImage(), this, 8002, null,
                BoardLayout.boardX() + Panels.boardWidth() / 2 - Panels.buttonWidth() / 2, GraphicsUtil.boardY() + 70 + 30);
        downButton = new Sprite(Board.buttonImage(), this, 8003, null,
                BoardLayout.boardX() + Panels.boardWidth() / 2 - Panels.buttonWidth() / 2, GraphicsUtil.boardY() + 70 + 70);
        thirdItem = ScreenMode.createSelector(screen());
    }
    
    /**
     * Lazily creates the singleton. Because the check goes through instance(), a guard value that
     * is not negative makes it report null and a new screen is built on every call.
     */
    public static MenuScreen getInstance() {
        if (instance() == null) {
            MenuScreen.instance = new MenuScreen();
        }
        return instance();
    }

    /**
     * Fills the lookup tables used by paint. cellTable has 2 rows of 4 item indexes, rowIndexes is
     * {9, 0} because rows[1] keeps Java's default of 0, and columnIndexes is {10, 1}. paint
     * indexes these with the cursors, so it must be called before the first paint.
     */
    public static void cinitclone() {
        cellTable = new int[][] { { 11, 26, 27, 28 }, { 2, 23, 24, 25 } };
        int[] rows = new int[2];
        rows[0] = 9;
        rowIndexes = rows;
        columnIndexes = new int[] { 10, 1 };
    }

    /**
     * Drops the singleton and the editor and zeroes the cursors. After this, paint throws until
     * cinitclone is called again.
     */
    public static void clears() {
        instance = null;
        screen = null;
        cursorRow = 0;
        cursorCol = 0;
        focusedPanel = 0;
        cellTable = null;
        rowIndexes = null;
        columnIndexes = null;
    }
    
    @Override
    public final void onPause() {
        // animTick counts up each call and restarts at 100 once it passes three screen widths plus
        // 100. For example, with a 240-wide screen the limit is 820, so tick 821 is stored as 100.
        int tick = FieldAccessors.animTick() + 1;
        Display.animTick = tick;
        if (tick > DeviceInfo.screenWidth() * 3 + 100) {
            Display.animTick = 100;
        }
        // On wide screens in extra mode, three sprites are pinned 26 pixels above the bottom edge
        // at x offsets of -160, -35 and +88 from the centre.
        if (ScreenMode.showExtra() && DeviceInfo.screenWidth() >= 320) {
            if (Board.boardSprite(this) != null) {
                Board.boardSprite(this).x = DeviceInfo.screenWidth() / 2 - 160;
                Board.boardSprite(this).y = Timing.screenHeight() - 26;
            }
            if (Frame.secondSprite(this) != null) {
                Frame.secondSprite(this).x = DeviceInfo.screenWidth() / 2 - 35;
                Frame.secondSprite(this).y = Timing.screenHeight() - 26;
            }
            if (AlertHelper.thirdSprite(this) != null) {
                AlertHelper.thirdSprite(this).x = DeviceInfo.screenWidth() / 2 + 88;
                AlertHelper.thirdSprite(this).y = Timing.screenHeight() - 26;
            }
        }
        if (downButtonOf(this) != null) {
            Widgets.updateSprite(downButtonOf(this));
        }
        if (upButtonOf(this) != null) {
            Widgets.updateSprite(upButtonOf(this));
        }
    }
    
    @Override
    public final void onKey(final int k) {
        // Keys go straight to the editor, so typed text reaches it whatever panel is focused.
        MenuRenderer.handleKey(screen(), k);
    }
    
    @Override
    public final void onEvent(final int e, final Object source) {
        switch (e) {
            case 8000: {
                // Opens an entry for the selected cell, using the current row and the cell value
                // at cellTable[row][col].
                Platform.showEntry(MenuData.configSetting(), ChainHelper.chainOf(screen()), cursorRow(),
                        cellTable()[cursorRow()][cursorCol()]);
                break;
            }
            case 8001: {
                // If the current target is active it is replaced by the null sprite. Otherwise the
                // target is released.
                if (GraphicsUtil.isActive(Board.currentTarget())) {
                    Board.setTarget(Widgets.nullSprite());
                    break;
                }
                TextRenderer.release(Board.currentTarget());
                break;
            }
            case 8002: {
                // Focuses the row panel and moves the row cursor up by one. Going below 0 wraps to
                // the last label, so row 0 with 3 labels becomes 2.
                this.selectionState = 1;
                MenuScreen.focusedPanel = 1;
                if (selectionStateOf(this) == focusedPanel()) {
                    int row = cursorRow() - 1;
                    MenuScreen.cursorRow = row;
                    if (row < 0) {
                        MenuScreen.cursorRow = MenuData.labels().length - 1;
                    }
                }
                break;
            }
            case 8003: {
                // Focuses the column panel and advances the column, wrapping past the last entry
                // of the first grid row back to 0.
                this.selectionState = 2;
                MenuScreen.focusedPanel = 2;
                if (selectionStateOf(this) == focusedPanel()) {
                    int col = cursorCol() + 1;
                    MenuScreen.cursorCol = col;
                    if (col > CellTable.grid()[0].length - 1) {
                        MenuScreen.cursorCol = 0;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    public final void paint(final ScaledGraphics g) {
        try {
            Timing.beginPaint(g);
            Backgrounds.fillPanel(BoardLayout.boardX(), GraphicsUtil.boardY(), Panels.boardWidth(), Painter.backgroundColor(), g);
            // Row spacing for the focus arrows and labels, halved on 128-wide screens.
            int ih = 40;
            if (DeviceInfo.screenWidth() == 128) {
                ih = 20;
            }
            // The three drawn items come from the cell at the cursor plus the row's entries in
            // rowIndexes and columnIndexes. For example, row 1 and column 2 select items 24, 0 and
            // 1.
            final int itemIndex = cellTable()[cursorRow()][cursorCol()];
            final int rowItem = rowIndexes()[cursorRow()];
            final int columnItem = columnIndexes()[cursorRow()];
            final MenuItem mi1 = MenuRenderer.menuItems()[itemIndex];
            final MenuItem mi2 = MenuRenderer.menuItems()[rowItem];
            final MenuItem mi3 = MenuRenderer.menuItems()[columnItem];
            final int centerX = DeviceInfo.screenWidth() / 2;
            final int itemY = GraphicsUtil.boardY() + 50;
            // Each layout()[0][k] triple gives an index into the item's codes, an x offset from
            // screen centre and a y offset subtracted from itemY. The chosen code also supplies
            // its own sprite, x adjustment and height.
            AlertHelper.drawSprite(g, Platform.asShort(Widgets.itemCodes(mi1)[Widgets.layout()[0][0][0]]),
                    Widgets.layout()[0][0][1] + centerX + ConfigLookup.asByte(Widgets.itemCodes(mi1)[Widgets.layout()[0][0][0]]),
                    itemY - Widgets.layout()[0][0][2] + Widgets.heightOf(Widgets.itemCodes(mi1)[Widgets.layout()[0][0][0]]), 0, 0);
            AlertHelper.drawSprite(g, Platform.asShort(Widgets.itemCodes(mi2)[Widgets.layout()[0][1][0]]),
                    Widgets.layout()[0][1][1] + centerX + ConfigLookup.asByte(Widgets.itemCodes(mi2)[Widgets.layout()[0][1][0]]),
                    itemY - Widgets.layout()[0][1][2] + Widgets.heightOf(Widgets.itemCodes(mi2)[Widgets.layout()[0][1][0]]), 0, 0);
            AlertHelper.drawSprite(g, Platform.asShort(Widgets.itemCodes(mi3)[Widgets.layout()[0][2][0]]),
                    Widgets.layout()[0][2][1] + centerX + ConfigLookup.asByte(Widgets.itemCodes(mi3)[Widgets.layout()[0][2][0]]),
                    itemY - Widgets.layout()[0][2][2] + Widgets.heightOf(Widgets.itemCodes(mi3)[Widgets.layout()[0][2][0]]), 0, 0);
            if (!ScreenMode.showExtra()) {
                // blinking arrows beside the focused panel
                for (int i2 = 0; i2 < UiElements.menuEntries().length; ++i2) {
                    if (focusedPanel() == i2) {
                        int offset = 0;
                        if (i2 > 0) {
                            offset = -5;
                        }
                        // Arrows on each side of the focused panel shift 1 pixel inward on ticks
                        // 4, 5 and 6 of every 7, which makes them blink. With ih 40 and panel 1, y
                        // is boardY+76+40-5 = boardY+111.
                        AlertHelper.drawSprite(g, 989, BoardLayout.boardX() + 10 + ((Frame.frameTick() % 7 > 3) ? 1 : 0),
                                GraphicsUtil.boardY() + 76 + i2 * ih + offset, 2, UiElements.anchor());
                        AlertHelper.drawSprite(g, 989, BoardLayout.boardX() + Panels.boardWidth() - 15 - ((Frame.frameTick() % 7 > 3) ? 1 : 0),
                                GraphicsUtil.boardY() + 76 + i2 * ih + offset, 0, UiElements.anchor());
                    }
                }
            }
            if (ScreenMode.showExtra()) {
                // In extra mode the buttons themselves show the current label and grid text.
                // Otherwise boxes are drawn and the text is drawn beside them.
                upButtonOf(this).label = MenuData.labels()[cursorRow()];
                Painter.paintSprite(upButtonOf(this), g);
                downButtonOf(this).label = CellTable.grid()[cursorRow()][cursorCol()];
                Painter.paintSprite(downButtonOf(this), g);
            }
            else {
                Panels.drawBox(UiElements.spriteX(upButtonOf(this)), UiElements.spriteY(upButtonOf(this)),
                        AlertHelper.spriteWidth(upButtonOf(this)), UiElements.spriteHeight(upButtonOf(this)), g);
                if (focusedPanel() == 1) {
                    // The focused panel gets a border drawn at highlight alpha and its box drawn
                    // again over it. The alpha is reset to 0 at the end of paint, so the highlight
                    // does not leak into the next frame.
                    AlertHelper.setAlpha(g, MenuData.highlightAlpha());
                    MenuRenderer.drawBorder(g, UiElements.spriteX(upButtonOf(this)), UiElements.spriteY(upButtonOf(this)),
                            AlertHelper.spriteWidth(upButtonOf(this)), UiElements.spriteHeight(upButtonOf(this)));
                    Panels.drawBox(UiElements.spriteX(upButtonOf(this)), UiElements.spriteY(upButtonOf(this)),
                            AlertHelper.spriteWidth(upButtonOf(this)), UiElements.spriteHeight(upButtonOf(this)), g);
                }
                Panels.drawBox(UiElements.spriteX(downButtonOf(this)), UiElements.spriteY(downButtonOf(this)),
                        AlertHelper.spriteWidth(downButtonOf(this)), UiElements.spriteHeight(downButtonOf(this)), g);
                if (focusedPanel() == 2) {
                    AlertHelper.setAlpha(g, MenuData.highlightAlpha());
                    MenuRenderer.drawBorder(g, UiElements.spriteX(downButtonOf(this)), UiElements.spriteY(downButtonOf(this)),
                            AlertHelper.spriteWidth(downButtonOf(this)), UiElements.spriteHeight(downButtonOf(this)));
                    Panels.drawBox(UiElements.spriteX(downButtonOf(this)), UiElements.spriteY(downButtonOf(this)),
                            AlertHelper.spriteWidth(downButtonOf(this)), UiElements.spriteHeight(downButtonOf(this)), g);
                }
                TextRenderer.drawText(Widgets.font(), g, MenuData.labels()[cursorRow()], BoardLayout.boardX() + 85,
                        GraphicsUtil.boardY() + 66 + ih, 2);
                // (ih << 1) places the column text one row spacing below the row text.
                TextRenderer.drawText(Widgets.font(), g, CellTable.grid()[cursorRow()][cursorCol()], BoardLayout.boardX() + 85,
                        (ih << 1) + (GraphicsUtil.boardY() + 66), 2);
            }
            // The editor is re-centred on every frame, so a change in its width takes effect at
            // the next paint.
            screen().flags = BoardLayout.boardX() + Panels.boardWidth() / 2 - ChainHelper.widthOf(screen()) / 2;
            screen().timerTicks = GraphicsUtil.boardY() + 62;
            screen().hint = UiElements.defaultText();
            Panels.drawPanel(screen(), g);
            super.paint(g);
            AlertHelper.setAlpha(g, 0);
        }
        catch (Exception ex) {
            // decode the stored error message and print it
            final PrintStream err = Platform.stderr();
            final short[] data = b64();
            // A null table from a guarded accessor, or an index out of range, lands here. The
            // message is decoded with three keys, each formed by XOR of a constant with an object
            // id, and then printed before the exception is logged.
            final int seed = idOf(UiElements.defaultSprite());
            ChainHelper.printError(err, BoardLayout.finishText(new StringBuffer(decodeText(data,
                    0x1aaf40 ^ idOf(GraphicsUtil.errorTag()),
                    0x1ab9d2 ^ idOf(DeviceInfo.errorCode()), 0x1acd92 ^ seed))));
            Painter.logException(ex);
        }
    }
    
    @Override
    public final void processPending() {
        // Keys 2 and 8 move focus between panels, wrapping at both ends. For example, with 3
        // entries, focus 0 and key 2 give -1, which wraps to 2.
        if (Input.keys()[2]) {
            int panel = focusedPanel() - 1;
            MenuScreen.focusedPanel = panel;
            if (panel < 0) {
                MenuScreen.focusedPanel = UiElements.menuEntries().length - 1;
            }
        }
        if (Input.keys()[8]) {
            int panel = focusedPanel() + 1;
            MenuScreen.focusedPanel = panel;
            if (panel >= UiElements.menuEntries().length) {
                MenuScreen.focusedPanel = 0;
            }
        }
        // Panel 0 rebuilds the selector on every pass, while panel 1 clears it. thirdItem
        // therefore exists only while the editor panel is focused.
        if (focusedPanel() == 0) {
            thirdItem = ScreenMode.createSelector(screen());
            UiElements.updateLayout(screen());
        }
        if (focusedPanel() == 1) {
            // Keys 4 and 6 step the row cursor within MenuData.labels(), wrapping at both ends.
            if (Input.keys()[4]) {
                int row = cursorRow() - 1;
                MenuScreen.cursorRow = row;
                if (row < 0) {
                    MenuScreen.cursorRow = MenuData.labels().length - 1;
                }
            }
            if (Input.keys()[6]) {
                int row = cursorRow() + 1;
                MenuScreen.cursorRow = row;
                if (row > MenuData.labels().length - 1) {
                    MenuScreen.cursorRow = 0;
                }
            }
            thirdItem = null;
        }
        if (focusedPanel() == 2) {
            // In the column panel the same keys step cursorCol over the first grid row's length.
            if (Input.keys()[4]) {
                int col = cursorCol() - 1;
                MenuScreen.cursorCol = col;
                if (col < 0) {
                    MenuScreen.cursorCol = CellTable.grid()[0].length - 1;
                }
            }
            if (Input.keys()[6]) {
                int col = cursorCol() + 1;
                MenuScreen.cursorCol = col;
                if (col > CellTable.grid()[0].length - 1) {
                    MenuScreen.cursorCol = 0;
                }
            }
        }
        // A touch in the board strip that starts 65 pixels below boardY returns focus to the
        // editor panel.
        if (DeviceInfo.isPointerDown() && DeviceInfo.pointerIn(BoardLayout.boardX() + 5, GraphicsUtil.boardY() + 65,
                Panels.boardWidth() - 5, AlertHelper.touchArea())) {
            MenuScreen.focusedPanel = 0;
        }
        // Local cursor and focus changes come first, so the superclass and the config and graphics
        // flush see this tick's state.
        super.processPending();
        ConfigLookup.tickConfig();
        GraphicsUtil.flush();
    }
    
    @Override
    public final void start() {
        // Randomises the starting cell from the frame counter. For a non-negative tick the
        // results, 0 to 1 for the row and 0 to 3 for the column, stay inside cellTable's 2x4
        // shape. For example, tick 7 gives row 1, column 3, which is item 25.
        MenuScreen.cursorRow = Frame.frameTick() % 2;
        MenuScreen.cursorCol = Frame.frameTick() % 4;
        super.start();
    }
    
    /**
     * Returns the singleton only while UiElements.instanceGuard() is negative, and null otherwise.
     */
    public static MenuScreen instance() {
        if (UiElements.instanceGuard() < 0) {
            return MenuScreen.instance;
        }
        return null;
    }
    
    /**
     * Returns the editor only while Board.guardScreen() is negative, and null otherwise.
     */
    public static MultiTapEditor screen() {
        if (Board.guardScreen() < 0) {
            return MenuScreen.screen;
        }
        return null;
    }
    
    /**
     * Reports the row cursor while guardLevel is zero or less, and 0 otherwise.
     */
    public static int cursorRow() {
        if (GraphicsUtil.guardLevel() <= 0) {
            return MenuScreen.cursorRow;
        }
        return 0;
    }
    
    /**
     * Reports the column cursor only while cellState is positive, and 0 otherwise.
     */
    public static int cursorCol() {
        if (CellTable.cellState() > 0) {
            return MenuScreen.cursorCol;
        }
        return 0;
    }
    
    /**
     * Reports the focused panel only while focusGuard is negative, and 0 otherwise.
     */
    public static int focusedPanel() {
        if (Widgets.focusGuard() < 0) {
            return MenuScreen.focusedPanel;
        }
        return 0;
    }
    
    /**
     * Returns the cell table only while cellGuard is positive. A null result makes paint throw
     * into its catch block.
     */
    public static int[][] cellTable() {
        if (ConfigLookup.cellGuard() > 0) {
            return MenuScreen.cellTable;
        }
        return null;
    }
    
    /**
     * Returns rowIndexes while guardRows is not negative, and null otherwise.
     */
    public static int[] rowIndexes() {
        if (Panels.guardRows() >= 0) {
            return MenuScreen.rowIndexes;
        }
        return null;
    }
    
    /**
     * Returns columnIndexes while alertState is not negative, and null otherwise.
     */
    public static int[] columnIndexes() {
        if (AlertHelper.alertState() >= 0) {
            return MenuScreen.columnIndexes;
        }
        return null;
    }

    /**
     * Shares instanceGuard with instance(), so the encoded message and the singleton are available
     * under the same condition.
     */
    public static short[] b64() {
        if (UiElements.instanceGuard() < 0) {
            return MenuScreen.b64;
        }
        return null;
    }
    
    /**
     * Casts its argument to MenuScreen, so any other object type raises ClassCastException. It
     * returns 0 while guardDepth is positive.
     */
    public static int selectionStateOf(final Object screenObject) {
        if (Bootstrap.guardDepth() <= 0) {
            return ((MenuScreen)screenObject).selectionState;
        }
        return 0;
    }

    /**
     * Gives the id from Widgets.idOf only while idGuard is positive, and 0 otherwise. That 0 then
     * reaches the XOR keys used in paint.
     */
    public static int idOf(final Object value) {
        if (GameStateHelper.idGuard() > 0) {
            return Widgets.idOf(value);
        }
        return 0;
    }

    /**
     * Casts data to short[] and hands it with the three keys to TextDecoder. It returns null when
     * decodeGuard is negative.
     */
    public static String decodeText(final Object data, final int first, final int second, final int third) {
        if (FieldAccessors.decodeGuard() >= 0) {
            return TextDecoder.decode((short[]) data, first, second, third);
        }
        return null;
    }
    
    /**
     * Returns the down button only while guardTop is positive. Callers such as onPause check for
     * null before using it.
     */
    public static Sprite downButtonOf(final Object screenObject) {
        if (Timing.guardTop() > 0) {
            return ((MenuScreen)screenObject).downButton;
        }
        return null;
    }
    
    /**
     * Returns the up button only while guardHint is negative, and null otherwise.
     */
    public static Sprite upButtonOf(final Object screenObject) {
        if (DeviceInfo.guardHint() < 0) {
            return ((MenuScreen)screenObject).upButton;
        }
        return null;
    }
}
