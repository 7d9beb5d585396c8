package game;

/**
 * Part record used by the accessor hubs.
 */
public class Part {
    public short numberB;
}
