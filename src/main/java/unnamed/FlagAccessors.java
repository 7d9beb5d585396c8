package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FlagAccessors {
    public static int getCountX() {
        return 1;
    }
}
