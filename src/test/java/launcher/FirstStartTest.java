package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.impl.ui.CommandManager;

public class FirstStartTest {
    // At the first start the soft keys hold the list's commands, as the Swing window shows them:
    // launch (0, a SCREEN command) on one, Menu on the other with the six others under it.
    @Test
    public void theListsCommandsAreOnTheSoftKeysAtTheFirstStart() throws Exception {
        Emulator.start();
        assertSame(Emulator.list(), Emulator.current());
        String keys = "";
        for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
            Command command = ((SoftButton) button).getCommand();
            keys += command == null ? "" : command == CommandManager.CMD_MENU ? "menu "
                    : command.getCommandType() + "/" + command.getPriority() + " ";
        }
        assertEquals("menu 1/0 ", keys);
        Emulator.onEventThread(() -> CommandManager.getInstance().commandAction(CommandManager.CMD_MENU));
        Emulator.onEventThread(() -> { }); // the menu list shows from the queue
        assertEquals(6, ((List) Emulator.current()).size());
    }
}
