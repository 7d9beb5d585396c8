package mod;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapMetrics {
    public static String imagesSuffixOffsetSeed() {
        return "s";
    }

// Seed of a key: a fixed value.
public static String imageKKeySeed() {
    return "s";
}

// Map height in pixels.
public static int getHeight() {
    return game.GameState.speedX * 24;
}
}
