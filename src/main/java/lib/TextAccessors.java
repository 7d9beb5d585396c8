package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextAccessors {
    public static int getCountN() {
        return -1;
    }
}
