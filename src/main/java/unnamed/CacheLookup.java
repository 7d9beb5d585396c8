package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CacheLookup {
// Mode 2 may finish once its hold time has passed.
public static long getNextTimeDiff(game.AnimatedSprite sprite) {
    return game.AnimatedSprite.getNextTime(sprite);
}

public static void parseOf(game.AnimatedSprite sprite, byte[] bytes) {
    sprite.parse(bytes);
}

public static Object get(game.SyncTable table, String key) {
    return table.get(key);
}
}
