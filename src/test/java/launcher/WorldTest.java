/*
 * Drives the world screen of a 240x320 device, with Ann entering through the game's own screens
 * and Bob as a raw Peer. All tests share one world, and JUnit runs them in name order, so
 * aChannelKeepsFiftyLines comes first and wayBackToTheTitle last. Each test leaves the state the
 * next one finds: the player's position, who is present, and the current channel. Player.players
 * holds the other players only, so Bob alone makes it size 1.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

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
    /**
     * Shared by every test; set once in enter.
     */
    static GameScreen2 world;
    static Peer bob;

    @BeforeClass
    public static void enter() throws Exception {
        // Set before Play.online, which starts the emulator with this device.
        Emulator.device = new String[] {"--resizableDevice", "240", "320"};
        Play.online();
        world = Play.world("Ann");
        bob = Peer.enter("Bob");
        // Waits for Bob to appear as the one other player before any test runs.
        Emulator.waitUntil(() -> Player.players.size() == 1);
    }

    static Player me() {
        return Player.current();
    }

    // Near the map's left edge the view stays on the map (the map is drawn from its first column).
    @Test
    public void aViewStaysOnTheMapAtItsEdge() throws Exception {
        // Key 52 (digit 4) steps left. Each press waits for x to change before the loop checks
        // again.
        while (me().x >= 100) {
            int x = me().x;
            Emulator.press(52, () -> me().x != x);
        }
        // minX 0 means the view has stopped at the map's first column.
        assertTrue(Emulator.waitUntil(() -> game.GameState.minX == 0));
    }

    @Test
    public void walk() throws Exception {
        // Dropping older frames makes await find the move caused here rather than an earlier one.
        bob.frames.clear();
        int x = me().x;
        Emulator.press(54, () -> me().x != x);
        // Key 54 (digit 6) moves one STEP right. The server relays the move to Bob as charId, then
        // the new x as a short.
        assertEquals(x + GameScreen2.STEP, me().x);
        DataInputStream move = bob.await(PacketSender.PLAYER_MOVE);
        assertEquals(me().charId, move.readInt());
        assertEquals(x + GameScreen2.STEP, move.readShort());
    }

    @Test
    public void diagonalDigitsWalkUpSideways() throws Exception {
        int x = me().x;
        int y = me().y;
        // Key 49 (digit 1) takes one STEP off both x and y. Key 51 (digit 3) then restores x while
        // y drops again, leaving y two STEPs up.
        Emulator.press(49, () -> me().y != y);
        assertEquals(x - GameScreen2.STEP, me().x);
        assertEquals(y - GameScreen2.STEP, me().y);
        Emulator.press(51, () -> me().x == x);
        assertEquals(y - 2 * GameScreen2.STEP, me().y);
    }

    @Test
    public void othersAppearAndLeave() throws Exception {
        int before = Player.players.size();
        Peer dan = Peer.enter("Dan");
        assertTrue(Emulator.waitUntil(() -> Player.players.size() == before + 1));
        // The newest arrival is last. Its name and its slot label both carry "Dan".
        game.TileSprite figure = (game.TileSprite) Player.players.lastElement();
        assertEquals("Dan", figure.name);
        assertEquals("Dan", figure.slot.label);
        // Closing Dan's socket is the only way he leaves, and the world must then drop him.
        dan.socket.close();
        assertTrue(Emulator.waitUntil(() -> Player.players.size() == before));
    }

    @Test
    public void otherMoveSeen() throws Exception {
        // The literals go out as two four-byte ints. Element 0 is still Bob, who entered first.
        bob.send(PacketSender.POSITION, 150, 120);
        Player other = (Player) Player.players.elementAt(0);
        assertTrue(Emulator.waitUntil(() -> other.x == 150 && other.y == 120));
        assertEquals("Bob", other.name);
    }

    @Test
    public void chatSent() throws Exception {
        game.BoardScreen tabs = game.main.GameCanvas.listStore;
        game.ConnectionManager bar = game.ConnectionManager.getInstance();
        // Key -7 opens the tabs. Key -4 moves the cursor to one past the last page, which is the
        // chat bar, and -5 activates the bar.
        Emulator.press(-7, () -> tabs.active);
        Emulator.press(-4, () -> tabs.cursor == game.PageIndex.getInstance().pages.size());
        Emulator.press(-5, () -> bar.active);
        // the bar hands its line to the phone's editor
        Play.edit("hi");
        assertEquals("hi", bar.packet.getText());
        // Key -6 sends the line and empties the bar.
        Emulator.press(-6, () -> bar.packet.getText().length() == 0);
        DataInputStream line = bob.await(PacketSender.CHAT_LINE);
        // Type 0 is what a public line carries here. The field after it is skipped, then come the
        // sender and the text.
        assertEquals(0, line.readByte());
        line.readUTF();
        assertEquals("Ann", line.readUTF());
        assertEquals("hi", line.readUTF());
        Emulator.press(-7, () -> !bar.active);
    }

    @Test
    public void chatReceived() throws Exception {
        bob.send(PacketSender.CHAT, "hello");
        // Page 0 is the channel that public chat lands in.
        game.PageBuffer zone = (game.PageBuffer) game.PageIndex.getInstance().pages.elementAt(0);
        assertTrue(Emulator.waitUntil(() -> String.valueOf(zone.buffer).contains("hello")));
        assertTrue(Emulator.waitUntil(() -> ((Player) Player.players.elementAt(0)).panel != null));
    }

    @Test
    public void noticeShownAndTimedOut() throws Exception {
        // Cid's peer stays open. The notice his entry causes must appear and then clear by itself.
        Peer.enter("Cid");
        assertTrue(Emulator.waitUntil(() -> !game.NoticeBoard.isEmpty()));
        assertTrue(Emulator.waitUntil(game.NoticeBoard::isEmpty));
    }

    @Test
    public void monsterHitWithItsEffect() throws Exception {
        assertTrue(Emulator.waitUntil(() -> Player.mobs.size() > 0));
        game.ByteTables mob = (game.ByteTables) Player.mobs.elementAt(0);
        assertTrue(game.ByteTables.frameSets[mob.monsterType].images.length > 0);
        // The mob's cursor serves as the value that the fire press must lower by exactly 30.
        Player.move(mob.count, mob.attackPower);
        int hp = mob.cursor;
        boolean[] effect = new boolean[1];
        // The effect may come and go between frames, so a separate thread polls the stage for up
        // to 5 s. A one-element array lets the lambda write the result, and join makes that write
        // visible before the assert.
        Thread watch = new Thread(() -> {
            for (long end = System.currentTimeMillis() + 5000; !effect[0] && System.currentTimeMillis() < end;) {
                for (Object actor : GameScreen2.stage.toArray()) {
                    effect[0] |= actor instanceof game.Effect;
                }
            }
        });
        watch.start();
        Emulator.press(-5, () -> mob.cursor != hp);
        assertEquals(hp - 30, mob.cursor);
        watch.join();
        assertTrue(effect[0]);
    }

    // A missile launched at the own character as a mob launches it (Projectiles, from
    // ByteTables): the world draws it and the frames it leaves.
    @Test
    public void missileAndTheFramesItLeavesDrawn() throws Exception {
        // The launch runs on the event thread, as the game's own calls do. The test then paints
        // one frame into an image; it makes no pixel check, so it fails only if painting throws.
        Emulator.onEventThread(() -> game.Projectiles.launch(me().x, me().y - 60, false, (short) 120, 0, 0, 0, me()));
        assertTrue(Emulator.waitUntil(() -> game.Monster.getMonsters().size() > 0));
        javax.microedition.lcdui.Image screen = javax.microedition.lcdui.Image.createImage(240, 320);
        Emulator.onEventThread(() -> {
            assertTrue(java.util.Arrays.stream(GameScreen2.stage.toArray()).anyMatch(actor -> actor instanceof game.Monster));
            world.paint(new game.GraphicsWrapper(screen.getGraphics()));
        });
    }

    @Test
    public void touchStickWalks() throws Exception {
        int y = me().y;
        // A press at (15, 250) followed by a 50-pixel drag up holds the up direction (keyHeld[2])
        // while the stick is held.
        Emulator.onEventThread(() -> Emulator.access().pointerPressed(15, 250));
        Emulator.frames(3);
        Emulator.onEventThread(() -> Emulator.access().pointerDragged(15, 200));
        assertTrue(Emulator.waitUntil(() -> me().y < y - 2 * GameScreen2.STEP));
        assertTrue(game.main.GameCanvas.keyHeld[2]);
        // After release, 3 frames let the walk stop, and 5 more must leave y unchanged.
        Emulator.onEventThread(() -> Emulator.access().pointerReleased(15, 200));
        Emulator.frames(3);
        int stopped = me().y;
        Emulator.frames(5);
        assertEquals(stopped, me().y);
    }

    @Test
    public void privateLineOpensItsChannelAndIsAnswered() throws Exception {
        game.PageIndex pages = game.PageIndex.getInstance();
        // A private line to Ann opens a "Bob" page and marks it.
        bob.send(PacketSender.PRIVATE, "Ann", "psst");
        assertTrue(Emulator.waitUntil(() -> pages.findPage("Bob") != null && pages.hasName("Bob")));
        game.BoardScreen tabs = game.main.GameCanvas.listStore;
        int bobs = pages.pages.indexOf(pages.findPage("Bob"));
        Emulator.press(-7, () -> tabs.active);
        Emulator.press(-4, () -> tabs.cursor == bobs);
        // fire on a private channel is its own action (1000): the channel is shown; the cell
        // itself (12001, the left soft key) clears its mark and closes the tabs
        Emulator.press(-5, () -> pages.currentPage().name.equals("Bob"));
        // The left soft key clears the mark and closes the tabs in one press.
        Emulator.press(-6, () -> !pages.hasName("Bob") && !tabs.active);
        game.ConnectionManager bar = game.ConnectionManager.getInstance();
        Emulator.press(-7, () -> tabs.active);
        Emulator.press(-4, () -> tabs.cursor == pages.pages.size());
        Emulator.press(-5, () -> bar.active);
        Play.edit("o");
        Emulator.press(-6, () -> bar.packet.getText().length() == 0);
        DataInputStream line = bob.await(PacketSender.CHAT_LINE);
        // A private line carries type 2, with the sender before the skipped field.
        assertEquals(2, line.readByte());
        assertEquals("Ann", line.readUTF());
        line.readUTF();
        assertEquals("o", line.readUTF());
        Emulator.press(-7, () -> !bar.active);
        // Returns to page 0 so later tests read the channel they expect.
        pages.setIndex(0);
    }

    @Test
    public void aChannelKeepsFiftyLines() throws Exception {
        for (int i = 0; i < 40; i++) {
            bob.send(PacketSender.CHAT, "line" + i);
        }
        game.PageBuffer zone = (game.PageBuffer) game.PageIndex.getInstance().pages.elementAt(0);
        assertTrue(Emulator.waitUntil(() -> String.valueOf(zone.buffer).contains("line39")));
        // The check expects the zone channel to stand at exactly 50 entries once line39 has
        // arrived.
        assertEquals(50, zone.buffer.size());
    }

    @Test
    public void wayBackToTheTitle() throws Exception {
        Emulator.press(-6, () -> game.main.GameCanvas.listStore.active);
        // leaving is the menu's last entry: left from the first
        Emulator.press(-3, () -> game.main.GameCanvas.listStore.cursor != 0);
        Emulator.press(-5, () -> game.main.GameCanvas.pendingDialog != null);
        // The confirmation's -6 returns to the title and clears the world screen's instance.
        Emulator.press(-6, () -> game.main.GameCanvas.stateManager instanceof game.MainMenu);
        assertTrue(GameScreen2.instance == null);
    }
}
