package game;

/**
 * Counter record used by the accessor hubs.
 */
public class Counter {
    public static int value;
    public int valueC;
}
