package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Movement {
public static boolean isReady() {
    return !game.Player.moving;
}

public static int yOf(game.Npc npc) {
    return npc.y;
}

public static void moveTo(int x, int y) {
    game.Player.move(x, y);
}
}
