/*
 * Handles a command on a text entry screen. When the command's label matches the value from
 * ComparisonUtil.signB, the page and the text box contents are passed to ResourceLookup.submit.
 * After that check, whatever its result, the display is switched to the displayable from
 * GuardedAccessors, that displayable is put in full-screen mode, and the page's dirty flag is set.
 */
package game;

import CyroRia.AlertHelper;

import game.BoardLayout;

import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.GuardedAccessors2;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Canvas;
import lib.Display;
import lib.TextBox;
import lib.StringTable;

import main.GuardedAccessors;

import app.main.ConfigLookup;

public final class CommandAction implements CommandListener {

    /**
     * Assigned only in the constructor in this class, although it is not final.
     */
    private InputField page;
    private final TextBox textBox;

    CommandAction(InputField page, TextBox textBox) {
        this.page = page;
        this.textBox = textBox;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Submit the entered text only for the matching command, then always return to the main screen.
        if (AlertHelper.compare(getCommandLabel(command), ComparisonUtil.signB())) {
            // Each accessor returns null when its own check fails, so submit can receive a null
            // page or null text.
            ResourceLookup.submit(getPage(this), getText(getTextBox(this)));
        }

        setCurrent(StringTable.getDisplay(GuardedAccessors2.getDisplayKey()), GuardedAccessors.getDisplayable());
        setFullScreen(GuardedAccessors.getDisplayable(), true);
        // This runs whether or not text was submitted, so cancelling also marks the page dirty.
        getPage(this).dirty = true;
    }

    // The static helpers below perform their call only when the guard check passes.
    public static String getCommandLabel(Object command) {
        return ComparisonUtil.signA() < 0 ? ((Command) command).getLabel() : null;
    }

    public static TextBox getTextBox(Object handler) {
        // This accepts lookupA() == 0, but setFullScreen needs it above 0. At zero the text box is
        // read, but full-screen mode is not set.
        return ConfigLookup.lookupA() >= 0 ? ((CommandAction) handler).textBox : null;
    }

    public static String getText(Object textBox) {
        return AlertHelper.guardArc() > 0 ? ((TextBox) textBox).getString() : null;
    }

    public static void setCurrent(Object display, Object displayable) {
        if (BoardLayout.guardTranslateY() >= 0) {
            ((Display) display).setCurrent((Displayable) displayable);
        }

    }

    public static InputField getPage(Object handler) {
        return lib.GuardedAccessors.guardValue() < 0 ? ((CommandAction) handler).page : null;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (ConfigLookup.lookupA() > 0) {
            ((Canvas) canvas).setFullScreenMode(fullScreen);
        }

    }
}
