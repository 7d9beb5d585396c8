package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TileMetrics {
public static int tileSize() {
    return 24;
}
}
