package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TimerControl {
    private static long startTime;

    public static void start() {
        startTime = System.currentTimeMillis();
    }
}
