package game;

/**
 * A chain of steps; ended once the last has run.
 */
public class Chain {

    public boolean ended;
}
