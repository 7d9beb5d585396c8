package game;

/**
 * Point2 record used by the accessor hubs.
 */
public class Point2 {
    public int y;
}
