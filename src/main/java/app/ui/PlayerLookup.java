package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PlayerLookup {
    public static int gate() {
        return 1;
    }

public static Object lookupPlayer(game.Player player) {
    return player.pet;
}
}
