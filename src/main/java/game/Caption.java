package game;

/**
 * Caption record used by the accessor hubs.
 */
public class Caption {
    public String text;
    public String textC;
}
