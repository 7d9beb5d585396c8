package game;

/**
 * PageLayout record used by the accessor hubs.
 */
public class PageLayout {
    public int entries;
}
