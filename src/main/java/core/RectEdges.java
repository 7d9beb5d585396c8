package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RectEdges {
    public static String imagesBPrefixOffsetSeed() {
        return "s";
    }

// Seed of a key: a fixed value.
public static String imagesPrefixKeySeed() {
    return "s";
}

public static int getRightX(game.Rect rect) {
    return rect.x + rect.width;
}
}
