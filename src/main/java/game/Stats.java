/*
 * Two static counters shared by all callers; nothing here updates them.
 */
package game;

/**
 * Hit statistics.
 */
public class Stats {

    public static int hits;
    public static int best;
}
