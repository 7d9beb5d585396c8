package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import game.BattleScreen;
import game.Entity2;
import game.GameScreen3;
import game.MessageBox;
import game.PacketSender;
import game.main.GameCanvas;

/** The prompt (88836), the two-field dialog and the message and choice boxes, by their keys. */
public class DialogTest {
    static void keys(int... codes) throws InterruptedException {
        for (int code : codes) {
            Emulator.key(code);
        }
    }

    static void event(int id) {
        Emulator.inGame(() -> GameCanvas.instance.onEvent(id, null));
    }

    @Test
    public void dialogsDoTheirJobsThroughTheirButtons() throws Exception {
        Emulator.start();
        Play.title();

        // The code prompt: digits (mode 1, at most 6), fire confirms (888361) and sends the code.
        event(88836);
        GameScreen3 prompt = GameCanvas.itemState;
        assertTrue(GameCanvas.pendingDialog == prompt);
        keys(49, 50, 51, 52, 53, 54, 55);
        assertEquals("123456", prompt.menu.getText());
        Emulator.press(-5, () -> GameCanvas.pendingDialog == null);
        assertEquals(123456, Play.lastSent(PacketSender.CODE).readInt());

        // Its field's button (right soft key) hands the text to a numeric native editor; OK
        // brings the edit back.
        event(88836);
        Emulator.key(-7);
        TextBox box = (TextBox) Emulator.waitFor(TextBox.class);
        assertEquals(TextField.NUMERIC, box.getConstraints());
        assertEquals(6, box.getMaxSize());
        Emulator.onEventThread(() -> box.setString("12"));
        Emulator.fire(new Command(lib.StringOps.okLabel(), Command.OK, 0), box);
        Emulator.waitFor(game.GameCanvas.class);
        assertEquals("12", prompt.menu.getText());
        // '#' types ';' in mode 1, so the code does not parse: a notice, which fire closes.
        keys(35, 51, 52, 53);
        assertEquals("12;345", prompt.menu.getText());
        Emulator.key(-5);
        assertTrue(GameCanvas.pendingDialog instanceof MessageBox);
        // The box is drawn over the screen below, which its frame leaves as it was.
        assertTrue(game.MenuRenderer.colorFill != Emulator.pixel(5, 5));
        Emulator.press(-5, () -> GameCanvas.pendingDialog == null);
        // Left soft key: close (8882).
        event(88836);
        Emulator.press(-6, () -> GameCanvas.pendingDialog == null);

        // The two-field dialog, opened as lib.GuardedAccessors.setupButtons opens it: arrows pick
        // the field, fire confirms (88838: two codes of 6 digits), the left soft key closes.
        BattleScreen pair = GameCanvas.heroState;
        Runnable open = () -> {
            pair.layoutLabels("", "");
            lib.GuardedAccessors.setupButtons(pair, "", new Entity2("", GameCanvas.instance, 8882, null),
                    new Entity2("", GameCanvas.instance, 88838, null), 1, 1);
        };
        Emulator.onEventThread(open);
        keys(49, 50, 51, 52, 53, 54, -2, 54, 53, 52, 51, 50, 49, -5);
        DataInputStream codes = Play.lastSent(PacketSender.PAIR);
        assertEquals(123456, codes.readInt());
        assertEquals(654321, codes.readInt());
        assertNull(GameCanvas.pendingDialog);
        Emulator.onEventThread(open);
        assertTrue(GameCanvas.pendingDialog == pair);
        Emulator.press(-6, () -> GameCanvas.pendingDialog == null);

        // A choice box: its first button runs its event (here the prompt opens), the last closes.
        Emulator.onEventThread(() -> GameCanvas.showChoiceDialog("", 88836, null, 8882, null));
        Emulator.press(-6, () -> GameCanvas.pendingDialog == prompt);
        Emulator.onEventThread(() -> GameCanvas.showChoiceDialog("", 88836, null, 8882, null));
        Emulator.press(-7, () -> GameCanvas.pendingDialog == null);
    }
}
