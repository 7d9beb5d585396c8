package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MathFields {
    public static game.Cell2 getCurrentSprite(game.ByteTables mob) {
        return mob.sprite;
    }

    public static int abs(int value) {
        return game.TrigMath.abs(value);
    }
}
