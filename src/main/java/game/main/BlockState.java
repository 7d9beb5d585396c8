package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BlockState {
    public static boolean isBlocked(game.ByteTables mob) {
        return mob.frozen;
    }
}
