package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Pause {
    // Pauses the calling thread for as many milliseconds as the text is long.
    public static void run(Object text) throws InterruptedException {
        Thread.sleep(text == null ? 0 : ((String) text).length());
    }
}
