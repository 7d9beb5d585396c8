package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CellPosition {
    public static int getCellY(game.Cell2 body) {
        return body.posY;
    }
}
