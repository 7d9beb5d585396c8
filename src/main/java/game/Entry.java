package game;

/**
 * Entry record used by the accessor hubs.
 */
public class Entry {
    public int valueI;
    public int amount;
}
