package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FocusMenu {
    // the right button of a dialog
    public static game.Entity2 getSlotOf(Object d) {
        return ((game.ScreenBase) d).backupQueue;
    }
}
