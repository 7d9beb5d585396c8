package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RandomSource {
    public static String buttonLengthSeed() {
        return "s";
    }

    public static String imagesPrefixOffsetSeed() {
        return "s";
    }

public static int randomInt(int low, int high) {
    return low + (int) ((java.util.concurrent.ThreadLocalRandom.current().nextLong() & 0x7fffffffL) % (high - low + 1));
}
}
