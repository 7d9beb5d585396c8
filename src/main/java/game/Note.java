package game;

/**
 * Note record used by the accessor hubs.
 */
public class Note {
}
