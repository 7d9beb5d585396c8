package game;

/**
 * Stores record used by the accessor hubs.
 */
public class Stores {
    public static Store store;
}
