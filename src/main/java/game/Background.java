package game;

/**
 * A scrolling background strip.
 */
public class Background {

    public int height;
    public int offset;
}
