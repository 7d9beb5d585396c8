/*
 * Keeps shared name and item lists, a mode, keys and a queue flag, plus each instance's attachment
 * and poll count.
 */
package game;

/**
 * Host of polling tasks: mode, queue flag, keys and the owned items.
 */
public class TaskHost {
    public static int mode;
    public static boolean queued;
    public static short[] keys;
    public static SyncVector names = new SyncVector();
    public static SyncVector items = new SyncVector();
    public boolean attached = true;
    public int polls;

    public void detach() {
        attached = false;
    }

    public static boolean contains(String a) {
        return names.indexOf(a) >= 0;
    }

    public void poll() {
        polls++;
    }

    public static boolean owns(Item3 a) {
        return items.indexOf(a) >= 0;
    }

    /**
     * Empties both shared lists and clears the queue flag but leaves mode and keys as they were.
     */
    public static void flush() {
        names.removeAllElements();
        items.removeAllElements();
        queued = false;
    }
}
