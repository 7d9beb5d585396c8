package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class HorizontalPosition {
    public static int getX(game.ByteTables mob) {
        return mob.count;
    }
}
