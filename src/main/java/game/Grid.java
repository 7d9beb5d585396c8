package game;

/**
 * Grid record used by the accessor hubs.
 */
public class Grid {
    public int[] valuesA;
    public int cols;
    public int rows;

    public int cellCount() {
        return cols * rows;
    }
}
