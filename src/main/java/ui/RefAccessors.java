package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class RefAccessors {
    public static int getIndex(game.ItemRef ref) {
        return ref.index;
    }
}
