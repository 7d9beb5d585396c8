/*
 * Labelled grid point in short coordinates; it starts unselected until code sets selected.
 */
package game;

public final class NamedPoint {
    public short gridX;
    public short gridY;
    public String label;
    public boolean selected = false;

    public NamedPoint(String name, short x, short y) {
        this.gridX = (short)x;
        this.gridY = (short)y;
        this.label = name;
    }
}
