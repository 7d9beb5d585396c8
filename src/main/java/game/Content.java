package game;

/**
 * Content record used by the accessor hubs.
 */
public class Content {
}
