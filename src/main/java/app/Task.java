package app;

/**
 * A task another thread may wait on until it is marked done.
 */
public class Task {

    private boolean done;

    /**
     * Marks the task done and wakes every thread waiting on it.
     */
    public synchronized void notifyDone() {
        done = true;
        notifyAll();
    }
}
