package game;

/**
 * Mover record used by the accessor hubs.
 */
public class Mover {
    public int valueT;
}
