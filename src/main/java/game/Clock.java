package game;

/**
 * Time elapsed, in milliseconds.
 */
public class Clock {

    public static long elapsed;
}
