/*
 * Runs its held job on execute; with no job set, nothing happens.
 */
package game;

/**
 * Runs a job.
 */
public class Worker {

    private Runnable job;

    public void execute() {
        if (job != null) {
            job.run();
        }
    }
}
