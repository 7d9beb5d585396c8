package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import CyroRia.CyroRia_2;

/** The launcher list's jobs on the hosted game, in order, on one emulator start. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppListTest {
    private static final int GREEN = 0xff00ff00;
    private static Displayable game;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
    }

    // A pixel inside the running mark: the triangle starts at two thirds of the icon.
    private static int markPixel() {
        int[] pixel = new int[1];
        javax.microedition.lcdui.Image icon = Emulator.list().getImage(0);
        icon.getRGB(pixel, 0, 1, icon.getWidth() - icon.getWidth() / 3, icon.getHeight() - icon.getHeight() / 3, 1, 1);
        return pixel[0];
    }

    private static Displayable launch() throws Exception {
        List list = Emulator.list();
        list.setSelectedIndex(0, true);
        Emulator.command(0, list);
        return Emulator.waitFor(game.GameCanvas.class);
    }

    @Test
    public void a_launchStartsTheAppAndMarksItsEntryAsRunning() throws Exception {
        assertNotEquals(GREEN, markPixel());
        game = launch();
        assertTrue(game instanceof game.GameCanvas);
        // (the game's canvas shows from its constructor, before the launcher marks the entry)
        Emulator.waitUntil(() -> CyroRia_2.getRunningMidlets()[0] != null);
        assertTrue(CyroRia_2.getRunningMidlets()[0] instanceof app.main.GameMidlet);
        assertEquals(GREEN, markPixel());
    }

    // The menu key on a hosted app's canvas hides it behind the launcher list.
    private static void menuKey() throws Exception {
        Emulator.onEventThread(() -> Emulator.access().keyPressed(lib.Canvas.menukey));
        Emulator.waitFor(Emulator.list());
    }

    @Test
    public void b_menuKeyHidesTheAppAndLaunchResumesIt() throws Exception {
        menuKey();
        assertSame(Emulator.list(), Emulator.waitFor(Emulator.list()));
        assertSame(game, CyroRia_2.getPreviousDisplayable());
        assertEquals(GREEN, markPixel());
        assertSame(game, launch());
    }

    @Test
    public void c_closeEndsTheAppAndTakesTheMarkOff() throws Exception {
        menuKey();
        Emulator.command(1, Emulator.list());
        assertNull(CyroRia_2.getRunningMidlets()[0]);
        assertNotEquals(GREEN, markPixel());
        assertSame(Emulator.list(), CyroRia_2.getPreviousDisplayable());
        assertSame(Emulator.list(), Emulator.waitFor(Emulator.list()));
    }

    @Test
    public void d_hideAsksTheHostToPutTheLauncherInTheBackground() throws Exception {
        // MicroEmulator has no background: it ignores setCurrent(null) and notifyPaused, so the
        // launcher list stays.
        Emulator.command(5, Emulator.list());
        Thread.sleep(200);
        assertSame(Emulator.list(), Emulator.current());
    }

    @Test
    public void e_closeAllAndExitEndsTheAppsAndTheLauncher() throws Exception {
        Object launcher = lib.MIDlet.mid;
        launch();
        assertTrue(CyroRia_2.getRunningMidlets()[0] != null);
        menuKey();
        Emulator.command(2, Emulator.list());
        assertNull(CyroRia_2.getRunningMidlets()[0]);
        assertTrue(relay.TableRelay.runningTable().isEmpty());
        assertNotEquals(launcher, MIDletBridge.getCurrentMIDlet());
    }
}
