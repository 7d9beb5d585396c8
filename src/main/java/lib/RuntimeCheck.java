package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RuntimeCheck {
    public static int guard() {
        return -1;
    }
}
