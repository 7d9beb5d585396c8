package game;

/**
 * The detail lines of an item.
 */
public class Details {

    public String[] lines;
}
