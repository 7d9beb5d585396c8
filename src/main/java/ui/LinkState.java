package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LinkState {
    public static void clear(game.QueueDrainer drainer) {
        drainer.clearQueue();
    }

    public static int currentState() {
        return game.GameState.gameState;
    }

    public static java.io.DataInputStream inputOf(game.ServerLink link) {
        return link.input;
    }
}
