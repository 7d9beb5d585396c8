package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UnitStats {
    public static int getRank(game.Unit unit) {
        return unit.rank;
    }
}
