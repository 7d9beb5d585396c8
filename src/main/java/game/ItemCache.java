package game;

/**
 * ItemCache record used by the accessor hubs.
 */
public class ItemCache {
}
