/*
 * Shows a block of text as a dialog: it wraps the text into lines, paints them in a box near the
 * bottom of the screen and places up to three soft-key buttons. The constructor sizes the embedded
 * view from the screen and board dimensions. openPage stores the wrapped lines and buttons, then
 * registers the instance as the canvas dialog. render paints the stored lines and the buttons
 * before handing off to the superclass.
 */
package unnamed;

import CyroRia.Board;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;

import app.main.GuardedAccessors;
import app.main.ResourceLookup;

import app.ui.StateAccessors;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.GameCanvas;
import main.ViewDispatcher;

public final class MenuScreen2 extends SceneRenderer {

    public MenuScreen2() {
        // Narrow screens, 176 pixels wide or less, use a 10-pixel margin instead of the default
        // 40.
        if (GuardedAccessors.getScreenWidth() <= 176) {
            margin = 10;
        }
        input = new TextInputScreen();
        // The view is inset by margin plus 10 on each side; with margin 40 on a 240-wide screen, x
        // is 50 and width is 240 - 100 = 140.
        FieldAccessors.viewOf(this).x = getMargin(this) + 10;
        // The view is two pixels taller than the bar and ends 41 pixels above the board's bottom
        // edge.
        FieldAccessors.viewOf(this).y = CellTable.getHeight() - BoardLayout.getBarHeight() - 43;
        FieldAccessors.viewOf(this).width = GuardedAccessors.getScreenWidth() - (getMargin(this) + 10) * 2;
        FieldAccessors.viewOf(this).height = BoardLayout.getBarHeight() + 2;
        FieldAccessors.viewOf(this).visible = true;
        tertiaryTimer = ResourceLookup.createTimer(FieldAccessors.viewOf(this));
    }
    public static void paintMenu(Object menu,  int x, int y, int width, int height, Object items,  Object img) {
        // Drawing happens only while the state is negative; otherwise the call does nothing.
        if (StateAccessors.getState() < 0) {
            Painter.drawMenu((GraphicsHelper) menu, x, y, width, height, (String[]) items, (Image) img);
        }
    }

    public static String[] getItems(Object menu) {
        String[] items;
        // The wrapped lines are returned only while the flag is positive; otherwise null is passed
        // on to the painter.
        if (FieldAccessors.getFlag() > 0) {
            items = ((MenuScreen2) menu).items;
        } else {
            items = null;
        }
        return items;
    }
    public static int getMargin(Object menu) {
        int margin;
        // A negative layout state yields a zero margin, so the derived widths then span the full
        // screen.
        if (BoardLayout.getLayoutState() >= 0) {
            margin = ((MenuScreen2) menu).margin;
        } else {
            margin = 0;
        }
        return margin;
    }

    @Override
    public final void cancelAll() {
        FieldAccessors.clearView(FieldAccessors.viewOf(this));
        super.cancelAll();
    }

    @Override
    public final void handleCode(int code) {
        ViewDispatcher.dispatch(FieldAccessors.viewOf(this), code);
        super.handleCode(code);
    }

    public final void openPage(String text, Widget middleButton, int currentIndex) {
        try {
            ResourceLookup.attach(FieldAccessors.viewOf(this), Board.getLayer());
            Strings.setIndex(FieldAccessors.viewOf(this), currentIndex);
            // Wrap width is the screen width minus a margin on each side, so a 240-wide screen
            // with margin 40 wraps at 160.
            this.items = GraphicsUtil.wrapText(GraphicsUtil.getFont(), text,
                    GuardedAccessors.getScreenWidth() - (getMargin(this) << 1));
            primaryTimer = new Widget(Strings.getLabel(), Timing.getKind(), 8882, null);
            this.secondaryTimer = middleButton;
            // Place the soft-key buttons along the bottom edge of the screen
            if (GameStateHelper.leftButton(this) != null) {
                // On a 320-wide screen the three buttons land at x = 0, 125 and 248, all 26 pixels
                // above the bottom.
                GameStateHelper.leftButton(this).x = GuardedAccessors.getScreenWidth() / 2 - 160;
                GameStateHelper.leftButton(this).y = CellTable.getHeight() - 26;
            }
            if (StringTable.getCenterButton(this) != null) {
                StringTable.getCenterButton(this).x = GuardedAccessors.getScreenWidth() / 2 - 35;
                StringTable.getCenterButton(this).y = CellTable.getHeight() - 26;
            }
            if (GuardedAccessors.getRightButton(this) != null) {
                GuardedAccessors.getRightButton(this).x = GuardedAccessors.getScreenWidth() / 2 + 88;
                GuardedAccessors.getRightButton(this).y = CellTable.getHeight() - 26;
            }
            // The instance is registered as the dialog only if every earlier step succeeded; an
            // exception is logged and the dialog is left unset.
            GameCanvas.dialog = this;
        } catch (Exception e) {
            StringTable.logError(e);
        }
    }

    @Override
    public final void render(GraphicsHelper graphics) {
        Strings.resetTextState();
        // The 69-pixel text box starts 77 pixels above the bottom and is raised further by the
        // board's bottom offset.
        paintMenu(graphics, getMargin(this), CellTable.getHeight() - 77 - Board.getBottomOffset(),
                GuardedAccessors.getScreenWidth() - (getMargin(this) << 1), 69, getItems(this), null);
        StringTable.paintButtons(FieldAccessors.viewOf(this), graphics);
        super.render(graphics);
    }
    public TextInputScreen input;
    /**
     * Set by openPage; stays null until a page is opened.
     */
    private String[] items;
    private int margin = 40;
}
