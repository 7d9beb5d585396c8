package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ButtonLookup {
    // the left soft key of a menu
    public static game.Entity2 getButtonOf(Object s) {
        return ((game.BaseScreen) s).leftButton;
    }
}
