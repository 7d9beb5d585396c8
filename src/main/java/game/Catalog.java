package game;

/**
 * Catalog record used by the accessor hubs.
 */
public class Catalog {
}
