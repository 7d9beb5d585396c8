package game;

/**
 * Registry record used by the accessor hubs.
 */
public class Registry {
    public static Catalog catalog;
    public static boolean loaded;

    public static void clears() {
        catalog = null;
        loaded = false;
    }

    public static void cinitclone() {
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
