package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class GameStartTest {
    @Test
    public void launcherListsTheGameAndStartsItToItsFirstScreen() throws Exception {
        Emulator.start();
        List list = (List) Emulator.current();
        assertEquals(1, list.size());
        assertEquals("Game", list.getString(0));

        list.setSelectedIndex(0, true);
        Emulator.command(0, list);
        game.GameCanvas canvas = (game.GameCanvas) Emulator.waitFor(game.GameCanvas.class);
        assertNotNull(app.main.GameMidlet.INSTANCE);
        assertTrue(canvas.input instanceof game.main.GameCanvas);
        assertTrue(game.main.GameCanvas.stateManager instanceof game.TickTask);

        // The canvas thread updates the first screen every frame.
        int ticks = game.TickTask.tickCount;
        assertTrue(Emulator.waitUntil(() -> game.TickTask.tickCount > ticks));
        assertTrue(game.GameCanvas.running);

        // It paints without error.
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        java.lang.reflect.Method paint = lib.Canvas.class.getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        paint.invoke(canvas, image.getGraphics());

        // Its show counter's lookup finds nothing in the descriptor, so it keeps the first screen
        // and reports the error instead of going on to the login screen.
        assertTrue(Emulator.waitUntil(() -> game.TickTask.tickCount > 6));
        Emulator.frames(2);
        assertTrue(game.main.GameCanvas.stateManager instanceof game.TickTask);
        assertNotNull(game.main.GameCanvas.pendingDialog);
    }
}
