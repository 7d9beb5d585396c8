package game;

/**
 * Path record used by the accessor hubs.
 */
public class Path {
    public int[] valuesC;
}
