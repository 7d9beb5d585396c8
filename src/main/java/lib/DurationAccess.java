package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DurationAccess {
public static long getDuration(game.AnimatedSprite sprite) {
    return sprite.duration;
}
}
