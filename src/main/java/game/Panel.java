package game;

/**
 * Panel record used by the accessor hubs.
 */
public class Panel {
    public Piece[] entries;
    public int width;
    public String title;
    public int selected;
    public int x;
    public int y;
    public int height;

    public void paint(GraphicsWrapper a, int b, int c, int d, int e) {
        if (a != null) {
            a.drawRect4(b, c, d, e);
        }
    }

    public void refresh() {
        selected = 0;
    }

    public void paint(GraphicsWrapper a) {
        paint(a, x, y, width, height);
    }

    public void render(GraphicsWrapper a) {
        paint(a);
    }

    public void select(int a) {
        selected = a;
    }
}
