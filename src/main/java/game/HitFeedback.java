package game;

/**
 * Hit flash of the local player: the mob unit sets flash to 1 and restarts flashTimer when it
 * hits the current player.
 */
public final class HitFeedback {
    public static int flash;
    public static int flashTimer;
}
