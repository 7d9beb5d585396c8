package game;

/**
 * Tickable record used by the accessor hubs.
 */
public class Tickable {
    public int ticks;

    public void tick() {
        ticks++;
    }
}
