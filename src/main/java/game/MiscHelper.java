package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MiscHelper {
public static String toBytes(StringBuffer name) {
    return name.toString();
}

    public static boolean isDone(game.AnimatedSprite sprite) {
        return sprite.finished;
    }

    public static void drawFrame(game.GraphicsWrapper g, int frameId, int x, int y, int transform, int anchor) {
        game.SpriteSheet.drawFrame(g, frameId, x, y, transform, anchor);
    }
}
