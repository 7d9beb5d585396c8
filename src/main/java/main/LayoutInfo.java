package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LayoutInfo {
    public static int getBaseY(game.ByteTables mob) {
        return mob.attackPower;
    }
}
