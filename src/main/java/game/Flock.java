package game;

/**
 * Flock record used by the accessor hubs.
 */
public class Flock {
    public int ticks;

    public void update() {
        ticks++;
    }
}
