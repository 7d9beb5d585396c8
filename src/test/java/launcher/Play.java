package launcher;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import game.PacketBuffer;

/** The game behind its check, driven as its screens' tests need it. */
final class Play {
    // The title screen, with the notice the game shows at its start closed by its button (fire);
    // a message of the first screen's frame that was running when the title came shows by the
    // end of the next frame, and closes the same way.
    static game.MainMenu title() throws Exception {
        game.MainMenu menu = Emulator.title();
        Emulator.frames(2);
        Emulator.press(-5, () -> game.main.GameCanvas.pendingDialog == null);
        return menu;
    }

    // A message with its close button (not the wait box) shows; fire closes it.
    static void closeMessage() throws InterruptedException {
        org.junit.Assert.assertTrue(Emulator.waitUntil(() -> game.main.GameCanvas.pendingDialog != null
                && game.main.GameCanvas.pendingDialog.activeQueue != null));
        Emulator.press(-5, () -> game.main.GameCanvas.pendingDialog == null);
    }

    // Long enough for a multi-tap window (11 frames) to close.
    static void pause() throws InterruptedException {
        Emulator.frames(12);
    }

    // The fields of the last request queued on the server link (no network), after its opcode.
    static DataInputStream lastSent(byte opcode) {
        java.util.Vector queue = game.QueueDrainer.queueOf(game.ServerLink.inputHandlerOf(game.ServerLink.instance));
        PacketBuffer packet = (PacketBuffer) queue.lastElement();
        if (packet.opcode != opcode) {
            throw new AssertionError("opcode " + packet.opcode);
        }
        return new DataInputStream(new ByteArrayInputStream(packet.toBytes()));
    }

    // The socket URL the game opens for the default server (README), and the stand-in there.
    static final String URL_KEY = "1ac5901a68ca1aa70d1b751ab67615a214444";
    static gameserver.GameServer server;

    // The stand-in game server on a free loopback port; the launcher's URL map sends the game's
    // socket there. Then the title.
    static game.MainMenu online() throws Exception {
        server = new gameserver.GameServer(0);
        new Thread(server).start();
        Emulator.start();
        CyroRia.CyroRia_2.map.put(URL_KEY, "socket://127.0.0.1:" + server.getPort());
        return title();
    }

    // Types into the focused field through its native editor (fire opens it), then OK.
    static void type(String text) throws Exception {
        Emulator.press(-5, () -> Emulator.current() instanceof TextBox);
        edit(text);
    }

    // The phone's editor, open: the text, then OK.
    static void edit(String text) throws Exception {
        TextBox box = (TextBox) Emulator.waitFor(TextBox.class);
        Emulator.onEventThread(() -> box.setString(text));
        Emulator.fire(new Command(lib.StringOps.okLabel(), Command.OK, 0), box);
        Emulator.waitFor(game.GameCanvas.class);
    }

    // From the title into the world as a user: play on the start menu (a new quick-play
    // account), a new character of that name, picked.
    static game.GameScreen2 world(String name) throws Exception {
        Emulator.press(-6, () -> game.main.GameCanvas.stateManager instanceof game.MenuScreen3);
        Emulator.pressFor(-6, () -> game.main.GameCanvas.stateManager instanceof game.GameScreen);
        // the empty list's message
        closeMessage();
        Emulator.press(-5, () -> game.main.GameCanvas.stateManager instanceof game.MenuScreen);
        type(name);
        Emulator.pressFor(-6, () -> game.GameScreen.getInstance().slotNames != null && game.GameScreen.getInstance().slotNames[0] != null);
        Emulator.pressFor(-6, () -> game.GameScreen2.instance != null);
        return game.GameScreen2.instance;
    }
}
