package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class HitBridge {
    public static boolean isActive(game.ByteTables mob) {
        return mob.active;
    }

    public static int getPosY(game.Player player) {
        return player.y;
    }

    public static void applyHit(game.Player player, int reward, int y, boolean boss, int type) {
        player.receiveHit(reward, y, boss, type);
    }
}
