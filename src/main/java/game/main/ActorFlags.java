package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ActorFlags {
    public static boolean suppressed(game.ByteTables mob) {
        return mob.boss;
    }
}
