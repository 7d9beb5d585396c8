/*
 * Holds a column, row and depth as shorts, plus flags and a mode byte that starts at 0.
 */
package app.ui;

public final class Triplet {
    public short depth;
    public short column;
    public short row;
    
    public byte flags;
    
    public byte mode = (byte) 0;
    
    /**
     * Arguments come in column, row, depth order. Values outside the short range wrap when cast.
     */
    public Triplet(int column, int row, int depth) {
        this.depth = (short) depth;
        this.column = (short) column;
        this.row = (short) row;
    }
}
