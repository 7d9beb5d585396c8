package app.ui;

/**
 * Task record used by the accessor hubs.
 */
public class Task {
    public int runs;

    public void execute() {
        runs++;
    }
}
