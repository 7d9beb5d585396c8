package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CellStats {
public static int cellMax(game.Player player) {
    return player.maxHp;
}
}
