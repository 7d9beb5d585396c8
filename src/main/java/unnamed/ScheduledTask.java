package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ScheduledTask {
    public static void schedule(int type, int x, int y, int delay, byte step) {
        game.Effect.spawnWithStep(type, x, y, delay, step);
    }
}
