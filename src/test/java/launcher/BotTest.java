package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import game.GameState;
import game.PacketSender;
import game.Player;

/**
 * Auto-travel against the stand-in (which puts NPC 13 on every map and answers the route's moves
 * and the shop). The character has level 30 (the route's level limits read it).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BotTest {
    @BeforeClass
    public static void enter() throws Exception {
        Play.online();
        Play.world("Bot");
        assertTrue(Emulator.waitUntil(() -> Player.npcs.size() == 1));
    }

    // (the stats the server sends carry its level: the route's level limits read it)
    static boolean travel(int map) throws InterruptedException {
        Player.current().level = 30;
        boolean[] arrived = new boolean[1];
        Thread walk = new Thread(() -> arrived[0] = GameState.searchPath(map));
        walk.start();
        walk.join(20000);
        return arrived[0];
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
        assertEquals(22, Player.mapId);
        assertNull(app.main.ThreadAccess.findItem(490));
        PacketSender.getInstance().shopRequest(14, 0, 1);
        assertTrue(Emulator.waitUntil(() -> app.main.ThreadAccess.findItem(490) != null));
        assertTrue(travel(134));
        assertEquals(134, Player.mapId);
        assertNull(app.main.ThreadAccess.findItem(490));
    }
}
