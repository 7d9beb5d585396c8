package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class KeyTable {
    public static String getMenuSeed() {
        return "s";
    }
}
