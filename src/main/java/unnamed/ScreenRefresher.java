package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenRefresher {
public static void refresh() {
    game.Player.dirty = true;
}
}
