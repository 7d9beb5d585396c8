package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.GameScreen;
import game.main.GameCanvas;

/**
 * From the title into the world against the stand-in game server, in order, on one start: the
 * server link's connect results, the start menu, register and its checks, character creation
 * and select, and a dropped link in the world.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {
    @BeforeClass
    public static void start() throws Exception {
        Play.online();
    }

    @Test
    public void a_aFailedConnectShowsItsErrorAndTheNextConnectRuns() throws Exception {
        String url = (String) CyroRia.CyroRia_2.map.remove(Play.URL_KEY);
        Emulator.press(-6, () -> GameCanvas.stateManager instanceof game.MenuScreen3);
        Emulator.pressFor(-6, () -> GameCanvas.pendingDialog != null);
        Play.closeMessage();
        assertTrue(Emulator.waitUntil(() -> !game.ServerLink.instance.connected));

        // Play again with the URL map pointing at the stand-in: a new quick-play account, whose
        // empty character list the select screen shows with its message.
        CyroRia.CyroRia_2.map.put(Play.URL_KEY, url);
        Emulator.pressFor(-6, () -> GameCanvas.stateManager instanceof GameScreen);
        assertTrue(game.LoginInfo.accountId.startsWith("g"));
        assertEquals(game.LoginInfo.accountId, game.MenuScreen3.titleText);
        Play.closeMessage();
    }

    @Test
    public void b_creationSendsTheNameAndThePickedCharacterEntersTheWorld() throws Exception {
        GameScreen select = (GameScreen) GameCanvas.stateManager;
        Emulator.press(-5, () -> GameCanvas.stateManager instanceof game.MenuScreen);
        // An empty name: the server refuses it and its word shows.
        Emulator.pressFor(-6, () -> GameCanvas.pendingDialog != null);
        Play.closeMessage();
        Play.type("Hero");
        // The upper picker steps the row back (two rows).
        int row = game.MenuScreen.getMenuRow();
        game.MenuScreen.getInstance().onEvent(8002, null);
        assertEquals((row + 1) % 2, game.MenuScreen.getMenuRow());
        Emulator.pressFor(-6, () -> "Hero".equals(select.slotNames[0]));
        assertSame(select, GameCanvas.stateManager);
        assertEquals("1", lib.SlotLabels.levelLabels(select)[0]);

        // A release outside the slot row clears the cursor; the confirm key then picks nothing.
        Emulator.tap(5, 5);
        assertEquals(-1, select.cursor);
        Emulator.onEventThread(() -> select.onEvent(1000, null));
        assertSame(select, GameCanvas.stateManager);
        Emulator.press(-4, () -> select.cursor == 0);

        // Right then left comes back to the slot; the left soft key picks it.
        Emulator.press(-4, () -> select.cursor == 1);
        Emulator.press(-3, () -> select.cursor == 0);
        Emulator.pressFor(-6, () -> game.GameScreen2.instance != null);
        assertSame(game.GameScreen2.instance, GameCanvas.stateManager);
        assertEquals("Hero", game.Player.current().name);
        assertEquals(GameScreen.STATE_LOADING, game.GameState.gameState);
        assertTrue(game.Player.bag.length > 0);
    }

    @Test
    public void c_aDroppedLinkInTheWorldLogsInAgainAndEntersAgain() throws Exception {
        game.GameScreen2 before = game.GameScreen2.instance;
        game.ServerLink.instance.input.close();
        assertTrue(Emulator.waitUntil(() -> game.ServerLink.running));
        for (int i = 0; i < 3 && !again(before); i++) {
            Emulator.waitUntil(() -> again(before));
        }
        assertTrue(again(before));
        assertEquals("Hero", game.Player.current().name);
        assertEquals(GameScreen.STATE_LOADING, game.GameState.gameState);
    }

    // A new world screen is current.
    private static boolean again(game.GameScreen2 before) {
        return game.GameScreen2.instance != null && game.GameScreen2.instance != before;
    }

    @Test
    public void d_theStartMenuRegistersOnTheTitleAfterItsChecks() throws Exception {
        Emulator.onEventThread(() -> game.main.GameCanvas.mapModel.activate());
        Emulator.press(-6, () -> GameCanvas.stateManager instanceof game.MenuScreen3);
        // With the account's code the menu has four entries: continue, play, register, servers.
        // The server list picks the default server's port.
        game.MenuScreen3 menu = GameCanvas.menuModel;
        Emulator.press(-2, () -> game.MenuScreen3.selectedIndexOf(menu) == 3);
        Emulator.press(-6, () -> GameCanvas.listStore.active);
        Emulator.press(-5, () -> app.main.GameMidlet.numberValue != 0);
        assertEquals(14444, app.main.GameMidlet.numberValue);
        // Register (third entry) shows the title in its register state.
        Emulator.press(-1, () -> game.MenuScreen3.selectedIndexOf(menu) == 2);
        Emulator.press(-6, () -> GameCanvas.stateManager == GameCanvas.mapModel);

        // Each check shows its message: an empty name, a name with a symbol, a short name,
        // passwords that differ; the name of an account that exists is refused by the server.
        String[][] tries = {
            {"", "", "", ""}, {"ab!cd", "", "", ""}, {"abc", "pw", "pw", ""}, {"alice", "secret1", "secret2", ""},
        };
        for (int t = 0; t < tries.length; t++) {
            fill(tries[t]);
            Emulator.press(-6, () -> GameCanvas.pendingDialog != null);
            Play.closeMessage();
        }
        fill(new String[] {game.LoginInfo.accountId, "secret1", "secret1", ""});
        Emulator.press(-6, () -> GameCanvas.pendingDialog != null);
        // the question's left soft key (4001) registers; the server's word replaces it
        Emulator.press(-6, () -> GameCanvas.pendingDialog == null || GameCanvas.pendingDialog.pendingQueue == null);
        Play.closeMessage();
        assertTrue(GameCanvas.stateManager instanceof game.MainMenu);

        fill(new String[] {"alice", null, null, null});
        Emulator.press(-6, () -> GameCanvas.pendingDialog != null);
        Emulator.pressFor(-6, () -> GameCanvas.stateManager instanceof GameScreen);
        assertNull(GameScreen.getInstance().slotNames[0]);
    }

    // The register state's four fields, from the first; null keeps a field.
    private static void fill(String[] texts) throws Exception {
        while (game.MainMenu.getSelected(GameCanvas.mapModel) != 0) {
            Emulator.key(-1);
        }
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                Play.type(texts[i]);
            }
            int next = (i + 1) % 4;
            Emulator.press(-2, () -> game.MainMenu.getSelected(GameCanvas.mapModel) == next);
        }
    }

    @Test
    public void e_theSoundOptionTogglesTheValueItReads() throws Exception {
        boolean on = game.SoundSettings.enabled;
        Emulator.onEventThread(() -> GameCanvas.mapModel.onEvent(1007, null));
        assertEquals(!on, game.SoundSettings.enabled);
        Emulator.onEventThread(() -> GameCanvas.mapModel.onEvent(1007, null));
        assertEquals(on, game.SoundSettings.enabled);
    }
}
