package game;

/**
 * A value bar.
 */
public class Bar {

    public int value;
}
