package game;

/**
 * A range from start.
 */
public class Range {

    public int start;
}
