package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Trig {
    public static int guard() {
        return -1;
    }

    public static int cos(int angle) {
        return game.TrigMath.cos(angle);
    }

    public static void drawItem(game.SpriteFrame frame, game.GraphicsWrapper g) {
        frame.draw(g);
    }
}
