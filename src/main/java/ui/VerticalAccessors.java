package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class VerticalAccessors {
    public static int getPosY(game.ByteTables mob) {
        return mob.attackPower;
    }
}
