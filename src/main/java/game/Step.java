package game;

/**
 * Step record used by the accessor hubs.
 */
public class Step {
    public int delta;
}
