package game;

/**
 * Clock offset set in the time form, in milliseconds; now() is the phone time plus the offset.
 */
public final class GameClock {

    public static long offsetMillis;

    public static long now() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
