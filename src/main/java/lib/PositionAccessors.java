package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PositionAccessors {
    public static int positionX(game.ByteTables mob) {
        return mob.count;
    }

    public static int getPosX(game.ByteTables mob) {
        return mob.count;
    }
}
