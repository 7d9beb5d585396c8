package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class EntityFields {
    public static int getAttackPower(game.ByteTables mob) {
        return mob.attackPower;
    }

    // Columns of 24-pixel tiles in the map.
    public static int getRowCount() {
        return game.GameState.mapHeight;
    }

    public static byte[] getBossFrames(game.SpriteData template) {
        return template.data;
    }
}
