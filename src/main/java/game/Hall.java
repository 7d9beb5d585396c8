package game;

/**
 * A hall and its capacity.
 */
public class Hall {

    public int capacity;
}
