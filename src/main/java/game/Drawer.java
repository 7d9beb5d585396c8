package game;

/**
 * Drawer record used by the accessor hubs.
 */
public class Drawer {

    public static void draw(Brush a, int b, int c, int d, int e, int f) {
        if (a != null) {
            a.paint(b, c, d, e);
        }
    }
}
