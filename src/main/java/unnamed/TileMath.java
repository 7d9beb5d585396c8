package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TileMath {
// Top of the 24-pixel tile row that holds y.
public static int alignedTop(int y) {
    return y / 24 * 24;
}
}
