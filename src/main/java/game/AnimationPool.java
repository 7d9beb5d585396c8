package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AnimationPool {
    public static void play(short effectId, int x, int y, byte repeat, short lifeSeconds, int direction) {
        game.SpriteAnimation.schedule(effectId, x, y, repeat, lifeSeconds, direction);
    }
}
