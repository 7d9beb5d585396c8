package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerHelper {
    public static int yOf(game.Player player) {
        return player.y;
    }

    // The projectile has reached the player.
    public static void onArrive(game.Player player, int layer, int size, boolean reversed, int type) {
        player.receiveHit(layer, size, reversed, type);
    }
}
