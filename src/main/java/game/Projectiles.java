package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Projectiles {
    public static void launch(int x, int y, boolean reversed, short radius, int type, int reward, int y2, game.Player target) {
        game.Monster.spawnWithState(x, y, reversed, radius, type, reward, y2, target);
    }

    public static void launchAt(int x, int y, game.NamedPoint point) {
        game.Monster.spawn(x, y, point);
    }
}
