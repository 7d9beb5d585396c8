package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FlagGrid {
public static int[] tileFlags() {
    return game.GameState.cellValues;
}
}
