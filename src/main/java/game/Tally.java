package game;

/**
 * A tally count.
 */
public class Tally {

    public int count;
}
