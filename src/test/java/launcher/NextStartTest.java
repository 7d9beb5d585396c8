package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;

import CyroRia.CyroRia_2;

/**
 * What the settings form and the URL map editor save is read at the next start. The store names
 * are hidden text, and the save site and the load site decode different placeholders, so they
 * name different stores: this test checks the record saving writes, learns the store the start
 * reads by watching what it opens, copies the record there and starts the launcher again.
 */
public class NextStartTest {
    // Each store the launcher opens: name, and whether it may be created.
    private static final ArrayList<Object[]> opened = new ArrayList<Object[]>();

    private static void watchOpens() {
        Common emulator = (Common) MIDletBridge.getMicroEmulator();
        RecordStoreManager real = emulator.getRecordStoreManager();
        emulator.setRecordStoreManager((RecordStoreManager) Proxy.newProxyInstance(
                RecordStoreManager.class.getClassLoader(), new Class[] {RecordStoreManager.class}, (p, m, a) -> {
                    if (m.getName().equals("openRecordStore")) {
                        opened.add(a);
                    }
                    try {
                        return m.invoke(real, a);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }

    private static String lastOpened(boolean create, int back) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (opened.get(i)[1].equals(create) && back-- == 0) {
                return (String) opened.get(i)[0];
            }
        }
        return null;
    }

    private static byte[] record(String store) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, false);
        byte[] data = rs.getRecord(1);
        rs.closeRecordStore();
        return data;
    }

    private static void copy(String from, String to, byte[] data) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(to, true);
        rs.addRecord(data, 0, data.length);
        rs.closeRecordStore();
    }

    private static void light(int level) throws Exception {
        Emulator.command(8, Emulator.list());
        Form form = (Form) Emulator.waitFor(Form.class);
        Emulator.onEventThread(() -> {
            ((Gauge) form.get(0)).setValue(level);
            ((ItemStateListener) lib.MIDlet.mid).itemStateChanged(form.get(0));
        });
        Emulator.command(10, form);
    }

    @Test
    public void savedSettingsAndMapApplyAtTheNextStartBehindThePassword() throws Exception {
        Emulator.start();
        watchOpens();
        light(70);
        Emulator.saveSettings(new String[] {"35", "700", "20", "32*24", "2000", "200", "file:///c/none.png",
                "file:///c/b.bin", "pw"});
        String settingsSaved = lastOpened(true, 0);
        // The record: int menu key, int wait time, UTF password, UTF backup path, int light,
        // long exit delay (the seconds never parse, see LauncherJobsTest), UTF background path,
        // int alpha, int icon width, int icon height, long repaint interval.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record(settingsSaved)));
        assertEquals(35, in.readInt());
        assertEquals(700, in.readInt());
        assertEquals("pw", in.readUTF());
        assertEquals("file:///c/b.bin", in.readUTF());
        assertEquals(70, in.readInt());
        assertEquals(300000L, in.readLong());
        assertEquals("file:///c/none.png", in.readUTF());
        assertEquals(200, in.readInt());
        assertEquals(32, in.readInt());
        assertEquals(24, in.readInt());
        assertEquals(2000L, in.readLong());
        assertEquals(-1, in.read());

        // The URL map editor saves (21) its pairs as UTF key, UTF value.
        ServerSocket server = new ServerSocket(0);
        String url = "socket://game.invalid:14444";
        String local = "socket://127.0.0.1:" + server.getLocalPort();
        Emulator.command(3, Emulator.list());
        Emulator.command(17, Emulator.waitFor(Form.class));
        List keys = (List) Emulator.waitFor(List.class);
        Emulator.command(18, keys);
        Emulator.command(22, Emulator.fill((Form) Emulator.waitFor(Form.class), new String[] {url, local}));
        Emulator.waitFor(keys);
        Emulator.command(21, keys);
        String mapSaved = lastOpened(true, 0);
        in = new DataInputStream(new ByteArrayInputStream(record(mapSaved)));
        boolean found = false;
        while (in.available() > 0) {
            found |= in.readUTF().equals(url) && in.readUTF().equals(local);
        }
        assertTrue(found);
        // Deleted here but not saved: only the store keeps the entry.
        keys.setSelectedIndex(keys.size() - 1, true);
        Emulator.command(19, keys);
        assertNull(CyroRia_2.map.get(url));

        // A first next start opens the stores it reads without creating them: map, then settings.
        Emulator.restart();
        String mapRead = lastOpened(false, 1);
        String settingsRead = lastOpened(false, 0);
        assertNotEquals(settingsSaved, settingsRead);
        copy(mapSaved, mapRead, record(mapSaved));
        // The saved settings record, with a 1 s exit delay so the exit timer can be seen firing.
        in = new DataInputStream(new ByteArrayInputStream(record(settingsSaved)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        out.writeUTF(in.readUTF());
        out.writeUTF(in.readUTF());
        out.writeInt(in.readInt());
        in.readLong();
        out.writeLong(1000L);
        while (in.available() > 0) {
            out.write(in.read());
        }
        copy(settingsSaved, settingsRead, bytes.toByteArray());

        // This JVM keeps the launcher's statics over a restart: put them back to their fallbacks.
        light(10);
        Emulator.saveSettings(new String[] {"", "", "", "48*48", "", "", "", "", ""});
        assertEquals(42, lib.Canvas.menukey);

        String printed = Emulator.output(() -> {
            try {
                Emulator.restart();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(printed.contains("DeviceControl.setLights(0, 70)"));
        assertEquals(35, lib.Canvas.menukey);
        assertEquals(700L, lib.Canvas.waittime);
        assertEquals("file:///c/b.bin", CyroRia_2.getBackupPath());
        assertEquals(1000L, CyroRia_2.getKeyTimeout());
        assertEquals("file:///c/none.png", CyroRia_2.getIconPath());
        assertEquals(200, CyroRia_2.getGaugeMax());
        assertEquals(32, CyroRia_2.getIconWidth());
        assertEquals(24, CyroRia_2.getIconHeight());
        assertEquals(2000L, CyroRia_2.getWaitTimeout());
        assertEquals(local, CyroRia_2.map.get(url));
        lib.Connector.open(url).close();
        server.accept().close();
        server.close();

        // The password form comes first; a wrong password does not pass.
        Form unlock = (Form) Emulator.waitFor(Form.class);
        Emulator.alertReady();
        Emulator.command(12, Emulator.fill(unlock, new String[] {"nope"}));
        assertTrue(Emulator.waitFor(Alert.class) instanceof Alert);
        Emulator.show(unlock);
        Emulator.command(12, Emulator.fill(unlock, new String[] {"pw"}));
        List list = (List) Emulator.waitFor(Emulator.list());
        assertSame(Emulator.list(), list);
        assertEquals(32, list.getImage(0).getWidth());

        // The exit timer (25) closes the launcher after the exit delay. The info list is a static
        // that still belongs to the first launcher here, so the command goes through the new list.
        Object launcher = lib.MIDlet.mid;
        Emulator.command(25, list);
        assertSame(launcher, MIDletBridge.getCurrentMIDlet());
        CyroRia_2.getExitTimerThread(launcher).join(5000);
        assertNotEquals(launcher, MIDletBridge.getCurrentMIDlet());
    }
}
