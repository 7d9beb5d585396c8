package game;

/**
 * Marker record used by the accessor hubs.
 */
public class Marker {
    public int count;
    public boolean flagA;
    public int x;
    public int y;
    public int level;

    public void paint(GraphicsWrapper a) {
        if (a != null && flagA) {
            a.drawRect4(x, y, 24, 24);
        }
    }
}
