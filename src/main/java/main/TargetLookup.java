package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TargetLookup {
    public static game.ByteTables lookupTarget(game.Player player) {
        return player == null ? null : player.mobTarget;
    }
}
