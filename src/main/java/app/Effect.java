package app;

/**
 * An effect made of cells.
 */
public class Effect {

    public Cell[] cells;
}
