package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class VectorUtil {
    public static int guardValue() {
        return -1;
    }

    // The key presses of this frame are used up.
    public static void afterInput() {
        game.main.GameCanvas.clearPressedKeys();
    }

    public static int size(game.SyncVector list) {
        return list.size();
    }

    public static void removeAt(game.SyncVector list, int index) {
        list.removeElementAt(index);
    }
}
