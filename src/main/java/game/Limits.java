package game;

/**
 * Limits record used by the accessor hubs.
 */
public class Limits {
    public static int valueCq;
}
