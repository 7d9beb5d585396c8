package game;

/**
 * A drifting particle (or a touch-trail point): position in tenths of a pixel, lane, size,
 * direction and animation frame.
 */
public final class Sprite2 {
    public int x;
    public int y;
    public int lane;
    public int size;
    public int dir;
    public int frame;

    public Sprite2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
