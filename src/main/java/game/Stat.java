package game;

/**
 * Stat record used by the accessor hubs.
 */
public class Stat {
    public int valueF;
    public int value;
}
