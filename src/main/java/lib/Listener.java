/*
 * Handles commands for Form and List. The exit command dismisses the display, and any other
 * command goes to a delegate listener. A failure thrown by the delegate is reported instead of
 * being propagated. The static block builds the Command small from a table of encoded values.
 */
package lib;

import CyroRia.AlertHelper;
import CyroRia.Timing;

import game.CellTable;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import core.CodeTable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import unnamed.GuardedAccessors;
import unnamed.GuardedAccessors2;

/**
 * Handles the shared exit command and forwards every other command to a delegate listener.
 */
public class Listener implements CommandListener {

    /**
     * Delegate that receives every command except exit; it is null until setCommandListener is
     * called.
     */
    private CommandListener commandListener;

    @Override
    public void commandAction(Command c, Displayable d) {
        // Compares by reference, so only the exact shared exit Command object matches.
        if (c == ResourceLookup.exitCommand()) {
            GuardedAccessors.dismiss(AlertHelper.display());
        } else {
            // Without a delegate, the command is silently ignored.
            if (getCommandListener(this) != null) {
                try {
                    invokeCommand(getCommandListener(this), c, d);
                } catch (Throwable e) {
                    // Reports the error together with the delegate that threw it, so commandAction
                    // never throws to the platform.
                    Timing.reportError(AlertHelper.display(), e, getCommandListener(this));
                }
            }
        }
    }

    public void setCommandListener(CommandListener l) {
        this.commandListener = l;
    }

    public static CommandListener getCommandListener(Object listener) {
        return GuardedAccessors2.check() <= 0 ? ((Listener) listener).commandListener : null;
    }

    public static void invokeCommand(Object l, Object c, Object d) {
        if (ResourceLookup.dispatchAllowed() > 0) ((CommandListener) l).commandAction((Command) c, (Displayable) d);
    }

    /**
     * Twelve encoded values that text() decodes to build the label of small.
     */
    private static final short[] encodedChars = {2698, // 0
            2722,   // 1
            2729,   // 2
            2738,   // 3
            2791,   // 4
            2698,   // 5
            2741,   // 6
            2710,   // 7
            2738,   // 8
            2750,   // 9
            2722,   // 10
            2739    // 11
    };

    public static short[] encodedText() {
        return CellTable.state() >= 0 ? encodedChars : null;
    }

    public static String text(Object encoded, int a, int b, int c) {
        return Strings.check() <= 0 ? ResourceLookup.readString((short[]) encoded, a, b, c) : null;
    }

    public static int keyOf(Object code) {
        // Gives 0 when the config check fails, so a key XORed with it stays unchanged, for example
        // 0x1abe42 ^ 0 is 0x1abe42.
        return ConfigLookup.check() > 0 ? CodeTable.codeOf(code) : 0;
    }

    public static final Command small;

    // Builds the shared command from its encoded label
    static {
        short[] encoded = encodedText();
        int configKey = keyOf(ConfigLookup.configValue());
        // Each of the three readString arguments is a constant XORed with a key, and the command
        // has type EXIT with priority 8.
        small = new Command(text(encoded, 0x1abe42 ^ keyOf(GuardedAccessors2.code()), 0x1ac948 ^ keyOf(Timing.id()), 0x1ab0ee ^ configKey), Command.EXIT, 8);
    }

}
