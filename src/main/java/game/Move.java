package game;

/**
 * Move record used by the accessor hubs.
 */
public class Move {
    public int distance;
}
