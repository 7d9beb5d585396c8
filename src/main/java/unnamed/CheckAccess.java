package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CheckAccess {
    public static int guardValue() {
        return 1;
    }

public static boolean isEliteEnabled() {
    return game.BotState.eliteOn;
}
}
