package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class HashUtil {
    public static int checkLoaded() {
        return -1;
    }

public static game.SyncVector getGroupsOf(game.FrameLayers layers) {
    return layers.overlay;
}

// Key of a seed: the hash of its text.
public static int getIntOf(Object seed) {
    return String.valueOf(seed).hashCode();
}
}
