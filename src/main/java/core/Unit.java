/*
 * Holds a per-instance value, amount and stat, plus static flags and a counter that cinitclone
 * sets back to false and zero.
 */
package core;

/**
 * Unit record used by the accessor hubs.
 */
public class Unit {
    public static boolean enabled;
    public int value;
    public static boolean active;
    public static int counter;
    public int amount;
    public game.ItemStat stat;
    public static boolean ready;

    public static void cinitclone() {
        enabled = false;
        active = false;
        ready = false;
        counter = 0;
    }
}
