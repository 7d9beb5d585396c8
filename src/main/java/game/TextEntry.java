package game;

/**
 * TextEntry record used by the accessor hubs.
 */
public class TextEntry {
    public String text;
}
