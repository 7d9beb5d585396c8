package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextDecoderSeven {
// Static hook: nothing to set up.
public static void init() {
        new game.Static().cinitLast();
}

public static int mapRows() {
    return game.GameState.speedX;
}
}
