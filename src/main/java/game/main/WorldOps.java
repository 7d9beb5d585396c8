package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class WorldOps {
    public static int guard() {
        return 1;
    }

    public static void stop(game.SyncVector list, Object item) {
        list.removeElement(item);
    }
}
