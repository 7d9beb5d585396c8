package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.BotState;
import game.GameClock;
import game.ItemManager;
import game.Player;
import game.TimeOffsetForm;
import game.Unit;
import game.main.GameCanvas;

/**
 * The filter list, the item menu on the bag the stand-in sent, and the bots' run-time limit,
 * reached from the world's menu (left soft key; items first, then the time form).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ItemsTest {
    @BeforeClass
    public static void enter() throws Exception {
        Play.online();
        Play.world("Ivy");
    }

    // The world's menu, its cell at the given index picked.
    static void pick(int cell) throws InterruptedException {
        Emulator.press(-6, () -> GameCanvas.listStore.active);
        for (int i = 0; i < cell; i++) {
            Emulator.key(-4);
        }
        Emulator.key(-5);
    }

    // The item menu's right soft key (1) offers the way back (2), fire takes it.
    static void back() throws InterruptedException {
        Emulator.press(-7, () -> GameCanvas.listStore.active);
        Emulator.press(-5, () -> GameCanvas.stateManager instanceof game.GameScreen2);
    }

    static short[] list(int... ids) {
        short[] list = new short[30];
        java.util.Arrays.fill(list, (short) -1);
        for (int i = 0; i < ids.length; i++) {
            list[i] = (short) ids[i];
        }
        return list;
    }

    @Test
    public void aFilterListAddsRemovesCompactsMatchesAndSaves() throws Exception {
        ItemManager.cinitclone();
        ItemManager.themitem((short) 7);
        ItemManager.themitem((short) 9);
        ItemManager.xoaitem((short) 7);
        ItemManager.sapxep();
        assertEquals(java.util.Arrays.toString(list(9)), java.util.Arrays.toString(ItemManager.itembo));
        assertFalse(ItemManager.locitem(Player.bag[0]));
        ItemManager.themitem(Player.bag[0].skills.itemId);
        assertTrue(ItemManager.locitem(Player.bag[0]));
        DataInputStream saved = new DataInputStream(new ByteArrayInputStream(SavedDataTest.saved(ItemManager::luu)));
        assertEquals(2, saved.readInt());
        assertEquals(9, saved.readShort());
        assertEquals(Player.bag[0].skills.itemId, saved.readShort());
    }

    @Test
    public void bFullListGrowsByTenAndADuplicateStaysOne() {
        ItemManager.cinitclone();
        for (int i = 1; i <= 30; i++) {
            ItemManager.themitem((short) i);
        }
        ItemManager.themitem((short) 500);
        assertEquals(40, ItemManager.itembo.length);
        assertEquals(500, ItemManager.itembo[30]);
        ItemManager.themitem((short) 5);
        assertEquals(-1, ItemManager.itembo[31]);
    }

    @Test
    public void cItemMenuFiltersABagItemAndGoesBack() throws Exception {
        ItemManager.cinitclone();
        pick(0);
        assertTrue(Emulator.waitUntil(() -> GameCanvas.stateManager instanceof ItemManager));
        assertTrue(game.BackgroundTask.running);
        // an empty filter slot: the left soft key (4) shows the bag; on the potion (5) its id is added
        Emulator.press(-6, () -> ui.GuardedAccessors.getMode() == 1);
        Emulator.press(-6, () -> ItemManager.locitem(Player.bag[0]));
        // an empty bag slot (6): the bag is asked for again
        Unit[] bag = Player.bag;
        GameCanvas.selectedIndex = 5;
        ItemManager menu = (ItemManager) GameCanvas.stateManager;
        assertTrue(Emulator.waitUntil(() -> menu.leftButton.kind == 6));
        Emulator.press(-6, () -> Player.bag != bag);
        // no slot picked (-1): as an empty one
        GameCanvas.selectedIndex = 0;
        assertTrue(Emulator.waitUntil(() -> menu.leftButton.kind == 5));
        GameCanvas.selectedIndex = -1;
        assertTrue(Emulator.waitUntil(() -> menu.leftButton.kind == 6));
        GameCanvas.selectedIndex = 0;
        back();
        // again, on the list: the id in the slot is removed (3); the watcher packs the list
        ItemManager.themitem((short) 8);
        pick(0);
        Emulator.press(-6, () -> !ItemManager.locitem(Player.bag[0]));
        assertTrue(Emulator.waitUntil(() -> ItemManager.itembo[0] == 8));
        back();
    }

    // A bot as the runner ticks it.
    static final class Bot extends game.Actor2 {
        int ticks;

        public void tick() {
            ticks++;
        }
    }

    @Test
    public void dTimeLimitEndsARunningBot() throws Exception {
        pick(1);
        TimeOffsetForm form = (TimeOffsetForm) Emulator.waitFor(TimeOffsetForm.class);
        Emulator.fill(form, new String[] {"0", "0", "1"});
        Emulator.fire(TimeOffsetForm.getOkCommand(form), form);
        Emulator.waitFor(game.GameCanvas.class);
        assertEquals(60000L, GameClock.offsetMillis);
        // shown again as set; Exit keeps it
        pick(1);
        Emulator.waitFor(TimeOffsetForm.class);
        assertEquals("01", ((TextField) form.get(2)).getString());
        Emulator.fill(form, new String[] {"5"});
        Emulator.fire(new Command("", Command.EXIT, 0), form);
        assertSame(Emulator.waitFor(game.GameCanvas.class), Emulator.current());
        assertEquals(60000L, GameClock.offsetMillis);
        // a field left blank counts as 0, and the fields after it are still read
        pick(1);
        Emulator.waitFor(TimeOffsetForm.class);
        Emulator.fill(form, new String[] {"", "2", ""});
        Emulator.fire(TimeOffsetForm.getOkCommand(form), form);
        Emulator.waitFor(game.GameCanvas.class);
        assertEquals(7200000L, GameClock.offsetMillis);

        // The world's bot thread runs a bot until the limit (here the setting made short) is
        // used up, then stops it.
        GameClock.offsetMillis = 600L;
        Bot bot = new Bot();
        BotState.running = bot;
        Emulator.waitUntil(() -> BotState.running == null);
        assertNull(BotState.running);
        assertTrue(bot.ticks > 1);
    }
}
