package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SourceState {
    public static int sourceValue() {
        return 1;
    }
}
