package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class NodeAccessors {
    public static int getCountW() {
        return -1;
    }
}
