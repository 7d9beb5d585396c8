package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ActorStatus {
    public static boolean isDead(game.ByteTables mob) {
        return mob.cursor <= 0;
    }
}
