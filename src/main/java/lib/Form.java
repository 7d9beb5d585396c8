/*
 * Wraps the platform Form so that building one adds the shared exit command and installs an
 * internal Listener as the real command listener. Afterwards setCommandListener passes the
 * caller's listener to that Listener as its delegate instead of replacing it. Each static helper
 * takes Object, casts it, and acts only when its gate check passes.
 */
package lib;

import CyroRia.AlertHelper;

import app.main.ResourceLookup;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Item;

import main.GuardedAccessors;

public class Form extends javax.microedition.lcdui.Form {

    /**
     * Listener installed on the superclass; it stays null until setupListener runs.
     */
    private Listener listener;

    public Form(String title) {
        super(title);
        setupListener(this);
    }

    public Form(String title, Item[] items) {
        super(title, items);
        setupListener(this);
    }

    private void setupListener() {
        addCommand(this, ResourceLookup.exitCommand());
        Listener l = new Listener();
        listener = l;
        // Calls the superclass directly, because this class's override would only set a delegate
        // rather than install the Listener.
        super.setCommandListener(l);
    }

    public static void setupListener(Object form) {
        if (SetupGate.state() < 0) ((Form) form).setupListener();
    }

    public static Listener getListener(Object form) {
        return ListenerGate.state() < 0 ? ((Form) form).listener : null;
    }

    public static void applyCommandListener(Object listener, Object l) {
        if (GuardedAccessors.check() <= 0) ((Listener) listener).setCommandListener((CommandListener) l);
    }

    public static void addCommand(Object form, Object cmd) {
        if (AlertHelper.mode() > 0) ((Form) form).addCommand((Command) cmd);
    }

    // The given listener becomes the delegate of the internal Listener
    @Override
    public void setCommandListener(CommandListener l) {
        applyCommandListener(getListener(this), l);
    }
}
