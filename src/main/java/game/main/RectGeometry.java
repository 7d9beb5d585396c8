package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RectGeometry {
    public static String imageKLengthSeed() {
        return "s";
    }

// Seed of a key: a fixed value.
public static String imagesBPrefixKeySeed() {
    return "s";
}

public static int getCenterY(game.Rect rect) {
    return rect.y + rect.height / 2;
}
}
