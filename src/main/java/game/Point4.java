/*
 * Holds two or three int coordinates; the two-argument constructor leaves z at zero.
 */
package game;

public final class Point4 {
    public int x;
    public int y;
    public int z;

    public Point4(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point4(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
