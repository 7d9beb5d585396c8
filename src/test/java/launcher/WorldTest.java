package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.GameScreen2;
import game.PacketSender;
import game.Player;

/**
 * The world screen as the program reaches it, on a 240x320 screen, with a second player. The
 * tests share the world; the way back to the title comes last by name.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldTest {
    static GameScreen2 world;
    static Peer bob;

    @BeforeClass
    public static void enter() throws Exception {
        Emulator.device = new String[] {"--resizableDevice", "240", "320"};
        Play.online();
        world = Play.world("Ann");
        bob = Peer.enter("Bob");
        Emulator.waitUntil(() -> Player.players.size() == 1);
    }

    static Player me() {
        return Player.current();
    }

    // A key pressed again until it took effect: a press that lands between a frame's screen
    // update and the end of that frame is not seen (keyDown lasts one frame).
    static void press(int keyCode, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            Emulator.key(keyCode);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void walk() throws Exception {
        bob.frames.clear();
        int x = me().x;
        press(54, () -> me().x != x);
        assertEquals(x + GameScreen2.STEP, me().x);
        DataInputStream move = bob.await(PacketSender.PLAYER_MOVE);
        assertEquals(me().charId, move.readInt());
        assertEquals(x + GameScreen2.STEP, move.readShort());
    }

    @Test
    public void diagonalDigitsWalkUpSideways() throws Exception {
        int x = me().x;
        int y = me().y;
        press(49, () -> me().y != y);
        assertEquals(x - GameScreen2.STEP, me().x);
        assertEquals(y - GameScreen2.STEP, me().y);
        press(51, () -> me().x == x);
        assertEquals(y - 2 * GameScreen2.STEP, me().y);
    }

    @Test
    public void othersAppearAndLeave() throws Exception {
        int before = Player.players.size();
        Peer dan = Peer.enter("Dan");
        assertTrue(Emulator.waitUntil(() -> Player.players.size() == before + 1));
        game.TileSprite figure = (game.TileSprite) Player.players.lastElement();
        assertEquals("Dan", figure.name);
        assertEquals("Dan", figure.slot.label);
        dan.socket.close();
        assertTrue(Emulator.waitUntil(() -> Player.players.size() == before));
    }

    @Test
    public void otherMoveSeen() throws Exception {
        bob.send(PacketSender.POSITION, 150, 120);
        Player other = (Player) Player.players.elementAt(0);
        assertTrue(Emulator.waitUntil(() -> other.x == 150 && other.y == 120));
        assertEquals("Bob", other.name);
    }

    @Test
    public void chatSent() throws Exception {
        game.BoardScreen tabs = game.main.GameCanvas.listStore;
        game.ConnectionManager bar = game.ConnectionManager.getInstance();
        press(-7, () -> tabs.active);
        press(-4, () -> tabs.cursor == game.PageIndex.getInstance().pages.size());
        press(-5, () -> bar.active);
        // the bar hands its line to the phone's editor
        Play.edit("hi");
        assertEquals("hi", bar.packet.getText());
        press(-6, () -> bar.packet.getText().length() == 0);
        DataInputStream line = bob.await(PacketSender.CHAT_LINE);
        assertEquals(0, line.readByte());
        line.readUTF();
        assertEquals("Ann", line.readUTF());
        assertEquals("hi", line.readUTF());
        press(-7, () -> !bar.active);
    }

    @Test
    public void chatReceived() throws Exception {
        bob.send(PacketSender.CHAT, "hello");
        game.PageBuffer zone = (game.PageBuffer) game.PageIndex.getInstance().pages.elementAt(0);
        assertTrue(Emulator.waitUntil(() -> String.valueOf(zone.buffer).contains("hello")));
        assertTrue(Emulator.waitUntil(() -> ((Player) Player.players.elementAt(0)).panel != null));
    }

    @Test
    public void noticeShownAndTimedOut() throws Exception {
        Peer.enter("Cid");
        assertTrue(Emulator.waitUntil(() -> !game.NoticeBoard.isEmpty()));
        assertTrue(Emulator.waitUntil(game.NoticeBoard::isEmpty));
    }

    @Test
    public void monsterHitWithItsEffect() throws Exception {
        assertTrue(Emulator.waitUntil(() -> Player.mobs.size() > 0));
        game.ByteTables mob = (game.ByteTables) Player.mobs.elementAt(0);
        assertTrue(game.ByteTables.frameSets[mob.monsterType].images.length > 0);
        Player.move(mob.count, mob.attackPower);
        int hp = mob.cursor;
        boolean[] effect = new boolean[1];
        Thread watch = new Thread(() -> {
            for (long end = System.currentTimeMillis() + 5000; !effect[0] && System.currentTimeMillis() < end;) {
                for (Object actor : GameScreen2.stage.toArray()) {
                    effect[0] |= actor instanceof game.Effect;
                }
            }
        });
        watch.start();
        press(-5, () -> mob.cursor != hp);
        assertEquals(hp - 30, mob.cursor);
        watch.join();
        assertTrue(effect[0]);
    }

    @Test
    public void touchStickWalks() throws Exception {
        int y = me().y;
        Emulator.onEventThread(() -> Emulator.access().pointerPressed(15, 250));
        Thread.sleep(200);
        Emulator.onEventThread(() -> Emulator.access().pointerDragged(15, 200));
        assertTrue(Emulator.waitUntil(() -> me().y < y - 2 * GameScreen2.STEP));
        assertTrue(game.main.GameCanvas.keyHeld[2]);
        Emulator.onEventThread(() -> Emulator.access().pointerReleased(15, 200));
        Thread.sleep(200);
        int stopped = me().y;
        Thread.sleep(300);
        assertEquals(stopped, me().y);
    }

    @Test
    public void privateLineOpensItsChannelAndIsAnswered() throws Exception {
        game.PageIndex pages = game.PageIndex.getInstance();
        bob.send(PacketSender.PRIVATE, "Ann", "psst");
        assertTrue(Emulator.waitUntil(() -> pages.findPage("Bob") != null && pages.hasName("Bob")));
        game.BoardScreen tabs = game.main.GameCanvas.listStore;
        int bobs = pages.pages.indexOf(pages.findPage("Bob"));
        press(-7, () -> tabs.active);
        press(-4, () -> tabs.cursor == bobs);
        // fire on a private channel is its own action (1000): the channel is shown; the cell
        // itself (12001, the left soft key) clears its mark and closes the tabs
        press(-5, () -> pages.currentPage().name.equals("Bob"));
        press(-6, () -> !pages.hasName("Bob") && !tabs.active);
        game.ConnectionManager bar = game.ConnectionManager.getInstance();
        press(-7, () -> tabs.active);
        press(-4, () -> tabs.cursor == pages.pages.size());
        press(-5, () -> bar.active);
        Play.edit("o");
        press(-6, () -> bar.packet.getText().length() == 0);
        DataInputStream line = bob.await(PacketSender.CHAT_LINE);
        assertEquals(2, line.readByte());
        assertEquals("Ann", line.readUTF());
        line.readUTF();
        assertEquals("o", line.readUTF());
        press(-7, () -> !bar.active);
        pages.setIndex(0);
    }

    @Test
    public void aChannelKeepsFiftyLines() throws Exception {
        for (int i = 0; i < 40; i++) {
            bob.send(PacketSender.CHAT, "line" + i);
        }
        game.PageBuffer zone = (game.PageBuffer) game.PageIndex.getInstance().pages.elementAt(0);
        assertTrue(Emulator.waitUntil(() -> String.valueOf(zone.buffer).contains("line39")));
        assertEquals(50, zone.buffer.size());
    }

    @Test
    public void wayBackToTheTitle() throws Exception {
        press(-6, () -> game.main.GameCanvas.listStore.active);
        // leave is the menu's last cell: left from the first
        Emulator.key(-3);
        press(-5, () -> game.main.GameCanvas.pendingDialog != null);
        press(-6, () -> game.main.GameCanvas.stateManager instanceof game.MainMenu);
        assertTrue(GameScreen2.instance == null);
    }

    /** A raw client of the stand-in: framing, key exchange and cipher as Client does them. */
    static final class Peer implements Runnable {
        final Socket socket;
        final InputStream in;
        final OutputStream out;
        final Vector frames = new Vector();
        byte[] key;
        int readIndex;
        int writeIndex;

        Peer() throws IOException {
            socket = new Socket("127.0.0.1", Play.server.getPort());
            in = socket.getInputStream();
            out = socket.getOutputStream();
            out.write(new byte[] {(byte) 0xe5, 0, 0});
            in.read();
            in.read();
            in.read();
            key = new byte[in.read()];
            for (int i = 0; i < key.length; i++) {
                key[i] = (byte) (in.read() ^ (i > 0 ? key[i - 1] : 0));
            }
            new Thread(this).start();
        }

        // Logs in with a new quick-play account, creates the character and enters its zone.
        static Peer enter(String name) throws Exception {
            Peer peer = new Peer();
            peer.send(PacketSender.LOGIN, name, "", "");
            peer.await(PacketSender.CHARACTERS);
            peer.send(PacketSender.CREATE_CHAR, name, (byte) 0, (short) 0);
            peer.await(PacketSender.CHARACTERS);
            peer.send(PacketSender.SELECT_CHAR, name);
            peer.await(PacketSender.ENTER);
            return peer;
        }

        // a request framed and enciphered: its fields written as PacketSender writes them
        synchronized void send(byte opcode, Object... fields) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(opcode);
            data.writeShort(0);
            for (Object field : fields) {
                if (field instanceof String) {
                    data.writeUTF((String) field);
                } else if (field instanceof Byte) {
                    data.writeByte((Byte) field);
                } else if (field instanceof Short) {
                    data.writeShort((Short) field);
                } else {
                    data.writeInt((Integer) field);
                }
            }
            byte[] frame = bytes.toByteArray();
            frame[1] = (byte) (frame.length - 3 >> 8);
            frame[2] = (byte) (frame.length - 3);
            for (int i = 0; i < frame.length; i++, writeIndex = (writeIndex + 1) % key.length) {
                frame[i] ^= key[writeIndex];
            }
            out.write(frame);
        }

        int next() throws IOException {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed");
            }
            b = (b ^ key[readIndex]) & 0xff;
            readIndex = (readIndex + 1) % key.length;
            return b;
        }

        public void run() {
            try {
                while (true) {
                    int type = next();
                    byte[] frame = new byte[1 + (next() << 8 | next())];
                    frame[0] = (byte) type;
                    for (int i = 1; i < frame.length; i++) {
                        frame[i] = (byte) next();
                    }
                    frames.addElement(frame);
                }
            } catch (IOException e) {
            }
        }

        // The payload of the first frame of the opcode not taken yet, waiting up to 10 s.
        DataInputStream await(byte opcode) throws InterruptedException {
            for (int i = 0; i < 200; i++) {
                synchronized (frames) {
                    for (int j = 0; j < frames.size(); j++) {
                        byte[] frame = (byte[]) frames.elementAt(j);
                        if (frame[0] == opcode) {
                            frames.removeElementAt(j);
                            return new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                        }
                    }
                }
                Thread.sleep(50);
            }
            throw new AssertionError("no frame " + opcode);
        }
    }
}
