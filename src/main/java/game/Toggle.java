package game;

/**
 * Toggle record used by the accessor hubs.
 */
public class Toggle {
    public boolean on;
    public boolean flagA;
}
