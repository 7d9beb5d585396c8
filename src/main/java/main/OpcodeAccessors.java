package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class OpcodeAccessors {
    public static boolean hasSource(game.ByteTables mob) {
        return game.ByteTables.getEffect(mob) != null;
    }

    public static long getDelay(game.ByteTables mob) {
        return game.ByteTables.getDelay(mob);
    }
}
