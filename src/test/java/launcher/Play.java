package launcher;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import game.PacketBuffer;

/** The game behind its check, driven as its screens' tests need it. */
final class Play {
    // The title screen, with the notice the game shows at its start closed by its button (fire).
    static game.MainMenu title() throws Exception {
        game.MainMenu menu = Emulator.title();
        Emulator.waitUntil(() -> game.main.GameCanvas.pendingDialog != null);
        Emulator.key(-5);
        return menu;
    }

    // Long enough for a multi-tap window (11 frames) to close.
    static void pause() throws InterruptedException {
        Thread.sleep(700);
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
}
