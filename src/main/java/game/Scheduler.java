package game;

/**
 * Schedules work by time.
 */
public class Scheduler {

    private static long ticks;
    public long time;

    public static void tick() {
        ticks++;
    }
}
