package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BodyRenderer {
    public static void renderBody(game.ByteTables mob, game.GraphicsWrapper g, int x, int y, int flags) {
        mob.render(g, x, y, flags);
    }
}
