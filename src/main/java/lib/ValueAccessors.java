package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ValueAccessors {
    public static int getCountT() {
        return -1;
    }
}
