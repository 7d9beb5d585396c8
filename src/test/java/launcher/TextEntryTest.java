package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import game.InputField;
import game.MainMenu;

/** The title's name (mode 3) and password (mode 2, masked) fields, and their native editor. */
public class TextEntryTest {
    @Test
    public void multiTapCaseKeyStarHashMaskAndTheNativeEditor() throws Exception {
        Emulator.start();
        // The launcher's menu key moves off '*' (settings), so '*' reaches the game.
        Emulator.saveSettings(new String[] {"1"});
        MainMenu title = Play.title();
        InputField name = MainMenu.getMainPanel(title);
        String[] keys = InputField.getSymbolTables();

        // Key 2 twice in its window cycles one character; after the window it adds one.
        Emulator.key(50);
        Emulator.key(50);
        Play.pause();
        Emulator.key(50);
        Play.pause();
        // The case key (11) shifts the next character; then '#' and '*' (slots 11 and 10).
        Emulator.key(11);
        Emulator.key(50);
        Emulator.key(50);
        Play.pause();
        Emulator.key(35);
        Play.pause();
        Emulator.key(42);
        Play.pause();
        char two = keys[2].charAt(1);
        assertEquals("" + Character.toLowerCase(two) + keys[2].charAt(0) + Character.toUpperCase(two)
                + keys[11].charAt(0) + keys[10].charAt(0), name.getText());

        // The password field shows its mask, not its text.
        Emulator.key(-2);
        InputField password = MainMenu.getOptionsPanel(title);
        Emulator.key(53);
        Emulator.key(54);
        Play.pause();
        String mask = InputField.getPrefix(password);
        assertEquals(2, password.getText().length());
        assertEquals(mask.substring(0, mask.length() / 2) + mask.substring(0, mask.length() / 2), mask);
        assertFalse(mask.contains(password.getText()));

        // Fire (the field's event 1000) opens the native editor on the text, as a password.
        Emulator.key(-5);
        TextBox box = (TextBox) Emulator.waitFor(TextBox.class);
        assertEquals(TextField.PASSWORD, box.getConstraints());
        assertEquals(password.getText(), box.getString());
        Emulator.onEventThread(() -> box.setString("other"));
        Emulator.fire(new Command("", Command.CANCEL, 0), box);
        assertTrue(Emulator.waitFor(game.GameCanvas.class) instanceof game.GameCanvas);
        assertEquals(2, password.getText().length());

        // Key 19 opens it too; OK puts its text in the field.
        Emulator.key(19);
        TextBox again = (TextBox) Emulator.waitFor(TextBox.class);
        Emulator.onEventThread(() -> again.setString("other"));
        Emulator.fire(new Command(lib.StringOps.okLabel(), Command.OK, 0), again);
        assertTrue(Emulator.waitFor(game.GameCanvas.class) instanceof game.GameCanvas);
        assertEquals("other", password.getText());
        assertTrue(password.dirty);
    }
}
