package game;

/**
 * Item2 record used by the accessor hubs.
 */
public class Item2 {
    public int valueE;
}
