package unnamed;

/**
 * A cell of the board.
 */
public class Cell {

    public byte value;
    public int size;
}
