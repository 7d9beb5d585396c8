package game;

/**
 * Scene state shared by the screens: frame counter, entries, timers and tables.
 */
public class Scene {
    public static int frame;
    public static SyncVector entries;
    public static TimedTask timer;
    public static int[] values;
    public static int originX;
    public static int levelCount;
    public static int offset;
    public static int counter;
    public static boolean panelOpen;
    public static boolean changed;
    public static int[] valuesAq;
    public static Track trackE;
    public static byte codeBz;
    public static javax.microedition.lcdui.Image image;
    public static byte codeBn;
    public int valueBd;
    public static int[] valuesAt;
    public static Zone[] zones;
    public static int valueK;
    public static SyncVector units = new SyncVector();

    public static void update() {
        frame++;
        counter++;
    }

    public static void clears() {
        frame = 0;
        counter = 0;
        entries = null;
        timer = null;
        changed = false;
        units.removeAllElements();
    }

    public static boolean contains(Unit a) {
        return units.indexOf(a) >= 0;
    }

    public void reset() {
        valueBd = 0;
    }

    public void init() {
        valueBd = 0;
        changed = true;
    }
}
