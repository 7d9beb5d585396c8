package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RenderGuard {
    public static int getFlag() {
        return -1;
    }
}
