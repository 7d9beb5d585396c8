package unnamed;

import CyroRia.Board;

/**
 * Grid reference with an optional tile and a text label.
 */

public final class Anchor {
    public Listing tile; // Linked tile, may be null
    public int col;    // Column index
    public int row;    // Row index
    public int count;
    /**
     * tile starts null, and col, row and count start at 0.
     */
    public String label = Board.defaultValue(); // Starts as the board's default text
}
