package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CosineTable {
    public static int cosine(int angle) {
        return game.TrigMath.cos(angle);
    }
}
