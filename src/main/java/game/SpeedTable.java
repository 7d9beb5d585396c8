package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SpeedTable {
    public static byte baseSpeed(game.SpriteData template) {
        return template.visible;
    }
}
