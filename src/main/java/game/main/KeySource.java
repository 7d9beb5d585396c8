package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeySource {
// Seed of a key: a fixed value.
public static String getSeed() {
    return "s";
}
}
