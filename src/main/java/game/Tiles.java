package game;

/**
 * The tile map: size, tile types and names.
 */
public class Tiles {

    public static int width;
    public static int height;
    public static boolean generated;
    public static char[] symbols;
    public static String[] names;
    private static int[] types;

    public static void init() {
        types = null;
        generated = false;
    }

    /**
     * Takes the tile types given for map id into slot; false when none are given.
     */
    public static boolean load(int slot, int id, int[] tileTypes) {
        if (tileTypes == null) {
            return false;
        }
        types = tileTypes;
        generated = true;
        return true;
    }

    public static int typeAt(int index) {
        return types != null && index >= 0 && index < types.length ? types[index] : 0;
    }
}
