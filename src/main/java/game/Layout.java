/*
 * Holds static layout data only: a two-level int table and one number.
 */
package game;

/**
 * Layout tables.
 */
public class Layout {

    public static int[][] rects;
    public static int valueB;
}
