package base;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Keys {
    // Key index to canvas key slot: the same index.
    public static int map(int index) {
        return index;
    }
}
