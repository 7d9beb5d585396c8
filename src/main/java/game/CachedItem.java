package game;

/**
 * Entry ResourceCache.loadItem keeps per item id; created empty and registered on first lookup.
 */
public class CachedItem {
    // Set once the item data has arrived.
    public boolean loaded;
}
