/*
 * Runs the game to its title, opens the seven-field form, types into its fields with QWERTY key
 * codes, moves between rows with the arrows and scrolls the panel by a drag. It then checks that
 * the left soft key returns to the title and sends the seven texts in order.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import game.InputField;
import game.MenuScreen4;
import game.ScrollPanel;
import game.main.GameCanvas;

/** The seven-field form, from the paused title's 20051 button (right soft key). */
public class FormTest {
    @Test
    public void arrowsSelectTheFieldsTypingFillsThemAndSaveSendsTheSevenValues() throws Exception {
        Emulator.start();
        Play.title();
        // The paused title must be active on the event thread before the right soft key (-7),
        // pressed until the form becomes the screen, can reach its button.
        Emulator.onEventThread(() -> GameCanvas.mapModel.activatePaused());
        MenuScreen4 form = GameCanvas.effectManager;
        Emulator.press(-7, () -> GameCanvas.stateManager == form);
        InputField[] fields = MenuScreen4.itemsOf(form);

        // Letters come from a QWERTY keyboard; the fields take letters and digits only.
        for (int key : new int[] {97, 98, 33, 49}) {
            // Codes 97, 98, 33 and 49 are 'a', 'b', '!' and '1'; the '!' is dropped, so the first
            // field sends "ab1".
            Emulator.key(key);
        }
        Emulator.press(-2, () -> MenuScreen4.selectedIndexOf(form) == 1);
        Emulator.press(-2, () -> MenuScreen4.selectedIndexOf(form) == 2);
        assertTrue(fields[2].dirty && !fields[0].dirty);
        Emulator.key(99);
        // Up from the first field wraps to the last row (8 rows for 7 fields).
        Emulator.press(-1, () -> MenuScreen4.selectedIndexOf(form) == 1);
        Emulator.press(-1, () -> MenuScreen4.selectedIndexOf(form) == 0);
        Emulator.press(-1, () -> MenuScreen4.selectedIndexOf(form) == 7);
        // Code 100 ('d') lands on row 7, which holds no field, so no sent value shows it.
        Emulator.key(100);

        // A vertical drag on the panel scrolls it.
        Emulator.onEventThread(() -> Emulator.access().pointerPressed(60, 200));
        for (int y = 190; y >= 120; y -= 10) {
            int at = y;
            // A frame passes before each drag step, so each step is taken in a frame of its own.
            Emulator.frames(1);
            Emulator.onEventThread(() -> Emulator.access().pointerDragged(60, at));
        }
        Emulator.onEventThread(() -> Emulator.access().pointerReleased(60, 120));
        Emulator.frames(3);
        assertTrue(ScrollPanel.getScrollPosX(form.model) > 0);

        Emulator.press(-6, () -> GameCanvas.stateManager == GameCanvas.mapModel);
        DataInputStream sent = Play.lastSent(game.PacketSender.FORM);
        String[] values = {"ab1", "", "c", "", "", "", ""};
        for (String value : values) {
            assertEquals(value, sent.readUTF());
        }
        // The packet ends right after the seven strings.
        assertEquals(0, sent.available());
        assertTrue(GameCanvas.stateManager == GameCanvas.mapModel);
        assertFalse(GameCanvas.soundOn);
    }
}
