package game;

/**
 * Bookmark record used by the accessor hubs.
 */
public class Bookmark {
    public String title;
}
