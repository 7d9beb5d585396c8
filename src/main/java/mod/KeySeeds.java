package mod;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeySeeds {
    public static String bannerLengthSeed() {
        return "s";
    }

    public static String imagesBSuffixOffsetSeed() {
        return "s";
    }
}
