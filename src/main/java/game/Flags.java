package game;

/**
 * Flags record used by the accessor hubs.
 */
public class Flags {
    public static boolean overlay;
    public static boolean paused;
}
