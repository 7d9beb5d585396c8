/*
 * Plain holder for a rectangle's position and size as short values.
 */
package game;

public final class Rect {
    public short x;
    public short y;
    public short width;
    public short height;

    public Rect(final short x, final short y, final short width, final short height) {
        this.x = (short) x;
        this.y = (short) y;
        this.width = (short) width;
        this.height = (short) height;
    }
}
