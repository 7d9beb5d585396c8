/*
 * Wraps the platform List in the same way. Construction adds the shared exit command and registers
 * an internal Listener with the superclass. Later calls to setCommandListener hand the caller's
 * listener to that Listener as its delegate. Each static helper casts its Object arguments and
 * acts only when its gate check passes.
 */
package lib;

import app.main.ResourceLookup;

import core.CodeTable;
import core.Switches;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

public class List extends javax.microedition.lcdui.List {

    /**
     * Listener that the platform actually calls; it is null until setupListener has run.
     */
    private Listener listener;

    public List(String title, int listType) {
        super(title, listType);
        setupListener(this);
    }

    public List(String title, int listType, String[] stringElements, Image[] imageElements) {
        super(title, listType, stringElements, imageElements);
        setupListener(this);
    }

    private void setupListener() {
        addCommand(this, ResourceLookup.exitCommand());
        Listener l = new Listener();
        listener = l;
        // Goes to the superclass on purpose, because the override below only forwards a delegate.
        super.setCommandListener(l);
    }

    public static void applyCommandListener(Object listener, Object l) {
        if (Switches.state() >= 0) ((Listener) listener).setCommandListener((CommandListener) l);
    }

    public static void addCommand(Object list, Object cmd) {
        if (CodeTable.state() < 0) ((List) list).addCommand((Command) cmd);
    }

    public static void setupListener(Object list) {
        if (SetupGate.state() < 0) ((List) list).setupListener();
    }

    public static Listener getListener(Object list) {
        // Gives null when the gate check fails, and then no delegate can be attached.
        return SetupGate.state() <= 0 ? ((List) list).listener : null;
    }

    // The given listener becomes the delegate of the internal Listener
    @Override
    public void setCommandListener(CommandListener l) {
        applyCommandListener(getListener(this), l);
    }
}
