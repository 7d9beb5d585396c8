package game;

/**
 * Definition of a short effect animation: its kind and its frames, each {dx, dy, frame id}.
 */
public final class Bag {
    /**
     * Definitions by effect id. The effect data is not shipped, so every id holds a blank
     * definition: one frame, the atlas's blank cell 0.
     */
    public static Bag[] table = blankTable();

    public int kind;
    public short[][] frames = { { 0, 0, 0 } };
    public Content content;

    private static Bag[] blankTable() {
        Bag[] t = new Bag[256];
        for (int i = 0; i < t.length; i++) {
            t[i] = new Bag();
        }
        return t;
    }
}
