package game;

/**
 * The bots' run-time limit set in the time form (TimeOffsetForm), in milliseconds; 0 is none.
 */
public final class GameClock {

    public static long offsetMillis;

    // A bot run begun at startedAt (System.currentTimeMillis()) has used up the limit.
    public static boolean timeUp(long startedAt) {
        return offsetMillis > 0 && System.currentTimeMillis() - startedAt >= offsetMillis;
    }
}
