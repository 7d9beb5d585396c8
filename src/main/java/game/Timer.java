package game;

/**
 * A timer with its entries and layout.
 */
public class Timer {

    public SyncVector entries;
    public Layout layout;
    public long startTime;

    public boolean isRunning() {
        return startTime != 0;
    }
}
