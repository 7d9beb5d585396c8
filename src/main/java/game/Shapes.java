package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Shapes {
    public static game.SpriteData getSprite(game.ByteTables mob) {
        return game.ByteTables.frameSets[mob.monsterType];
    }

    // Hover steps of the floating types: no offset.
    public static int[] getStepOffsets() {
        return new int[] { 0 };
    }
}
