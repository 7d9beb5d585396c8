package game;

/**
 * Fighter record used by the accessor hubs.
 */
public class Fighter {
    public static boolean boosted;
    public int charge;
    public int armor;
    public Bag bag;
    public static int count;
    public int initiative;
    public Entity[] edges;
    public byte stance;

    public static int indexOf(int a) {
        // Fighters are numbered from 0; an id outside the count gives -1.
        return a >= 0 && a < count ? a : -1;
    }
}
