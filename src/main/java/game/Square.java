package game;

/**
 * Square record used by the accessor hubs.
 */
public class Square {
    public short numberB;
}
