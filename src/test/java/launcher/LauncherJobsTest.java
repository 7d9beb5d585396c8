/*
 * Drives the launcher's own screens through the Emulator helper on one emulator start: the
 * hosted-app error alert, the shared exit command, the info list with its repaint and exit-timer
 * threads, the settings form, the URL map editor and its use by lib.Connector, the backlight
 * gauges, record-store backup and restore, and the background image. Commands are fired by numeric
 * id, and results are read back through CyroRia_2 getters and lib statics. Those statics outlive
 * each test, so later tests see what earlier ones set unless they overwrite it.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import CyroRia.CyroRia_2;

/** The launcher's own screens, one emulator start; each test begins at the launcher list. */
public class LauncherJobsTest {
    @BeforeClass
    public static void start() throws Exception {
        // Started once for the class; every test shares this launcher instance and its static
        // settings.
        Emulator.start();
    }

    @Before
    public void backToTheList() throws Exception {
        // Command 10 is the same id that leaves the info list and the settings form below; waiting
        // for the list makes each test start on it, whatever screen the previous test left
        // current.
        Emulator.command(10, Emulator.list());
        Emulator.waitFor(Emulator.list());
    }

    // A hosted app's screen whose listener throws: the launcher shows the error in its alert.
    private static RuntimeException hostedError(String text) throws Exception {
        // A lib.Form, so the launcher's hosted-screen handling wraps the listener and catches what
        // it throws.
        lib.Form hosted = new lib.Form("hosted");
        RuntimeException error = new RuntimeException(text);
        hosted.setCommandListener((c, d) -> {
            throw error;
        });
        Emulator.show(hosted);
        // Firing command 1 runs the listener, which throws; the exception is returned so callers
        // can compare it by identity with getLastError.
        Emulator.command(1, hosted);
        return error;
    }

    @Test
    public void hostedAppErrorShowsOneAlertPerInterval() throws Exception {
        Emulator.alertReady();
        RuntimeException first = hostedError("first");
        Alert alert = (Alert) Emulator.waitFor(Alert.class);
        // The alert text ends with the exception's toString, here "java.lang.RuntimeException:
        // first".
        assertTrue(alert.getString().endsWith(first.toString()));
        assertSame(first, CyroRia_2.getLastError());
        // A second error within 1.5 s is kept as the last error but not shown.
        RuntimeException second = hostedError("second");
        assertSame(second, CyroRia_2.getLastError());
        // The alert still carries the first message, because the second error arrived inside the
        // interval.
        assertTrue(alert.getString().endsWith(first.toString()));
    }

    @Test
    public void sharedExitCommandOfHostedScreensGoesBackToTheLauncher() throws Exception {
        // One screen of each hosted kind: form, implicit list and text box.
        Displayable[] screens = {new lib.Form("form"), new lib.List("list", List.IMPLICIT),
                new lib.TextBox("box", "", 10, 0)};
        for (int i = 0; i < screens.length; i++) {
            Emulator.show(screens[i]);
            // lib.Listener.small is the exit command these screens share; it returns to the
            // launcher list and records the screen it left as the previous displayable.
            Emulator.fire(lib.Listener.small, screens[i]);
            assertSame(Emulator.list(), Emulator.waitFor(Emulator.list()));
            assertSame(screens[i], CyroRia_2.getPreviousDisplayable());
        }
    }

    @Test
    public void infoScreenListsMemoryThreadsLastScreenAndErrorAndRefreshes() throws Exception {
        lib.Form hosted = new lib.Form("hosted");
        Emulator.show(hosted);
        Emulator.fire(lib.Listener.small, hosted);
        RuntimeException error = hostedError("info");

        // Total memory in KiB, read before the info list opens so that row 0 can be matched
        // against it.
        long total = Runtime.getRuntime().totalMemory() / 1024;
        Emulator.command(4, Emulator.list());
        List info = (List) Emulator.waitFor(CyroRia_2.getMenuList());
        assertEquals(7, info.size());
        assertTrue(info.getString(0).contains(String.valueOf(total)));
        assertTrue(info.getString(2).endsWith(String.valueOf(Thread.activeCount())));
        // Row 4 is the screen left through the exit command, not the form hostedError showed
        // afterwards.
        assertEquals(hosted.toString(), info.getString(4));
        assertEquals(error.toString(), info.getString(6));

        // Refresh (11) reads the memory again.
        String free = info.getString(1);
        // 16 << 20 is 16,777,216 bytes, enough that free memory differs when Refresh reads it
        // again.
        byte[] ballast = new byte[16 << 20];
        Emulator.command(11, info);
        assertNotEquals(free, info.getString(1));
        // Reading ballast here keeps the array reachable until after the refreshed row has been
        // compared.
        assertEquals(16 << 20, ballast.length);
    }

    @Test
    public void infoScreenStartsAndStopsTheRepaintThreadAndTheExitTimer() throws Exception {
        Emulator.command(4, Emulator.list());
        List info = (List) Emulator.waitFor(CyroRia_2.getMenuList());
        // lib.MIDlet.mid is the launcher instance whose thread fields the getters read.
        Object launcher = lib.MIDlet.mid;
        // Command 27 toggles the repaint thread: the first firing starts it, the second clears the
        // field, and the thread ends within the 2 s join.
        Emulator.command(27, info);
        Thread repaint = CyroRia_2.getRepaintThread(launcher);
        assertTrue(repaint.isAlive());
        Emulator.command(27, info);
        assertNull(CyroRia_2.getRepaintThread(launcher));
        repaint.join(2000);
        assertFalse(repaint.isAlive());

        // The exit timer sleeps the exit delay (300 s here); stopping it cancels the exit.
        Emulator.command(25, info);
        Thread timer = CyroRia_2.getExitTimerThread(launcher);
        assertTrue(timer.isAlive());
        Emulator.command(25, info);
        assertNull(CyroRia_2.getExitTimerThread(launcher));
        timer.join(2000);
        assertFalse(timer.isAlive());
        // The launcher is still the current MIDlet, so the exit was cancelled before the delay ran
        // out.
        assertSame(launcher, org.microemu.MIDletBridge.getCurrentMIDlet());
        Emulator.command(10, info);
        assertSame(Emulator.list(), Emulator.waitFor(Emulator.list()));
    }

    @Test
    public void settingsFormAppliesItsFieldsAndFallsBackOnBadValues() throws Exception {
        // Nine fields in form order, as the asserts read them back: menu key, wait time,
        // exit-delay seconds, icon size as width*height, wait timeout, the value getGaugeMax
        // returns (the background alpha in the last test), background path, backup path, password.
        Emulator.saveSettings(new String[] {"35", "700", "20", "32*24", "2000", "200", "", "file:///c/b.bin", ""});
        assertSame(Emulator.list(), Emulator.waitFor(Emulator.list()));
        assertEquals(35, lib.Canvas.menukey);
        assertEquals(700L, lib.Canvas.waittime);
        assertEquals(2000L, CyroRia_2.getWaitTimeout());
        assertEquals(200, CyroRia_2.getGaugeMax());
        assertEquals("file:///c/b.bin", CyroRia_2.getBackupPath());
        assertEquals("", CyroRia_2.getIconPath());
        // The icons are fitted to the new size.
        assertEquals(32, CyroRia_2.getIconWidth());
        assertEquals(24, CyroRia_2.getIconHeight());
        // Row 0's icon has been scaled to the new 32 by 24 size.
        assertEquals(32, Emulator.list().getImage(0).getWidth());
        assertEquals(24, Emulator.list().getImage(0).getHeight());
        // The seconds get a hidden suffix (placeholder text) before parsing, so they never parse
        // here and the exit delay keeps its fallback.
        assertEquals(300000L, CyroRia_2.getKeyTimeout());

        // Empty numbers take the fallbacks; an icon size without the separator changes nothing.
        Emulator.saveSettings(new String[] {"", "", "", "40x40", "", "", null, null, null});
        // Fallbacks for empty numbers: menu key 42, wait time 500 ms, wait timeout 5000 ms, gauge
        // max 100.
        assertEquals(42, lib.Canvas.menukey);
        assertEquals(500L, lib.Canvas.waittime);
        assertEquals(5000L, CyroRia_2.getWaitTimeout());
        assertEquals(100, CyroRia_2.getGaugeMax());
        // "40x40" uses x rather than *, so the 32 by 24 size from the first save stays.
        assertEquals(32, CyroRia_2.getIconWidth());
        assertEquals(24, CyroRia_2.getIconHeight());
    }

    @Test
    public void urlMapEditorAddsEditsDeletesAndConnectorRewritesThroughIt() throws Exception {
        Emulator.command(3, Emulator.list());
        Form settings = (Form) Emulator.waitFor(Form.class);
        // Command 17 on the settings form opens the URL map editor; its rows are the keys of
        // CyroRia_2.map, one per entry.
        Emulator.command(17, settings);
        List keys = (List) Emulator.waitFor(CyroRia_2.getMenuList());
        int rows = keys.size();
        assertEquals(CyroRia_2.map.size(), rows);

        // Port 0 gives a free local port. The map rewrites url to local, so a connection reaching
        // this server shows that the rewrite was applied.
        ServerSocket server = new ServerSocket(0);
        String url = "socket://game.invalid:14444";
        String local = "socket://127.0.0.1:" + server.getLocalPort();
        Emulator.command(18, keys);
        // Add (18) opens an entry form whose two fields are key and value; OK (22) appends the key
        // as the last row.
        Emulator.command(22, Emulator.fill((Form) Emulator.waitFor(Form.class), new String[] {url, "socket://x:1"}));
        assertSame(keys, Emulator.waitFor(keys));
        assertEquals(rows + 1, keys.size());
        assertEquals(url, keys.getString(rows));

        // Edit (20) the new row; cancel (23) changes nothing, OK (22) replaces the value.
        keys.setSelectedIndex(rows, true);
        Emulator.command(20, keys);
        Form entry = (Form) Emulator.waitFor(Form.class);
        // A null entry leaves that field as it is, so only the value is typed before cancelling.
        Emulator.command(23, Emulator.fill(entry, new String[] {null, "socket://y:2"}));
        Emulator.waitFor(keys);
        assertEquals("socket://x:1", CyroRia_2.map.get(url));
        Emulator.command(20, keys);
        Emulator.command(22, Emulator.fill((Form) Emulator.waitFor(Form.class), new String[] {null, local}));
        Emulator.waitFor(keys);
        assertEquals(local, CyroRia_2.map.get(url));
        assertEquals(rows + 1, keys.size());

        // lib.Connector, which every hosted app opens its connections through, reads this map.
        javax.microedition.io.Connection connection = lib.Connector.open(url);
        // accept returns only because the connection went to the local port named in the map.
        Socket accepted = server.accept();
        connection.close();
        accepted.close();
        server.close();

        // A renamed key drops the old one; delete (19) takes row and entry away.
        Emulator.command(20, keys);
        Emulator.command(22, Emulator.fill((Form) Emulator.waitFor(Form.class), new String[] {url + "/2", null}));
        Emulator.waitFor(keys);
        assertNull(CyroRia_2.map.get(url));
        assertEquals(local, CyroRia_2.map.get(url + "/2"));
        // Delete acts on the row still selected, the renamed entry at index rows.
        Emulator.command(19, keys);
        assertEquals(rows, keys.size());
        assertNull(CyroRia_2.map.get(url + "/2"));
        // Close (26) goes back to the settings form.
        Emulator.command(26, keys);
        assertSame(settings, Emulator.waitFor(settings));
    }

    // As in the Swing window: the commands picked from the emulator's menu, while the menu list
    // is still the current screen; each goes back to the screen it was picked on.
    @Test
    public void urlMapCommandsPickedFromTheHostsMenuGoBackWhereTheyCameFrom() throws Exception {
        Emulator.command(3, Emulator.list());
        Form settings = (Form) Emulator.waitFor(Form.class);
        Emulator.menu(17);
        // Menu picks go through the host's menu while the list is current, unlike command, which
        // fires on a given screen.
        List keys = (List) Emulator.waitFor(CyroRia_2.getMenuList());
        int rows = keys.size();
        // add (18) sits on a soft key; edit (20) is in the menu
        Emulator.command(18, keys);
        Emulator.command(22, Emulator.fill((Form) Emulator.waitFor(Form.class), new String[] {"socket://menu:1", "v"}));
        Emulator.waitFor(keys);
        keys.setSelectedIndex(rows, true);
        Emulator.menu(20);
        Emulator.command(22, Emulator.fill((Form) Emulator.waitFor(Form.class), new String[] {"socket://menu:2", null}));
        assertSame(keys, Emulator.waitFor(keys));
        // The renamed key keeps its row, with no second row added.
        assertEquals("socket://menu:2", keys.getString(rows));
        // Deleting the entry leaves the map as it was before the test started.
        Emulator.command(19, keys);
        Emulator.menu(26);
        assertSame(settings, Emulator.waitFor(settings));
    }

    @Test
    public void backlightGaugesAreLinkedAppliedAndSaved() throws Exception {
        Emulator.command(8, Emulator.list());
        final Form form = (Form) Emulator.waitFor(Form.class);
        final Gauge fine = (Gauge) form.get(0);
        final Gauge coarse = (Gauge) form.get(1);
        // The launcher itself is the gauges' ItemStateListener; calling it directly stands in for
        // a user moving a gauge.
        final ItemStateListener launcher = (ItemStateListener) lib.MIDlet.mid;
        // Runs on the event thread and captures what is printed, where the backlight call shows up
        // as text.
        String out = Emulator.output(() -> Emulator.onEventThread(() -> {
            fine.setValue(47);
            launcher.itemStateChanged(fine);
        }));
        // The gauges are linked by a factor of ten: fine 47 gives coarse 47 / 10 = 4, and coarse 6
        // gives fine 60.
        assertEquals(4, coarse.getValue());
        assertTrue(out.contains("DeviceControl.setLights(0, 47)"));
        out = Emulator.output(() -> Emulator.onEventThread(() -> {
            coarse.setValue(6);
            launcher.itemStateChanged(coarse);
        }));
        assertEquals(60, fine.getValue());
        assertTrue(out.contains("DeviceControl.setLights(0, 60)"));
        // Save (24) writes the settings record and goes back to the list.
        Emulator.command(24, form);
        assertSame(Emulator.list(), Emulator.waitFor(Emulator.list()));
        assertEquals(60, CyroRia_2.getLightLevel());
    }

    private static int[] ids(RecordStore store) throws Exception {
        // Reads ids 1 to getNextRecordID - 1 and assumes each exists; a record holding no bytes
        // reads as null and is recorded as 0, otherwise its first byte.
        int[] ids = new int[store.getNextRecordID() - 1];
        for (int id = 1; id <= ids.length; id++) {
            byte[] data = store.getRecord(id);
            ids[id - 1] = data == null ? 0 : data[0];
        }
        return ids;
    }

    @Test
    public void backupAndRestoreEveryRecordStoreThroughTheSettingsFile() throws Exception {
        RecordStore store = RecordStore.openRecordStore("probe", true);
        store.addRecord(new byte[] {1, 1}, 0, 2);
        store.addRecord(new byte[] {2}, 0, 1);
        store.addRecord(new byte[] {3, 3, 3}, 0, 3);
        // Deleting record 2 leaves ids 1 and 3 with a gap between them.
        store.deleteRecord(2);
        store.closeRecordStore();
        // Only the backup path is set; null keeps the other fields.
        Emulator.saveSettings(new String[] {null, null, null, null, null, null, null, "file:///c/backup.bin", null});
        Emulator.command(3, Emulator.list());
        Form settings = (Form) Emulator.waitFor(Form.class);
        Emulator.alertReady();
        // Command 6 writes the backup; its alert signals completion.
        Emulator.command(6, settings);
        assertTrue(Emulator.waitFor(Alert.class) instanceof Alert);

        // The file: per store its name, then (id, length, bytes) per record, ended by id 0.
        DataInputStream file = new DataInputStream(new FileInputStream(new File(Emulator.drive(), "backup.bin")));
        String[] names = RecordStore.listRecordStores();
        for (int i = 0; i < names.length; i++) {
            String name = file.readUTF();
            assertTrue(Arrays.asList(names).contains(name));
            // Each record's length is read and its bytes skipped; only the ids of "probe" are
            // checked, and id 2 never appears.
            for (int id = file.readInt(); id != 0; id = file.readInt()) {
                file.skipBytes(file.readInt());
                if (name.equals("probe")) {
                    assertTrue(id == 1 || id == 3);
                }
            }
        }
        // The file ends right after the last store's terminating id.
        assertEquals(-1, file.read());
        file.close();

        // Restore brings the deleted store back; the missing record 2 comes back empty.
        RecordStore.deleteRecordStore("probe");
        Emulator.alertReady();
        // Command 7 restores from the same path.
        Emulator.command(7, settings);
        assertTrue(Emulator.waitFor(Alert.class) instanceof Alert);
        store = RecordStore.openRecordStore("probe", false);
        // Record 2 is recreated with no data, so ids 1, 0, 3 line up with the originals and record
        // 3 keeps its 3 bytes.
        assertTrue(Arrays.equals(new int[] {1, 0, 3}, ids(store)));
        assertEquals(3, store.getRecordSize(3));
        store.closeRecordStore();

        // A missing backup file restores nothing, and says nothing.
        Emulator.command(10, settings);
        Emulator.saveSettings(new String[] {null, null, null, null, null, null, null, "file:///c/missing.bin", null});
        RecordStore.deleteRecordStore("probe");
        // The last error is saved first so that it can be shown to be unchanged after the failed
        // restore.
        Throwable error = CyroRia_2.getLastError();
        Emulator.alertReady();
        Emulator.command(3, Emulator.list());
        Emulator.command(7, Emulator.waitFor(Form.class));
        assertFalse(Arrays.asList(RecordStore.listRecordStores()).contains("probe"));
        assertSame(error, CyroRia_2.getLastError());
        assertFalse(Emulator.current() instanceof Alert);
    }

    @Test
    public void backgroundImageFromAFileWithTheAlphaApplied() throws Exception {
        // A 4 by 4 opaque ARGB image, every pixel 0xFF336699.
        BufferedImage png = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 16; i++) {
            png.setRGB(i % 4, i / 4, 0xFF336699);
        }
        ImageIO.write(png, "png", new File(Emulator.drive(), "bg.png"));
        // Alpha 128 at index 5 and the image path at index 6.
        Emulator.saveSettings(new String[] {null, null, null, null, null, "128", "file:///c/bg.png", null, null});
        int[] pixel = new int[1];
        lib.Canvas.image.getRGB(pixel, 0, 1, 3, 3, 1, 1);
        // The alpha byte is replaced: 128 is 0x80, giving 0x80336699 with the colour bits
        // unchanged.
        assertEquals(0x80336699, pixel[0]);
        assertEquals(4, lib.Canvas.image.getWidth());

        // A new alpha alone reloads it; a file that is not there leaves no background.
        Emulator.saveSettings(new String[] {null, null, null, null, null, "64", null, null, null});
        lib.Canvas.image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // 64 is 0x40, so the reloaded pixel reads 0x40336699.
        assertEquals(0x40336699, pixel[0]);
        Emulator.saveSettings(new String[] {null, null, null, null, null, null, "file:///c/none.png", null, null});
        // A path with no file behind it clears lib.Canvas.image.
        assertNull(lib.Canvas.image);
    }
}
