package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ObjectUtil {
// Key of a seed: the hash of its text.
public static int hashOf(Object seed) {
    return String.valueOf(seed).hashCode();
}

    public static boolean containsTarget(game.SyncVector list, game.Player player) {
        return list.contains(player);
    }
}
