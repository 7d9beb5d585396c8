package game;

/**
 * Options record used by the accessor hubs.
 */
public class Options {
    public static boolean enabled;
}
