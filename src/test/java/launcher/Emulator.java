package launcher;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.app.Headless;

/**
 * Starts the launcher MIDlet in MicroEmulator's headless form, as the README's start command
 * does, and drives it through its own command handler.
 */
final class Emulator {
    static void start() throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--propertiesjad", "src/main/jad/launcher.jad", "CyroRia.CyroRia_2"});
        waitFor(List.class);
    }

    static Display display() {
        return lib.Display.d;
    }

    static Displayable current() {
        return display().getCurrent();
    }

    // The launcher tells its commands apart by priority only.
    static void command(int priority, Displayable on) {
        ((CommandListener) lib.MIDlet.mid).commandAction(new Command("", Command.SCREEN, priority), on);
    }

    static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        return current();
    }
}
