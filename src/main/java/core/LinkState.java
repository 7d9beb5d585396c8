package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LinkState {
    public static int getStatus() {
        return game.GameState.gameState;
    }

    public static java.io.DataInputStream input(game.ServerLink link) {
        return link.input;
    }
}
