package lib;

import javax.microedition.lcdui.Displayable;

/**
 * The hosted MIDlets' Display: every hosted MIDlet shares the launcher's display d.
 */
public class Display {
    public static MidControl mc;
    public static javax.microedition.lcdui.Display d;

    public static Display getDisplay(MIDlet midlet) {
        return new Display();
    }

    public void setCurrent(Displayable next) {
        d.setCurrent(next);
    }

    public Displayable getCurrent() {
        return d.getCurrent();
    }
}
