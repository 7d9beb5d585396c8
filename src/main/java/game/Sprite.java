/*
 * Holds a position and a frame counter that wraps around; draw records the given position, then
 * paints a one-pixel-wide column of its height.
 */
package game;

/**
 * Sprite record used by the accessor hubs.
 */
public class Sprite {
    public int x;
    public int height;
    public int y;
    public int valueA;
    public int frame;
    public int length;
    public int frames = 1;

    /**
     * frames must stay above zero: with 3, frame runs 0, 1, 2, 0.
     */
    public void step() {
        frame = (frame + 1) % frames;
    }

    public void draw(GraphicsWrapper a, int b, int c) {
        x = b;
        y = c;
        if (a != null) {
            a.fillRect4(x, y, 1, height);
        }
    }
}
