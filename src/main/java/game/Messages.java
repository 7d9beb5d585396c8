package game;

/**
 * Messages record used by the accessor hubs.
 */
public class Messages {
    public static String textD;
}
