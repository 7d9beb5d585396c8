package game;

/**
 * Slot record used by the accessor hubs.
 */
public class Slot {
    public int count;
    public int valueI;
    public int index;
    public int used;

    public int amount() {
        return count - used;
    }
}
