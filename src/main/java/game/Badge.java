package game;

/**
 * Badge record used by the accessor hubs.
 */
public class Badge {
    public int valueB;
    public int count;
}
