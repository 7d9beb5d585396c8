package mod;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MaskSeeds {
    public static String imageKOffsetSeed() {
        return "s";
    }

    public static String imagesBSuffixLengthSeed() {
        return "s";
    }
}
