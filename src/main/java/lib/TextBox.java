/*
 * Wraps the platform text box so that its own inner Listener is what gets registered with the
 * platform. The constructor adds a command from ResourceLookup (only when Timing.getLevel() is
 * positive) and then installs that inner Listener. A listener passed later to setCommandListener
 * is handed to the inner Listener rather than replacing it, and only when
 * StringTable.getTableState() is negative.
 */
package lib;

import CyroRia.Timing;

import game.BoardLayout;
import app.main.ResourceLookup;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;

public class TextBox extends javax.microedition.lcdui.TextBox {
    /**
     * Set once in the constructor and read back through getListener.
     */
    private Listener listener;

    public TextBox(String text, String label, int max, int restrictions) {
        super(text, label, max, restrictions);
        addCommandIfEnabled(this, ResourceLookup.getCommand());

        Listener listener = new Listener();
        this.listener = listener;
        // Goes through super on purpose: the overridden setCommandListener would forward into the
        // inner Listener instead of registering it with the platform.
        super.setCommandListener(listener);
    }

    @Override
    public void setCommandListener(CommandListener listener) {
        applyCommandListener(getListener(this), listener);
    }

    public static void addCommandIfEnabled(Object textBox, Object command) {
        if (Timing.getLevel() > 0) {
            ((TextBox) textBox).addCommand((Command) command);
        }
    }
    public static Listener getListener(Object textBox) {
        Listener listener;
        // Returns null instead of the stored Listener when BoardLayout.getLayoutState() is
        // negative.
        if (BoardLayout.getLayoutState() >= 0) {
            listener = ((TextBox) textBox).listener;
        } else {
            listener = null;
        }
        return listener;
    }
    public static void applyCommandListener(Object listenerObj, Object listener) {
        if (StringTable.getTableState() < 0) {
            ((Listener) listenerObj).setCommandListener((CommandListener) listener);
        }
    }
}
