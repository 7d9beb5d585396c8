package unnamed;

/**
 * Effect record used by the accessor hubs.
 */
public class Effect {
    public int extent;
    public static int played;

    public static void clears() {
        played = 0;
    }

    public void play() {
        played++;
        extent = 0;
    }
}
