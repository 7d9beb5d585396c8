package game;

/**
 * Brush record used by the accessor hubs.
 */
public class Brush {
    public int color;

    public void paint(int a, int b, int c, int d) {
        // Only the colour is kept; the drawing is done by the screen that holds the brush.
        color = a ^ b ^ c ^ d;
    }
}
