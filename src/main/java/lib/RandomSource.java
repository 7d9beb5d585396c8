package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RandomSource {
    public static int next() {
        return game.TrigMath.getRandom().nextInt();
    }

    public static boolean isRooted(game.ByteTables mob) {
        return mob.frozen;
    }
}
