package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Guards {
    public static int stateFlag() {
        return -1;
    }

// Seed of a key: a fixed value.
public static String cacheKey() {
    return "s";
}
}
