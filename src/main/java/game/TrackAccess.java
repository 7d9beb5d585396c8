package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TrackAccess {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

public static byte[] getTrack(game.AnimatedSprite sprite) {
    return sprite.trackBytes;
}

public static game.SyncVector getGroups(game.FrameLayers layers) {
    return layers.base;
}
}
