package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Guards {
// Seed of a key: a fixed value.
public static String cacheKey() {
    return "s";
}

    public static int guardDeadline() {
        return 1;
    }
}
