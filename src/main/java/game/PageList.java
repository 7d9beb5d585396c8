package game;

/**
 * PageList record used by the accessor hubs.
 */
public class PageList {
    public Tile tileG;
}
