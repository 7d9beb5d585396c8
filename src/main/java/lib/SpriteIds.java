package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SpriteIds {
    public static int getId(game.Cell2 body) {
        return body.type;
    }
}
