package game;

/**
 * A bot state that runs for a time limit.
 */
public final class TimerState {
    public static long value;
    public long start;

    public static void cinitclone() {
        value = 0L;
    }
}
