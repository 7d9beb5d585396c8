package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.Actor2;
import game.BotState;
import game.ByteTables;
import game.GameScreen2;
import game.GameState;
import game.PacketSender;
import game.Player;
import game.SyncVector;

/**
 * The bots, started from the world's menu and run by the world's bot thread against the stand-in
 * (which keeps three mobs in each of the first ten zones of the maps below 157, the last of kind
 * 3, and NPC 13 on every map), and auto-travel. The character has the skill the server sends and
 * level 30 (a new character is level 1); Bob, a raw client, stands in the zone at the start. The
 * tests share the world.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BotTest {
    static Peer bob;

    @BeforeClass
    public static void enter() throws Exception {
        Play.online();
        Play.world("Bot");
        bob = Peer.enter("Bob");
        assertTrue(Emulator.waitUntil(() -> Player.players.size() == 1 && Player.npcs.size() == 1));
        assertTrue(Emulator.waitUntil(() -> Player.current().selectedSkill != null));
        Player.current().level = 30;
    }

    // a bot a failed test left running stops
    @After
    public void stopAny() throws Exception {
        if (BotState.running != null) {
            stop();
        }
    }

    // waits up to the seconds given
    static boolean until(int seconds, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; !done.getAsBoolean(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        return true;
    }

    // (the stats the server sends carry its level: the route's level limits read it)
    static void start(int kind) throws Exception {
        Player.current().level = 30;
        Emulator.onEventThread(() -> GameScreen2.instance.onEvent(12020 + kind, null));
        assertTrue(until(2, () -> BotState.running != null));
    }

    static void stop() throws Exception {
        Emulator.onEventThread(() -> GameScreen2.instance.onEvent(12019, null));
        assertTrue(until(5, () -> BotState.running == null));
    }

    // the character and Bob into the zone of this map
    static void zone(int zone) throws Exception {
        PacketSender.getInstance().requestZone(zone, -1);
        bob.send(PacketSender.CHANGE_ZONE, zone, -1);
        assertTrue(Emulator.waitUntil(() -> Player.zoneId == zone && Player.players.size() == 1));
    }

    static boolean travel(int map) throws InterruptedException {
        Player.current().level = 30;
        boolean[] arrived = new boolean[1];
        Thread walk = new Thread(() -> arrived[0] = GameState.searchPath(map));
        walk.start();
        walk.join(20000);
        return arrived[0];
    }

    // the own mob of kind 3 in the zone (the grinder hunts that kind)
    static ByteTables prey() {
        for (Object mob : Player.mobs.toArray()) {
            if (((ByteTables) mob).hitRadius == 3) {
                return (ByteTables) mob;
            }
        }
        return null;
    }

    // the potions in the bag (a dead mob leaves one)
    static int potions() {
        int count = 0;
        for (game.Unit item : Player.bag) {
            count += item != null && item.skills.itemId == 1 ? item.counter : 0;
        }
        return count;
    }

    // the trade bot's third command (a hidden word: the game's own placeholder of it)
    static String thirdCommand() {
        return game.TaskRunner.decodeViaBotControl(game.TaskRunner.encodedTableOrNull(),
                0x1ab59a ^ game.TaskRunner.toInt(lib.MapState.thirdCommandOffsetSeed()),
                0xdc04 ^ game.TaskRunner.toInt(unnamed.GameStateHelper.thirdCommandLengthSeed()),
                0x1ac38b ^ game.TaskRunner.toInt(main.TimeSource.thirdCommandKeySeed()));
    }

    @Test
    public void a_grinderStartedFromTheMenuFightsAMonster() throws Exception {
        ByteTables prey = prey();
        assertNotNull(prey);
        int hp = prey.cursor;
        game.BoardScreen strip = game.main.GameCanvas.listStore;
        Emulator.press(-6, () -> strip.active);
        // the bots entry (after items and the time limit) opens the bots strip: stop, then the
        // bot kinds, the grinder first
        Emulator.press(-4, () -> strip.cursor == 2);
        Emulator.press(-5, () -> game.BoardScreen.getItems(strip).size() == GameScreen2.BOTS + 1);
        Emulator.press(-4, () -> strip.cursor == 1);
        Player.current().level = 30;
        Emulator.press(-5, () -> BotState.running != null);
        assertTrue(BotState.running instanceof game.PageLoader);
        assertFalse(strip.active);
        assertTrue(until(5, () -> prey.cursor < hp));
        assertTrue(until(10, () -> !Player.mobs.contains(prey)));
        stop();
    }

    @Test
    public void b_entryBotPicksUpWhatItsMonsterLeft() throws Exception {
        int potions = potions();
        start(1);
        assertTrue(until(15, () -> potions() > potions));
        stop();
    }

    @Test
    public void c_grinderStopsAfterItsHour() throws Exception {
        BotState.timerState = new game.TimerState();
        Actor2 grinder = GameScreen2.newBot(0);
        grinder.startTime -= 3600000L;
        CyroRia.Board.addTask(grinder);
        assertTrue(until(2, () -> BotState.running == null));
        BotState.timerState = null;
    }

    @Test
    public void d_grinderAlertsOnItsPetsHp() throws Exception {
        Player pet = new Player();
        pet.hp = 5;
        pet.maxHp = 100;
        Player.current().pet = pet;
        zone(0);
        bob.frames.clear();
        start(0);
        DataInputStream line = bob.await(PacketSender.CHAT_LINE);
        assertEquals(0, line.readByte());
        line.readUTF();
        assertEquals("Bot", line.readUTF());
        // the second line comes 200 s later: the stop ends the wait
        stop();
        Player.current().pet = null;
    }

    @Test
    public void e_grinderTakesItsPotionUnlessItHasNone() throws Exception {
        // low HP: a potion (an item of category 16) is used
        Player self = Player.current();
        zone(0);
        int potions = potions();
        self.hp = 10;
        start(0);
        assertTrue(until(5, () -> potions() == potions - 1));
        stop();
        // none left: nothing is used, so no new bag comes
        self.hp = 10;
        for (int i = 0; i < Player.bag.length; i++) {
            Player.bag[i] = Player.bag[i] != null && Player.bag[i].skills.itemId == 1 ? null : Player.bag[i];
        }
        game.Unit[] bag = Player.bag;
        start(0);
        Thread.sleep(1500);
        assertSame(bag, Player.bag);
        stop();
    }

    @Test
    public void f_tradeBotTradesOnItsCommand() throws Exception {
        zone(0);
        start(5);
        // an unknown word: the four help lines (private; the bot's status goes to the zone)
        bob.send(PacketSender.PRIVATE, "Bot", "what");
        for (int lines = 0; lines < 4;) {
            DataInputStream line = bob.await(PacketSender.CHAT_LINE);
            if (line.readByte() == 2) {
                assertEquals("Bot", line.readUTF());
                lines++;
            }
        }
        // the third command: the bot opens a trade, Bob offers gold and confirms, the bot confirms
        int gold = Player.current().gold;
        bob.send(PacketSender.PRIVATE, "Bot", thirdCommand());
        assertEquals(1, bob.await(PacketSender.TRADE_STATE).readByte());
        // (an offer takes back the confirmations: Bob offers after the bot did)
        bob.await(PacketSender.TRADE_STATE);
        bob.send(PacketSender.TRADE, 50, (byte) 0);
        bob.send(PacketSender.CONFIRM_TRADE);
        assertTrue(until(20, () -> Player.current().gold == gold + 50));
        assertEquals(2, game.TradeState.current.status);
        stop();
    }

    @Test
    public void g_questRunnerGoesToItsQuestMap() throws Exception {
        // quest state 10 of the first class group: map 28, where it fights
        Player.current().questState = 10;
        start(3);
        assertTrue(until(10, () -> Player.mapId == 28));
        stop();
        Player.current().questState = 0;
    }

    @Test
    public void g_questRunnerWithTooFewStonesUpgradesNothing() throws Exception {
        // quest state 13: the weapon (slot 1, kind 0) needs stones worth 10; the bag's one stone
        // (category 26, tier 2) is worth 4, so the runner fetches stones on map 4 and sends no
        // upgrade (with enough it goes to map 22 and upgrades)
        Player self = Player.current();
        self.equipment[1] = new game.Unit();
        self.equipment[1].skills = new game.Item3((short) 900, (byte) 0, (byte) 0, "", "", (byte) 1, (short) 0, (short) 0, false);
        game.Unit stone = new game.Unit();
        stone.skills = new game.Item3((short) 901, (byte) 26, (byte) 2, "", "", (byte) 1, (short) 0, (short) 0, true);
        int free = java.util.Arrays.asList(Player.bag).indexOf(null);
        Player.bag[free] = stone;
        BotState.itemWidths[0] = 10;
        BotState.itemWidths[2] = 4;
        self.questState = 13;
        start(3);
        assertTrue(until(15, () -> Player.mapId == 4));
        assertNull(GameScreen2.selectedItem);
        stop();
        self.questState = 0;
        self.equipment[1] = null;
    }

    @Test
    public void h_errandIsDone() throws Exception {
        assertTrue(travel(22));
        SyncVector maps = new SyncVector();
        maps.addElement(new Integer(23));
        SyncVector npcMaps = new SyncVector();
        npcMaps.addElement(new Integer(23));
        Player.current().level = 30;
        CyroRia.Board.addTask(new game.HandshakeTask(maps, npcMaps, 22));
        boolean[] scanned = new boolean[1];
        // waits at 38, zone 21 (its one-minute pause is cleared), scans map 23, back to 22
        assertTrue(until(45, () -> {
            BotState.deadline = 0;
            scanned[0] |= BotState.running instanceof game.ScanTask && Player.mapId == 23;
            return BotState.running == null;
        }));
        assertTrue(scanned[0]);
        assertEquals(22, Player.mapId);
    }

    @Test
    public void i_travelAcrossTwoMaps() throws Exception {
        assertTrue(travel(22));
        assertTrue(travel(25));
        assertEquals(25, Player.mapId);
    }

    @Test
    public void j_travelThroughTheTeleportItemOnceBought() throws Exception {
        assertTrue(travel(22));
        // without item 490 the shop is asked for and the walk stops
        assertFalse(travel(134));
        assertFalse(GameState.paused);
        assertEquals(22, Player.mapId);
        assertNull(app.main.ThreadAccess.findItem(490));
        PacketSender.getInstance().shopRequest(14, 0, 1);
        assertTrue(Emulator.waitUntil(() -> app.main.ThreadAccess.findItem(490) != null));
        assertTrue(travel(134));
        assertEquals(134, Player.mapId);
        assertNull(app.main.ThreadAccess.findItem(490));
    }

    @Test
    public void k_levelGateTakesItsTypedCode() throws Exception {
        // at level 45 the gate's code, then a code of its 40-49 range: training on map 34
        Player.current().level = 45;
        CyroRia.Board.addTask(GameScreen2.newBot(7));
        String gate = game.LevelGate.decode10(game.LevelGate.loadTable(),
                0x1ac54a ^ game.LevelGate.intOf(app.main2.ConfigValues.keyA()),
                0x1ac99d ^ game.LevelGate.intOf(lib.GraphicsUtil.keyB()),
                0x1ac866 ^ game.LevelGate.intOf(game.CellTable.cellKey()));
        String range = game.LevelGate.decode3(game.LevelGate.loadTable(),
                0xdbfe ^ game.LevelGate.intOf(main.TimeSource.slotB()),
                0x1abd8f ^ game.LevelGate.intOf(CyroRia.ChainHelper.slotC()),
                0x1aaef9 ^ game.LevelGate.intOf(unnamed.FieldAccessors.slotA()));
        Emulator.onEventThread(() -> GameScreen2.instance.onEvent(8000, gate + " " + range));
        assertTrue(BotState.running instanceof game.ScanTask);
        assertEquals(34, BotState.running.targetIndex);
        assertTrue(BotState.running.parent instanceof game.LevelGate);
        stop();
    }

    @Test
    public void l_sweepOverTheThreeMaps() throws Exception {
        // from map 0 (the way home), the sweep's maps have no way back
        PacketSender.getInstance().returnHome();
        assertTrue(Emulator.waitUntil(() -> Player.mapId == 0));
        boolean[] seen = new boolean[3];
        start(6);
        assertTrue(until(30, () -> {
            if (Player.mapId >= 157 && Player.mapId <= 159) {
                seen[Player.mapId - 157] = true;
            }
            return BotState.running == null;
        }));
        assertTrue(seen[0] && seen[1] && seen[2]);
    }

    @Test
    public void m_waypointRoundWithNoMobAndNoZoneChangeEnds() throws Exception {
        BotState.waypointXs.addElement(new Integer(2000));
        BotState.waypointYs.addElement(new Integer(2000));
        BotState.changeZone = false;
        Actor2 bot = GameScreen2.newBot(0);
        Thread round = new Thread(() -> {
            try {
                Actor2.callFollowWaypoints(bot, 0, false);
            } catch (InterruptedException e) {
            }
        });
        round.setDaemon(true);
        round.start();
        round.join(5000);
        assertFalse(round.isAlive());
        BotState.waypointXs.removeAllElements();
        BotState.waypointYs.removeAllElements();
        BotState.changeZone = true;
    }
}
