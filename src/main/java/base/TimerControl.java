package base;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TimerControl {
    private static long startTime;

    // Restarts the timer from now.
    public static void reset() {
        startTime = System.currentTimeMillis();
    }

    public static void resetTimers() {
        startTime = 0;
    }
}
