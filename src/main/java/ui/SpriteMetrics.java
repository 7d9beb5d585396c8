package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SpriteMetrics {
    public static int offsetY(short[] page) {
        return page[2];
    }
}
