package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class HomePosition {
    public static int getHomeY(game.ByteTables mob) {
        return mob.baseAttack;
    }
}
