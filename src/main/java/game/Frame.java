package game;

/**
 * Frame record used by the accessor hubs.
 */
public class Frame {
    public int valueW;
}
