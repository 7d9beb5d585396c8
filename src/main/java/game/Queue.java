package game;

/**
 * A work queue that retries failed entries.
 */
public class Queue {

    private static boolean started;
    private int retry;

    public static void start() {
        started = true;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }
}
