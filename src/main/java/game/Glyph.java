package game;

/**
 * Glyph record used by the accessor hubs.
 */
public class Glyph {
    public int width;
}
