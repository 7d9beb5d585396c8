package game;

/**
 * Pin record used by the accessor hubs.
 */
public class Pin {
    public int valueH;
}
