package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateQueries {
public static boolean isActive(game.ByteTables mob) {
    return mob.mode2 != 0 && mob.mode2 != 1;
}
}
