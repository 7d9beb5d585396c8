package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CellProvider {
public static game.Player currentCell() {
    return game.Player.current();
}
}
