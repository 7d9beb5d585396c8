package game;

/**
 * Switch record used by the accessor hubs.
 */
public class Switch {
    public boolean flagK;
}
