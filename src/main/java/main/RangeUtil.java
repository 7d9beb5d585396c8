package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RangeUtil {
    public static int baseY(game.ByteTables mob) {
        return mob.baseAttack;
    }

    public static int seek(int min, int max) {
        return game.TrigMath.randomRange(min, max);
    }
}
