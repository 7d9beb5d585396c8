package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RunState {
    public static int state() {
        return -1;
    }
}
