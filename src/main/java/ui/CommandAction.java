/*
 * Handles commands on a text entry screen: when a command's label matches the expected label, the
 * text box's string is copied into the editor. Every command then switches the display back to the
 * current canvas in full-screen mode and marks the editor as focused. Each static helper makes one
 * cast-and-call guarded by an external gate comparison, and returns null or does nothing when that
 * comparison fails.
 */
package ui;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import game.CellTable;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import lib.Canvas;
import lib.CommandLabels;
import lib.Display;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.TextBox;
import app.main2.ConfigValues;
import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;

public final class CommandAction
implements CommandListener {

    /**
     * Editor that receives the entered text and is marked focused once any command is handled.
     */
    private MultiTapEditor screen;
    private final TextBox textBox;

    CommandAction(MultiTapEditor screen, TextBox textBox) {
        this.screen = screen;
        this.textBox = textBox;
    }

    public static void setFullScreen(Object canvas, boolean flag) {
        if (ComparisonUtil.drawGate() < 0) {
            ((Canvas)canvas).setFullScreenMode(flag);
        }
    }

    public static String textOf(Object textBox) {
        if (CellTable.textGate() > 0) {
            return ((TextBox)textBox).getString();
        }
        return null;
    }

    public static TextBox textBoxOf(Object action) {
        if (FieldAccessors.fieldGate() > 0) {
            return ((CommandAction)action).textBox;
        }
        return null;
    }

    public static String labelOf(Object command) {
        if (GraphicsUtil.labelGate() <= 0) {
            return ((Command)command).getLabel();
        }
        return null;
    }

    public static void showScreen(Object display, Object screen) {
        if (ChainHelper.showGate() <= 0) {
            ((Display)display).setCurrent((Displayable)screen);
        }
    }

    public static MultiTapEditor screenOf(Object action) {
        if (CommandLabels.screenGate() <= 0) {
            return ((CommandAction)action).screen;
        }
        return null;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // A command whose label does not match skips the copy but still falls through to the
        // screen switch below.
        if (AlertHelper.labelEquals(labelOf(command), CommandLabels.expectedLabel())) {
            ComparisonUtil.setEditorText(screenOf(this), textOf(textBoxOf(this)));
        }
        // The canvas is shown before full-screen mode is set on it, so the user always leaves the
        // text box, whichever command was chosen.
        showScreen(StringTable.displayOf(ConfigValues.displayHolder()), GuardedAccessors2.currentCanvas());
        setFullScreen(GuardedAccessors2.currentCanvas(), true);
        screenOf(this).focused = true;
    }
}
