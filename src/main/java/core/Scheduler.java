package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Scheduler {
    public static void run() {
    }
}
