package game;

/**
 * Job record used by the accessor hubs.
 */
public class Job {
    public int runs;

    public void run() {
        runs++;
    }
}
