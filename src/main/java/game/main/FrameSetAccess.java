package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FrameSetAccess {
    public static int checkLimit() {
        return -1;
    }

public static game.SyncVector getLinks(game.AnimatedSprite sprite) {
    return sprite.frameSet;
}
}
