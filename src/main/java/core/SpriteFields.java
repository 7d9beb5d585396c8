package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SpriteFields {
    public static int getWidth(game.ByteTables mob) {
        return mob.dotCount;
    }

    public static int getScreenY(game.ByteTables mob) {
        return mob.screenY;
    }

    public static byte[][] getFrameTable(game.SpriteData template) {
        return template.tiles;
    }
}
