package game;

/**
 * Drop record used by the accessor hubs.
 */
public class Drop {
    public int x;
}
