package game;

/**
 * Wakes the threads waiting on it.
 */
public class Notifier {

    private boolean signalled;

    public synchronized void signal() {
        signalled = true;
        notifyAll();
    }
}
