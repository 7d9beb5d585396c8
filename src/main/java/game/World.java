/*
 * Holds shared world state in statics: tile cells, a position, a level, a message and a dirty flag
 * that begin and setPosition raise and clears lowers. sort reorders the cells array in place by
 * depth, and update only counts ticks on each instance.
 */
package game;

/**
 * World state: tile cells, position, level and a dirty flag.
 */
public class World {
    public static boolean dirty;
    public static int level;
    public static Tile[] cells;
    public int depth;
    public static boolean flagQ;
    public static Tile tileT;
    public static int x;
    public static int y;
    public static String message;
    public static SyncVector rects = new SyncVector();
    public static SyncVector remoteYs = new SyncVector();
    public int ticks;

    public static void begin() {
        dirty = true;
        level = 0;
    }

    public static void setPosition(int a, int b) {
        x = a;
        y = b;
        dirty = true;
    }

    public void update() {
        ticks++;
    }

    public static void clears() {
        cells = null;
        tileT = null;
        dirty = false;
        message = null;
    }

    public static void showMessage(String a) {
        message = a;
    }

    public static void sort() {
        // Cells are ordered by depth, smallest first.
        if (cells == null) {
            return;
        }
        // Insertion sort shifts each cell past those of larger depth, so equal depths keep their
        // order: depths 3,1,3 become 1,3,3.
        for (int i = 1; i < cells.length; i++) {
            Tile t = cells[i];
            int j = i - 1;
            while (j >= 0 && cells[j].depth > t.depth) {
                cells[j + 1] = cells[j];
                j--;
            }
            cells[j + 1] = t;
        }
    }
}
