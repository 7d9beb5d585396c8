/*
 * Reads fields of ByteTables, SpriteData and Cell2 under other names: getHeight returns
 * experience, getRange returns width and getBaseCount returns state. getMinColumn always returns
 * 0.
 */
package core.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BoundsFields {
    public static int getIndex2(game.ByteTables mob) {
        return mob.index2;
    }

    public static int getHeight(game.ByteTables mob) {
        return mob.experience;
    }

    public static int getRange(game.SpriteData template) {
        return template.width;
    }

    public static int getMinColumn() {
        return 0;
    }

    public static short getBaseCount(game.Cell2 body) {
        return body.state;
    }
}
