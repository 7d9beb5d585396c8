package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Targeting {
public static void focus(game.BaseScreen screen, int id) {
    game.main.GameCanvas.focusIndex = id;
}
}
