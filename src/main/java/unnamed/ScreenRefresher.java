package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScreenRefresher {
// The bot is done (the copy resets its chain and flushes, as ScanTask stops and resets).
public static void refresh() {
    game.AutoAccess.markDone();
}
}
