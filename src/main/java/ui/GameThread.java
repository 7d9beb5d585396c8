package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameThread {
    // Sleeps for the given milliseconds; an interrupt ends the wait early.
    public static void delay(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }
}
