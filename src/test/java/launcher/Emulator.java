package launcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the launcher MIDlet in MicroEmulator's headless form, as the README's start command
 * does, and drives it as a user would: commands and keys go to the current screen's listener.
 */
final class Emulator {
    // user.home of this JVM: the emulator keeps its config and the JSR-75 file system under it.
    static File home;
    // Options in front of the start's own, e.g. {"--resizableDevice", "240", "320"}.
    static String[] device = {};

    static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        home = Files.createTempDirectory("emu").toFile();
        System.setProperty("user.home", home.getPath());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            } catch (java.io.IOException e) {
            }
        }));
        Headless.main(java.util.stream.Stream.concat(java.util.Arrays.stream(device), java.util.stream.Stream.of("--rms", "memory", "--appclassloader", "system",
                "--impl", "org.microemu.cldc.file.FileSystem",
                "--propertiesjad", "src/main/jad/launcher.jad", "CyroRia.CyroRia_2")).toArray(String[]::new));
        // The default background path does not open: an alert over the list says so; OK.
        fire(Alert.DISMISS_COMMAND, (Alert) waitFor(Alert.class));
        waitFor(List.class);
    }

    // The folder that file:///c/... names.
    static File drive() {
        File drive = new File(home, ".microemulator/filesystem/c");
        drive.mkdirs();
        return drive;
    }

    // Close all and exit, then the emulator starts the launcher MIDlet again, as at its start.
    static void restart() throws Exception {
        Object old = lib.MIDlet.mid;
        command(2, list());
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        for (int i = 0; i < 100 && lib.MIDlet.mid == old; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
    }

    static Display display() {
        return lib.Display.d;
    }

    static Displayable current() {
        return display().getCurrent();
    }

    // The canvas's pixel (RGB) at x, y as its paint draws it now.
    static int pixel(int x, int y) throws Exception {
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(x + 1, y + 1);
        java.lang.reflect.Method paint = lib.Canvas.class.getDeclaredMethod("paint", javax.microedition.lcdui.Graphics.class);
        paint.setAccessible(true);
        Displayable canvas = current();
        onEventThread(() -> {
            try {
                paint.invoke(canvas, image.getGraphics());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static List list() {
        return CyroRia.CyroRia_2.getLauncherList();
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // The launcher tells its commands apart by priority only.
    static void command(int priority, Displayable on) {
        fire(new Command("", Command.SCREEN, priority), on);
    }

    static void fire(Command command, Displayable on) {
        DisplayAccess access = access();
        onEventThread(() -> access.commandAction(command, on));
    }

    // Runs the action on the emulator's event thread, where the UI runs commands, keys and
    // item changes, and waits for it; what it throws is thrown here.
    static void onEventThread(Runnable action) {
        Throwable[] thrown = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        display().callSerially(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                thrown[0] = e;
            } finally {
                done.countDown();
            }
        });
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (thrown[0] instanceof RuntimeException) {
            throw (RuntimeException) thrown[0];
        } else if (thrown[0] != null) {
            throw new IllegalStateException(thrown[0]);
        }
    }

    // Runs an input on the event thread while the game's frame loop rests between two frames:
    // the loop reads a frame's keys at several points (an open dialog, then the screen below
    // it) while the device writes them from its own thread, so a key that lands between those
    // points is taken by the screen below the dialog.
    static void inGame(Runnable input) {
        Thread loop = resting();
        for (long end = System.currentTimeMillis() + 10000; loop == null && frameLoop != null && System.currentTimeMillis() < end;) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            loop = resting();
        }
        try {
            onEventThread(input);
        } finally {
            if (loop != null) {
                loop.resume();
            }
        }
    }

    private static Thread frameLoop;

    // The frame loop (game.GameCanvas.run), suspended in its pause between two frames; null
    // while it is in a frame.
    @SuppressWarnings("removal")
    private static Thread resting() {
        if (frameLoop == null || !frameLoop.isAlive()) {
            frameLoop = null;
            for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : entry.getValue()) {
                    if (frame.getClassName().equals("game.GameCanvas") && frame.getMethodName().equals("run")) {
                        frameLoop = entry.getKey();
                    }
                }
            }
        }
        Thread loop = frameLoop;
        if (loop == null) {
            return null;
        }
        loop.suspend();
        if (pausing(loop)) {
            return loop;
        }
        loop.resume();
        return null;
    }

    // In Thread.sleep called from ConfigValues.callSleep called from the loop itself.
    private static boolean pausing(Thread loop) {
        StackTraceElement[] stack = loop.getStackTrace();
        return stack.length > 2 && stack[0].getMethodName().equals("sleep") && stack[1].getMethodName().equals("callSleep")
                && stack[2].getClassName().equals("game.GameCanvas") && stack[2].getMethodName().equals("run");
    }

    static Displayable show(Displayable next) throws InterruptedException {
        display().setCurrent(next);
        return waitFor(next);
    }

    static Displayable waitFor(Object typeOrScreen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Displayable now = current();
            if (typeOrScreen instanceof Class ? ((Class) typeOrScreen).isInstance(now) : typeOrScreen == now) {
                break;
            }
            Thread.sleep(50);
        }
        return current();
    }

    // Fills a form's text fields in order, as a user would; null leaves a field as it is.
    static Form fill(Form form, String[] texts) {
        onEventThread(() -> {
            for (int i = 0; i < texts.length; i++) {
                if (texts[i] != null) {
                    ((TextField) form.get(i)).setString(texts[i]);
                }
            }
        });
        return form;
    }

    // A command picked from the emulator's own menu, where the Swing window offers the commands
    // that don't fit the soft keys: the menu list shows, its select runs the command.
    static void menu(int priority) throws Exception {
        Displayable on = current();
        onEventThread(() -> org.microemu.device.impl.ui.CommandManager.getInstance()
                .commandAction(org.microemu.device.impl.ui.CommandManager.CMD_MENU));
        waitUntil(() -> current() != on);
        List menu = (List) current();
        java.lang.reflect.Field field = org.microemu.device.impl.ui.CommandManager.class.getDeclaredField("menuCommands");
        field.setAccessible(true);
        java.util.Vector commands = (java.util.Vector) field.get(org.microemu.device.impl.ui.CommandManager.getInstance());
        for (int i = 0; i < commands.size(); i++) {
            if (((Command) commands.elementAt(i)).getPriority() == priority) {
                menu.setSelectedIndex(i, true);
                fire(List.SELECT_COMMAND, menu);
                return;
            }
        }
        throw new AssertionError("no command " + priority + " in the menu");
    }

    // Settings (3) from the launcher list, the fields filled, then save (9).
    static void saveSettings(String[] fields) throws InterruptedException {
        command(3, list());
        command(9, fill((Form) waitFor(Form.class), fields));
    }

    // The launcher shows at most one alert per 1.5 s; waits until the next one may show.
    static void alertReady() throws InterruptedException {
        while (System.currentTimeMillis() - CyroRia.CyroRia_2.getLastErrorTime() <= 1500L) {
            Thread.sleep(50);
        }
    }

    // What the program prints while run runs (the DeviceControl stand-in prints its calls).
    static String output(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    // Launches the game from the launcher list; its canvas becomes current.
    static game.GameCanvas launchGame() throws Exception {
        List list = list();
        list.setSelectedIndex(0, true);
        command(0, list);
        // (the game's constructor ends with its start message; the launcher marks it then)
        waitUntil(() -> CyroRia.CyroRia_2.getRunningMidlets()[0] != null);
        return (game.GameCanvas) waitFor(game.GameCanvas.class);
    }

    // The title screen: game/TickTask's check stays in force, so a try begins where its success
    // branch goes (shared GAPS.md), run here on the event thread.
    static game.MainMenu title() throws Exception {
        launchGame();
        waitUntil(() -> game.main.GameCanvas.stateManager instanceof game.TickTask);
        inGame(() -> CyroRia.ChainHelper.finish(game.BoardLayout.status2()));
        return game.main.GameCanvas.mapModel;
    }

    // One key press on the game canvas, as the device delivers it; then the frames that take it.
    static void key(int keyCode) throws InterruptedException {
        inGame(() -> access().keyPressed(keyCode));
        frames(3);
    }

    // A tap (press, release) at x, y on the game canvas; then the frames that take it.
    static void tap(int x, int y) throws InterruptedException {
        inGame(() -> {
            access().pointerPressed(x, y);
            access().pointerReleased(x, y);
        });
        frames(3);
    }

    // Waits until the game's loop has begun n more frames (its update counts them), at most 10 s:
    // after two, a frame that began after an input has ended, so its effect shows.
    static void frames(int n) throws InterruptedException {
        int last = lib.StringTable.getFrameCounter();
        for (long end = System.currentTimeMillis() + 10000; n > 0 && System.currentTimeMillis() < end; Thread.sleep(5)) {
            if (lib.StringTable.getFrameCounter() != last) {
                last = lib.StringTable.getFrameCounter();
                n--;
            }
        }
    }

    // Waits up to 10 s for the condition.
    static boolean waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    // A key pressed until it took effect, each press once the frames that take the last one
    // have ended: a press that lands between a screen's key check and its end of frame is lost
    // (some screens drop the frame's keys).
    static void press(int keyCode, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            key(keyCode);
        }
        check(done.getAsBoolean());
    }

    // The same for a key whose effect comes later (a server's answer): up to 10 s a press.
    static void pressFor(int keyCode, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
            key(keyCode);
            waitUntil(done);
        }
        check(done.getAsBoolean());
    }

    private static void check(boolean done) {
        if (!done) {
            throw new AssertionError("the key took no effect: " + state());
        }
    }

    // What the game shows: its screen, the open dialog and its buttons' events, the keys down.
    static String state() {
        game.ScreenBase d = game.main.GameCanvas.pendingDialog;
        return "screen " + game.main.GameCanvas.stateManager + ", current " + current()
                + ", dialog " + (d == null ? "none" : d + " " + event(d.pendingQueue) + "/" + event(d.activeQueue) + "/" + event(d.backupQueue))
                + ", keys " + java.util.Arrays.toString(game.main.GameCanvas.keyDown) + ", frame " + lib.StringTable.getFrameCounter();
    }

    private static String event(game.Entity2 button) {
        return button == null ? "-" : String.valueOf(button.kind);
    }
}
