package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Particles {
    // Schedules a sprite effect: sprite id, position, repeat count, life span and direction.
    public static void emit(short spriteId, int x, int y, byte repeatCount, short lifeSpan, int direction) {
        game.SpriteAnimation.schedule(spriteId, x, y, repeatCount, lifeSpan, direction);
    }
}
